/*
 * Runnable that asks the PopUpsManager singleton to destroy its popup view.
 */
package com.solsatra.android.ANMP.GloftSEHM;

final class DestroyPopupRunnable implements Runnable
{
    @Override
    public void run()
    {
        PopUpsManager.GetInstance().destroy();
    }
}
