/*
 * Runnable that hides the PopUpsManager singleton's popup; a view component must already exist.
 */
package com.solsatra.android.ANMP.GloftSEHM;

final class HidePopupRunnable implements Runnable
{
    @Override
    public void run()
    {
        PopUpsManager.GetInstance().hidePopup();
    }
}
