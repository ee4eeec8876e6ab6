/*
 * Builds and manages one WebView that shows a local HTML popup inside a full-size RelativeLayout
 * container added to the manager's root layout. Every showComponent call that acts destroys and
 * recreates the view. A show call loads the file with OS, width and height query parameters, and
 * each acting call posts the visibility change to the UI thread. hide takes the same path with
 * show false to get a fresh, hidden view. The inner WebViewClient feeds page events into the
 * pageStarted, pageLoaded, wasVisible and visible flags that getViewState reads, and it turns
 * every link into a tracking, exit, external-browser or in-game-browser action. updateBounds must
 * set bounds before any view is built, because the container and layout params read it.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSEHM.GLUtils.TopLayer;
import com.solsatra.android.ANMP.GloftSEHM.PopUpsManager.PopUpsError;
import com.solsatra.android.ANMP.GloftSEHM.PopUpsManager.ViewState;
import com.solsatra.ingamebrowser.InGameBrowser;

import java.io.File;
import java.util.Locale;

public class PopUpsViewComponent{
    
    /**
     * Holds the popup's offset and size in pixels as used by padding and layout params.
     */
    class ViewRect 
    { 
        public ViewRect(int X, int Y, int Width, int Height)
        {
            x = X;
            y = Y;
            width = Width;
            height = Height;
        }
        public int x;
        public int y;
        public int width;
        public int height;
    }

    
    
    /**
     * Callable from any thread: only the field store happens on the caller, and the layout change
     * is queued to the activity's UI thread.
     */
    public void updateBounds(int x, int y, int width, int height)
    {
        // bounds is replaced on the calling thread, but the runnable reads the field only when it
        // runs, so the latest call's bounds win. With no web view yet, createView takes bounds.
        bounds = new ViewRect(x,  y,  width,  height);
        
        manager.getActivity().runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {                
                if (webView == null)
                    return;
                layoutParams = createLayoutParams();    
                // The container's padding places the web view at x,y, as createContainer does.
                layoutParams.width  = bounds.width;
                layoutParams.height = bounds.height;
                container.setPaddingRelative(bounds.x, bounds.y, 0, 0);
                    
                webView.setLayoutParams(layoutParams);
            }
        });
    }
    
    /**
     * The code is wrapped as a javascript: URL and run through webView.post. For example, "f()" is
     * loaded as "javascript:f()". A call with no web view is dropped.
     */
    public void executeJavascript(String code)
    {
        if (webView != null)
        {
            final String javaScript  = "javascript:" + code;
            
            webView.post(new Runnable() 
            {
                @Override
                public void run() 
                {
                    webView.loadUrl(javaScript);
                }
            });
        }
    }
    
    /**
     * Only stored here; handleUrl appends it to survey: links, and it is never added to the
     * popup's own load URL.
     */
    public void setQueryString(String queryString)
    {
        this.queryString = queryString;
    }
    
    /**
     * Needs a web view; each channel is 0 to 255, as Color.argb expects.
     */
    public void setBackgroundColor(int a, int r, int g, int b)
    {
        webView.setBackgroundColor(Color.argb(a, r, g, b));
    }
    
    public void sendControllerEvent(final int iKeyCode, final double dPressure)
    {
        // %f prints six decimals with a point in every locale, so key 5 with pressure 0.5 gives
        // "onControllerEvent(5, 0.500000)".
        executeJavascript(String.format(Locale.US, "onControllerEvent(%d, %f)", iKeyCode, dPressure));
    }
    
    /**
     * Used by showComponent before each rebuild; createView replaces the container and client
     * right after.
     */
    private void destroyWebView()
    {
        if (webView != null)
        {
            webView.setVisibility(View.GONE);
            manager.getRootLayout().removeView(container);
            container = null;
            webView.destroy();
            webView = null;
        }
        
        if (client != null)
        {
            client = null;
        }
    }

    //======================================================================
    // LayoutParams
    //======================================================================
    
    private RelativeLayout.LayoutParams createLayoutParams()
    {
        // Sized from bounds and pinned to the container's top left corner; the container's padding
        // supplies the x and y offset.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bounds.width, bounds.height);      
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        return layoutParams;
    }
    
    /**
     * Order matters: configureWebView attaches the client, so the client must be created first,
     * and the container must exist before the web view is added. The container is then passed to
     * TopLayer.Present, and the web view is raised above its siblings.
     */
    private void createView()
    {
        // create container
        createContainer();
        
        // set client
        client = new PopUpsWebViewClient();
        
        // create webview
        webView = new WebView(manager.getActivity());
        
        // configure the webview
        configureWebView(webView);
        
        // set layout params
        layoutParams = createLayoutParams();
        
        // move the webview to the container
        container.addView(webView, layoutParams);
        
        TopLayer.Present(container);
        webView.bringToFront();
    }
    
    private void createContainer()
    {
        // The container fills the root layout with start and top padding. For example, bounds (40,
        // 20, 300, 200) puts a 300x200 web view 40 pixels from the start edge and 20 from the top.
        container = new RelativeLayout(manager.getActivity());
        container.setPaddingRelative(bounds.x, bounds.y, 0, 0);
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        manager.getRootLayout().addView(container, layoutParams);
    }
    
    /**
     * show true: the view is rebuilt and the file loaded. show false with no web view does nothing
     * and returns E_UNDEFINED.
     */
    public PopUpsError showComponent(boolean show, String pszFilePath, String pszCustomQueryString)
    {
        // visible is set before any work, so getViewState and requestExit see the request at once;
        // it is cleared again below when the file is missing.
        visible = show;
        PopUpsError error = PopUpsError.E_UNDEFINED;

        // A hide request with no web view does nothing and returns E_UNDEFINED.
        if (show || webView != null) 
        {
            if (show)
            {
                // if we want to show the popup, the webview is created 
                // first : destroy previous page
                PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() creating view", "D:\\SVN\\trunk\\ASSR2\\Externals\\popupslib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java", 178);
                destroyWebView();

                // create view & show it
                createView();
                
                // The file is checked after the new view is built, so a missing file still leaves
                // a fresh view, which the hide branch below rebuilds again.
                if (new File(pszFilePath).exists()) 
                {
                    if (webView!= null) 
                    {
                        PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() loading file", "D:\\SVN\\trunk\\ASSR2\\Externals\\popupslib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java", 184);
                        
                        if (manager != null) 
                        {
                            String finalString = "file:///" + pszFilePath + "?OS=android" + "&width=" + Integer.toString(bounds.width) + "&height=" + Integer.toString(bounds.height);
                            if (pszCustomQueryString != null && !pszCustomQueryString.isEmpty())
                            {
                                PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() customQueryString: " + pszCustomQueryString, "D:\\SVN\\trunk\\ASSR2\\Externals\\popupslib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java", 188);
                                finalString += "&" + pszCustomQueryString;
                            }
                            else
                            {
                                PopUpsBridgeClass.Log(2, "PopUpsViewComponent.ShowComponent() customQueryString invalid", "D:\\SVN\\trunk\\ASSR2\\Externals\\popupslib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java", 191);
                            }
                            
                            webView.loadUrl(finalString);
                            
                            error = PopUpsError.E_SUCCESSFUL;
                        }
                    }
                    else
                    {
                       error = PopUpsError.E_FAILED_TO_CREATE_WEBVIEW; 
                    }
                }
                else
                {
                    PopUpsBridgeClass.Log(3, "PopUpsViewComponent.ShowComponent() error: E_FILE_NOT_VALID", "D:\\SVN\\trunk\\ASSR2\\Externals\\popupslib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java", 202);
                    // file not found
                    // call error callback
                    PopUpsBridgeClass.OnErrorMessage(PopUpsError.E_FILE_NOT_VALID.getCode());
                    show = false; // continue as a hide request
                    visible = false;
                    error = PopUpsError.E_FILE_NOT_VALID;
                }
            }


            // if we want a hide, destroy & create a new webview to clean its state
            // Rebuilding the view discards all page state.
            if (!show)
            {
                // Reached by hide calls and missing files; the rebuilt view loads nothing and
                // starts GONE from configureWebView.
                destroyWebView();
                createView();
            }           
            
            // SO: we have a webview so we modifiy the visibility
            manager.getActivity().runOnUiThread(new Runnable() 
            {
                // The value is copied through setArg because show is reassigned above, so the
                // anonymous class cannot capture it directly.
                boolean show;

                public Runnable setArg(boolean val)
                {
                    show = val;
                    return this;
                }

                @Override
                public void run() 
                { 
                    // These checks cover a view torn down, for example by destroyView, between
                    // posting and running.
                    if (webView != null && container != null)
                    {
                        webView.setVisibility(show ? View.VISIBLE : View.GONE);
                        
                        try
                        {
                            // A clickable container takes touches meant for views beneath it while
                            // the popup is shown; exceptions here are ignored.
                            container.setClickable(show);
                        }
                        catch (Exception ex){}
                    }
                }
            }.setArg(show));
        }

        return error;
    }
    
    private void configureWebView(WebView wv) 
    {
        // executeJavascript and the exit handshake both rely on javascript: URLs, which need
        // JavaScript enabled.
        wv.getSettings().setJavaScriptEnabled(true);

        wv.getSettings().setAppCacheEnabled(false);

        wv.getSettings().setSupportZoom(false);

        wv.getSettings().setDefaultTextEncodingName("utf-8");

        wv.getSettings().setLightTouchEnabled(true);

        wv.getSettings().setLoadsImagesAutomatically(true);

        wv.setWebViewClient(client);
        wv.setWebChromeClient(new WebChromeClient() {});

        wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setVerticalScrollBarEnabled(false);
        // Transparent, so content beneath shows through anywhere the page leaves unpainted.
        wv.setBackgroundColor(Color.TRANSPARENT);
        
        // The view starts hidden; only showComponent's posted runnable or onPageLoaded makes it
        // visible.
        wv.setVisibility(View.GONE);
        // setLayerType exists only from API 11, so older devices keep their default rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
        {
            wv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
    }
    
    //======================================================================
    // State
    //======================================================================

    // check if the webview is upen or not
    public int getViewState() 
    {
        // Checks run in order. A web view with visible set reports VISIBLE. Otherwise a recorded
        // page start, or a loaded page never shown, reports INVISIBLE, as does any state without a
        // loaded page. No code here clears pageStarted, so after any page has started, the
        // non-visible cases all report INVISIBLE.
        if (webView != null && visible)
        {	   
            // the page is loaded & visible
            return ViewState.E_VS_VISIBLE.getCode();
        }
        else if ((webView != null && !wasVisible && pageLoaded) || pageStarted ) 
        {
            // the page is loaded or loading but hidden
            return ViewState.E_VS_INVISIBLE.getCode();
        }
        else if (!pageLoaded)
        {
            // no page loaded
            return ViewState.E_VS_INVISIBLE.getCode();
        }

        // unknown state
        return ViewState.E_VS_UNDEFINED.getCode();
    }
    
    
    
    /**
     * The container leaves the root layout and the web view leaves the container before it is
     * destroyed. visible and the page flags keep their values.
     */
    public void destroyView()
    {
        if (webView != null)
    	{
            webView.setVisibility(View.GONE);
            manager.getRootLayout().removeView(container);
           
            container.removeView(webView);
        	
            webView.destroy();
            webView = null;
            container = null;
    	}
        
    	if (client != null)
    	{
        	client = null;
    	}
    }
    
    /**
     * Acts only on a visible web view. It logs an exit for tracking and marks the client as
     * closing, so onPageLoaded stays silent until the next page start. It then asks the page to
     * run onNotifyExit. A true result tells the back-key path that the press was taken.
     */
    public Boolean requestExit()
    {
        Boolean result = false;
        
        if (webView != null && visible)
        {
            PopUpsBridgeClass.OnAssetTracking("exit:");

            client.closeRequested = true;

            webView.post( new Runnable() 
            {
                @Override
                public void run() 
                {
                    webView.loadUrl("javascript:onNotifyExit();");
                }
            }); 
            
            result = true;
        }
            
        return result;
    }
    
   
    /**
     * Rebuilds a hidden, empty view through showComponent and then reports INVISIBLE itself,
     * because the new view loads no page that could report a state. setClickable here runs on the
     * calling thread.
     */
    public void hide()
    {
        showComponent(false, "", "");   
        
        // disable the clickable flag 
        try
        {
            if (container != null)
                container.setClickable(false);
        }
        catch(Exception ex){}
        
        // simulat the on view state to hide 
        PopUpsBridgeClass.OnViewState(ViewState.E_VS_INVISIBLE.getCode());
    }
    
    //======================================================================
    // Implementation
    //======================================================================
    
    // Members

    private final boolean initialized = true;
    
    PopUpsManager manager;
    WebView webView;
    /**
     * visible holds the state requested through showComponent; wasVisible records whether the last
     * finished page was shown.
     */
    boolean visible = false;
    boolean wasVisible = false;
    /**
     * pageStarted is set on each page start; onLoadError clears pageLoaded and pageReady.
     */
    boolean pageStarted = false;
    boolean pageLoaded = false;
    boolean loadFinished = false;
    boolean pageReady = false;
    
    /**
     * Null until updateBounds runs; container creation, layout params and the load URL all read
     * it.
     */
    ViewRect bounds;
    
    private PopUpsWebViewClient client;
    
    /**
     * Appended to survey: links; empty by default.
     */
    String queryString = "";
    
    RelativeLayout.LayoutParams layoutParams;
    
    RelativeLayout container;


    // Constructor
    public PopUpsViewComponent(PopUpsManager inManager) 
    {
        manager = inManager;
    }
    
    //======================================================================
    //  private methods
    //======================================================================
    
    private class PopUpsWebViewClient extends WebViewClient 
    {
        
        /**
         * hasError is set by onLoadError; onPageLoadStarted clears both flags.
         */
        public boolean hasError   = false;
        /**
         * Set by requestExit and by exit, autoexit or unknown links; while set, onPageLoaded does
         * nothing.
         */
        public boolean closeRequested  = false;

        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) 
        {
                return handleUrl(this, view, url);        
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
        {
            onLoadError(this, view, errorCode, description, failingUrl);
        }
        
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) 
        {
            // The default handling cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) 
        {
            onPageLoaded(this, view, url);            
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) 
        {
            onPageLoadStarted(this, view, url, favicon);
        }        
    }


    /**
     * Every navigation comes here. The URL is logged for tracking, the popup is hidden and
     * rebuilt, and true is returned so the WebView never navigates on its own. goto: links stop
     * there. exit:, autoexit: and unknown schemes set closeRequested. xpromo: and http(s) links
     * open externally. browser: and survey: links open the in-game browser; for example,
     * survey:form?id=3 with queryString &lang=en opens form?id=3&lang=en. replace strips every
     * occurrence of the prefix text, not only the leading one.
     */
    private boolean handleUrl(PopUpsWebViewClient client, WebView view, String url) 
    {
        String retVal = "";
        
        PopUpsBridgeClass.OnAssetTracking(url);
        hide();

        if (!url.startsWith("goto:")) 
        {
            if (url.startsWith("exit:") || url.startsWith("autoexit:") ) 
            {
                client.closeRequested = true;
            }
            else if (url.startsWith("xpromo:"))
            {
                String link = url.replace("xpromo:", "");
                manager.openUrlExternally(link);               
            }
            else if (url.startsWith("http:") || url.startsWith("https:"))
            {
                manager.openUrlExternally(url);
            }
            else if (url.startsWith("browser:"))
            {
                retVal = url.replace("browser:", "");
            }
            else if (url.startsWith("survey:"))
            {
                retVal = url.replace("survey:", "") + this.queryString ;
            }
            else
            {
                client.closeRequested = true; // unknown protocol
            }
        }
        
        // Only browser: and survey: links assign retVal.
        if (retVal != "")
        {
            InGameBrowser.showInGameBrowserWithUrl(retVal);
        }
        
        return true;
    }


    /**
     * Marks the load as finished but failed and reports E_UNDEFINED (-1). The popup is hidden only
     * if the last finished page had been shown.
     */
    private void onLoadError(PopUpsWebViewClient client, WebView view, int errorCode, String description, String failingUrl) 
    {
        client.hasError = true;
        pageLoaded = false;
        pageReady = false;
        loadFinished = true;

        PopUpsBridgeClass.OnErrorMessage(PopUpsManager.PopUpsError.E_UNDEFINED.getCode());
        if (wasVisible)
            hide();
    }


    /**
     * Skipped once an exit was requested. Otherwise it reports VISIBLE to the bridge even when the
     * view stays hidden, then applies the requested visibility and records it in wasVisible.
     */
    private void onPageLoaded(PopUpsWebViewClient client, WebView view, String url) 
    {
        if (!client.closeRequested) 
        {
        	PopUpsBridgeClass.OnViewState(PopUpsManager.ViewState.E_VS_VISIBLE.getCode());

            int vis = view.getVisibility();
        	if (!visible)
        	{
        	    vis =  View.GONE;
                wasVisible = false;
        	}
        	else
        	{
        	    vis =  View.VISIBLE;   
                wasVisible = true;
        	}

        	pageLoaded = true;        
        	view.setVisibility(vis);
        	pageReady = true;
        	loadFinished = true;
        }
    }


    /**
     * Each new page clears the client's flags, so an exit request affects only page finishes that
     * come before the next page start.
     */
    private void onPageLoadStarted(PopUpsWebViewClient client, WebView view, String url, Bitmap favicon) 
    {
        client.hasError = false;
        client.closeRequested = false;
        pageStarted = true;
    }
}
