/*
 * Callable that asks the PopUpsManager singleton to show the popup from a file path and custom
 * query string. The call can run on another thread, and its PopUpsError comes back as the untyped
 * call result.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import java.util.concurrent.Callable;

final class ShowPopupCallable implements Callable
{
    final String path;
    final String customQuery;
    
    ShowPopupCallable(String pszPath, String pszCustomQueryString)
    {
        this.path = pszPath;
        this.customQuery = pszCustomQueryString;
    }
    
    @Override
    public Object call()
    {
        return this.showPopup();
    }
    
    public PopUpsManager.PopUpsError showPopup()
    {
        // show true makes the component rebuild the view and load the file.
        return PopUpsManager.GetInstance().showPopup(true,  this.path, this.customQuery);
    }
}
