/*
 * Runnable that shows or dismisses the manager's single spinner dialog on the UI thread, queued by
 * PopUpsManager.showProgressDialog. It reads and replaces the manager's package-visible
 * progressDialog field directly.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.app.ProgressDialog;

class ProgressDialogRunnable implements Runnable
{
    final PopUpsManager manager;
    final boolean  show;
    final String   message;
    
    ProgressDialogRunnable(PopUpsManager man, boolean sh, String msg)
    {
        this.manager = man;
        this.show    = sh;
        this.message = msg;
    }
    
    @Override
    public void run()
    {
        if(this.show == true)
        {
            // The old dialog is dismissed first, so a second show never leaves an older dialog on
            // screen.
            if(this.manager.progressDialog != null)
            {
                this.manager.progressDialog.dismiss();
                this.manager.progressDialog = null;
            }
            this.manager.progressDialog = new ProgressDialog(this.manager.activity);
            // The back key cannot close it; only a later hide request removes it.
            this.manager.progressDialog.setCancelable(false);
            this.manager.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.manager.progressDialog.setMessage(this.message);
            this.manager.progressDialog.show();
        }
        else if(this.manager.progressDialog != null)
        {
            this.manager.progressDialog.dismiss();
            this.manager.progressDialog = null;
        }
    }
}
