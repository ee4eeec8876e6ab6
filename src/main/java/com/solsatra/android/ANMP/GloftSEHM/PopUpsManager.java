/*
 * Lazily created singleton that owns the popup's PopUpsViewComponent and the activity and root
 * layout it draws into. init must store the activity and layout before createViewComponent runs,
 * because the component reaches both through this class. The forwarding methods then delegate to
 * the component. destroy clears the component, layout and activity together. Failures go to
 * PopUpsBridgeClass as PopUpsError codes, and the static IsPopupShow and handleBackKey answer
 * false before any instance exists.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

public class PopUpsManager{
    
    // Enums
    public enum PopUpsError
    {
        /**
         * The bridge receives these int codes, not ordinals; E_UNDEFINED is -1.
         */
        E_UNDEFINED(-1),
        E_SUCCESSFUL(0),
        E_FILE_NOT_VALID(1),
        E_FILE_DOWNLONDING(2),
        E_FILE_DOWNLOND_FAILED(3),
        E_BRIDGE_CLASS_NEVER_INIT(4),
        E_UNZIP_FAILED(5),
        E_FAILED_TO_CREATE_WEBVIEW(6);
        
        private final int code;
        
        PopUpsError(int _code)
        {
            this.code = _code;
        }
        
        public int getCode()
        {
            return code;
        }
    }
    
    public enum ViewState
    {
        /**
         * States travel as int codes, so getViewState and IsPopupShow compare getCode values
         * rather than constants.
         */
        E_VS_UNDEFINED (-1),
        E_VS_NOT_DOWNLOAD  (0),
        E_VS_INVISIBLE     (1),
        E_VS_VISIBLE       (2);
        
        private final int code;
        
        ViewState(int code)
        {
            this.code = code;
        }
        
        public int  getCode() { return code; }
    }
    
    // Attributes
    private static PopUpsManager instance = null;
    
    private PopUpsViewComponent viewComponent;
    
    Activity activity;
    
    private RelativeLayout rootLayout;
    
    /**
     * Read and replaced by ProgressDialogRunnable on the UI thread; it holds at most one dialog.
     */
    ProgressDialog progressDialog;
    
    private int primaryCounter = 0;
    
    private int secondaryCounter = 0;
    
    // Singleton implementation
    private PopUpsManager()
    {
        // No component exists until createViewComponent is called.
        primaryCounter = 0;
        secondaryCounter = 0;
        
        viewComponent = null;
    }
    
    /**
     * Creates the manager on the first call and returns that same object on every later call;
     * destroy does not clear it.
     */
    public static PopUpsManager GetInstance()
    {
        if(instance == null)
        {
            instance = new PopUpsManager();
        }
        
        return instance;
    }
    
    // Public methods
    public boolean createViewComponent()
    {
        viewComponent = new PopUpsViewComponent(this);
        
        if (viewComponent != null)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Sends the current Configuration.orientation value to the native side; needs the activity
     * from init.
     */
    public void notifyOrientationChanged()
    {
        int orientation = activity.getResources().getConfiguration().orientation;
        
        PopUpsBridgeClass.nativeOnScreenSizeChanged(orientation);
    }
    
    public void updateViewBounds(int x, int y, int width, int height)
    {
        if (viewComponent != null)
        {
            getViewComponent().updateBounds(x, y, width, height);
        }
    }
    
    /**
     * Returns false when no manager exists; otherwise it returns whatever the component's exit
     * request returns.
     */
    public static boolean handleBackKey()
    {
        if (instance != null)
        {
            return instance.handleBackPressed();
        }
        
        return false;
    }
    
    public void executeJavascript(String code)
    {
        if (viewComponent != null)
        {
            viewComponent.executeJavascript(code);
        }
    }
    
    /**
     * Unlike executeJavascript, this needs an existing component.
     */
    public void setQueryString(String queryString)
    {
        viewComponent.setQueryString(queryString);
    }
    
    public void setBackgroundColor(int a, int r, int g, int b)
    {
        viewComponent.setBackgroundColor(a,r,g,b);
    }
    
    /**
     * True only when the component has a web view marked visible and has started the exit
     * handshake.
     */
    private boolean handleBackPressed()
    {
        boolean result = false;
        
        if (viewComponent != null)
        {
            result = viewComponent.requestExit();
        }
        
        return result;
    }
    
    /**
     * Visible means the component reports E_VS_VISIBLE, which needs a web view and the visible
     * flag set by showComponent.
     */
    public static boolean IsPopupShow()
    {
        if (instance != null)
        {
            return instance.getViewState() == ViewState.E_VS_VISIBLE.getCode();
        }
        
        return false;
    }
    
    /**
     * With no component, E_FAILED_TO_CREATE_WEBVIEW is both reported and returned; otherwise the
     * component's result is returned unchanged.
     */
    public PopUpsError showPopup(boolean show, String pszFilePath, String pszCustomQueryString)
    {
        PopUpsError error = PopUpsError.E_UNDEFINED;  
                
        PopUpsViewComponent component = getViewComponent();  
        
        if(component == null)
        {
            error = PopUpsError.E_FAILED_TO_CREATE_WEBVIEW;
            reportError(error.getCode());      
        }
        else
        {
            error = component.showComponent(show, pszFilePath, pszCustomQueryString);
        }
        
        return error;
    }
    
    public void hidePopup()
    {
        getViewComponent().hide();
    }
    
    public int getViewState()
    {
        return (getViewComponent() != null) ? getViewComponent().getViewState() : ViewState.E_VS_UNDEFINED.getCode();   
    }
    
    /**
     * Acts only when both a component and an activity are present. The queued hide only dismisses
     * an existing dialog, so it does not need the activity that is cleared just after.
     */
    public void destroy()
    {
        if (viewComponent != null && activity != null)
        {
            viewComponent.destroyView();
            showProgressDialog("", false);
            
            viewComponent = null;
            rootLayout = null;
            activity = null;
        }
    }
    
    /**
     * A null or empty URL is ignored, and any failure to start a viewing activity is swallowed.
     */
    public void openUrlExternally(String url)
    {
        if (url != null && !url.isEmpty())
        {
            try
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(browserIntent);
            }
            catch(Exception e)
            {
            }
        }
    }
    
    /**
     * The work is queued on the UI thread; when show is false, only the current dialog is
     * dismissed and the message is ignored.
     */
    public void showProgressDialog(String message, boolean show)
    {
        activity.runOnUiThread(new ProgressDialogRunnable(this, show, message));
    }
    
    public void sendControllerEvent(final int iKeyCode, final double dPressure)
    {        
        viewComponent.sendControllerEvent(iKeyCode, dPressure);
    }
    
    // Getter / Setter methods
    public PopUpsViewComponent getViewComponent()
    {
        return viewComponent;
    }
    
    public void reportError(int error)
    {
        PopUpsBridgeClass.OnErrorMessage(error);
    }
    
    /**
     * If either argument is null, nothing is stored, earlier values stay, and E_UNDEFINED (-1) is
     * reported.
     */
    public void init(Activity activity, RelativeLayout mainView)
    {
        if (activity != null && mainView != null)
        {
            this.activity = activity;
            this.rootLayout = mainView;
        }
        else
        {
            reportError(PopUpsError.E_UNDEFINED.getCode());
        }
    }
    
    public RelativeLayout getRootLayout()
    {
        return rootLayout;
    }
    
    public Activity getActivity()
    {
        return activity;
    }
}
