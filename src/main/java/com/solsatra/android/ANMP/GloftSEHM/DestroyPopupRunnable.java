package com.solsatra.android.ANMP.GloftSEHM;

final class DestroyPopupRunnable implements Runnable
{
    DestroyPopupRunnable()
    {
        super();
    }
    
    @Override
    public void run()
    {
        // Delegates to the singleton, so it has no effect after the manager has been destroyed.
        PopUpsManager.GetInstance().destroy();
    }
}
