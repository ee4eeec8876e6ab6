/*
 * Installs a process-wide proxy selector when a system HTTP proxy is reported, and offers a way to
 * push proxy settings into a WebView through hidden platform internals. On plugin start and before
 * each native resume, getProxyDetails reads the http.proxyHost and http.proxyPort system
 * properties. If a host is set and no wrapper exists yet, the current default ProxySelector is
 * wrapped and installed as the new default. setProxyForWebview picks a reflection path by API
 * level and passes each path an empty host and port 0; every path reports success as a boolean
 * instead of throwing.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsatra.android.ANMP.GloftSEHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.PluginSystem.PluginListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ProxySelector;

import org.apache.http.HttpHost;

public class AdBlockerPlugin implements PluginListener
{
    private static Activity activity = null;        
    /**
     * Holds the installed wrapper. Non-null means the default has already been replaced, so
     * repeated start or resume calls don't wrap the wrapper again.
     */
    private ProxySelectorWrapper proxySelector = null;
    
    @Override
    public void onPluginStart(Activity activity, ViewGroup view)
    {
        String[] proxyDetails = getProxyDetails();
        
        // Both conditions are needed: with no proxy host the default is left alone, and once
        // proxySelector is set, later calls skip this block.
        if (proxyDetails!=null && proxySelector==null)
        {
            // Wrap around existing ProxySelector default
            proxySelector = new ProxySelectorWrapper(ProxySelector.getDefault());
            ProxySelector.setDefault(proxySelector);
        }
    }

    @Override
    public void onPreNativePause()
    {
    }

    @Override
    public void onPostNativePause()
    {
    }

    @Override
    public void onPreNativeResume()
    {
        // Same check as onPluginStart, so a proxy that appears while paused is picked up on
        // resume, while a wrapper installed at start is kept.
        String[] proxyDetails = getProxyDetails();
        
        if (proxyDetails!=null && proxySelector==null)
        {
            // Wrap around existing ProxySelector default
            proxySelector = new ProxySelectorWrapper(ProxySelector.getDefault());
            ProxySelector.setDefault(proxySelector);
        }
    }

    @Override
    public void onPostNativeResume()
    {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Returning false reports that this plugin does not handle any activity result.
        return false;
    }
    
    public static boolean setProxyForWebview(WebView wv)
    {
        // Every branch below receives this empty host and port 0 as the proxy settings.
        String host = "";
        int port = 0;
        // The branch is chosen by API level. For example, SDK 16 fails the first two tests (upper
        // bounds 13 and 15) and goes to setProxyJB, while SDK 19 and later use the system-property
        // path.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2)
            return setProxyUpToHC(wv, host, port);
        else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
            return setProxyICS(wv, host, port);
        else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
            return setProxyJB(wv, host, port);
        else
            return setProxyKKPlus(wv, host, port, "android.app.Application");
    }
        
    /**
     * Gets the android.webkit.Network instance through its static getInstance(Context), reads its
     * mRequestQueue field, and writes an HttpHost built from host and port into
     * RequestQueue.mProxyHost. A missing class, method or field, or a null instance anywhere along
     * that chain, returns false before any write.
     */
    private static boolean setProxyUpToHC(WebView webview, String host, int port)
    {
        boolean ret = false;
        Class webViewClass   = null;
        Class localClass     = null;
        Method getInstance   = null;
        Object networkInst   = null;
        Object requestQueueInst = null;

        Field mRequestQueueField = null;
        Field mProxyHostField = null;

        HttpHost proxyServer = new HttpHost(host,port);

        try {

            webViewClass = Class.forName("android.webkit.Network");
            if (webViewClass != null) {
                         
                getInstance     = webViewClass.getMethod("getInstance",new Class[] { Context.class });
                networkInst  = getInstance.invoke(webViewClass,new Object[] { webview.getContext() });
                if (networkInst != null) {

                    try {

                        mRequestQueueField = webViewClass.getDeclaredField("mRequestQueue");
                        requestQueueInst = getFieldValueSafely(mRequestQueueField ,networkInst);
                        if (requestQueueInst != null) {

                            localClass = Class.forName("android.net.http.RequestQueue");
                            try {                                
                                mProxyHostField = localClass.getDeclaredField("mProxyHost");
                            } catch (Exception e) {
                                return false;
                            }
                        } else
                            return false;
                    } catch (Exception e) {
                        return false;
                    }

                } else
                    return false;
            } else
                return false;

        } catch (Exception e) {
            return false;
        }
        // The field's original accessibility is saved and restored in the finally block, so the
        // override lasts only for the write.
        boolean wasAccessible = mProxyHostField.isAccessible();
        try {
            mProxyHostField.setAccessible(true);
            mProxyHostField.set(requestQueueInst, proxyServer);       
        } catch (Exception e) {
        } finally {
            mProxyHostField.setAccessible(wasAccessible);
        }

        ret = true;
        
        return ret;
    }

    /**
     * Walks from WebView.mWebViewCore to WebViewCore.mBrowserFrame to BrowserFrame.sJavaBridge. It
     * then calls the bridge's updateProxy with a ProxyProperties built from host, port and a null
     * third argument. Any reflection failure is caught and leaves ret false.
     */
    public static boolean setProxyICS(WebView wv, String host, int port) {
            boolean ret = false;
            try 
            {
                Class jwcjbClass = Class.forName("android.webkit.JWebCoreJavaBridge");
                Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
                Class webViewClass = Class.forName("android.webkit.WebView");
                Class webViewCoreClass = Class.forName("android.webkit.WebViewCore");
                Class browserFrameCls = Class.forName("android.webkit.BrowserFrame");
                
                Method updateProxyInstanceMethod = jwcjbClass.getDeclaredMethod("updateProxy", proxyPropertiesClass);            
                Field mWebViewCoreField         = webViewClass.getDeclaredField("mWebViewCore");
                Field mBrowserFrameField     = webViewCoreClass.getDeclaredField("mBrowserFrame");
                Field sJavaBridgeField         = browserFrameCls.getDeclaredField("sJavaBridge");
                
                Object webViewCoreInst = getFieldValueSafely(mWebViewCoreField ,wv);
                Object mBrowserFrameInst = getFieldValueSafely(mBrowserFrameField, webViewCoreInst);
                // If sJavaBridge is static, Field.get ignores the instance argument, so the frame
                // object only matters for instance fields.
                Object sJavaBridgeInst = getFieldValueSafely(sJavaBridgeField, mBrowserFrameInst);        
                
                Constructor proxyPropertiesInstance  = proxyPropertiesClass.getConstructor(new Class[] {String.class,int.class,String.class});
                            
                updateProxyInstanceMethod.invoke(sJavaBridgeInst,proxyPropertiesInstance.newInstance(host,port,null));
                            
                ret = true;
            } catch (Exception ex) 
            {
            }
            return ret;
    }
    
    /**
     * Works like setProxyICS, but here the WebViewCore is held by WebViewClassic. That instance is
     * obtained from the WebView through the static fromWebView(WebView), and the field walk starts
     * from it.
     */
    private static boolean setProxyJB(WebView wv, String host, int port)
    {
        boolean ret = false; 
            
        try {
            
            Class jwc = Class.forName("android.webkit.JWebCoreJavaBridge");
            Class wvc = Class.forName("android.webkit.WebViewCore");
            Class bf  = Class.forName("android.webkit.BrowserFrame");     
            Class wvcc = Class.forName("android.webkit.WebViewClassic");
        
            Method fromWebView           = wvcc.getDeclaredMethod("fromWebView", new Class[] { Class.forName("android.webkit.WebView") });
            Field mWebViewCoreField     = wvcc.getDeclaredField("mWebViewCore");
            Field mBrowserFrameField     = wvc.getDeclaredField("mBrowserFrame");
            Field jwcjbField             = bf.getDeclaredField("sJavaBridge");            
                        
            Object wvClassicInst = fromWebView.invoke(null, new Object[] { wv });            
            Object webViewCoreInst = getFieldValueSafely(mWebViewCoreField ,wvClassicInst);
            Object mBrowserFrameInst = getFieldValueSafely(mBrowserFrameField, webViewCoreInst);
            Object jwcjbInst = getFieldValueSafely(jwcjbField, mBrowserFrameInst);
        
            Class[] ppcparams = { String.class, int.class, String.class };
        
            Class ppc = Class.forName("android.net.ProxyProperties");        
            Constructor ppcInst = ppc.getConstructor(ppcparams);
        
            Object[] params = { ppcInst.newInstance(host, port, null) };
            Class[] signature = { Class.forName("android.net.ProxyProperties")};
            // ret is set before the lookup and invoke. If either throws, the catch resets ret to
            // false, so true is returned only when updateProxy completes.
            ret = true;
        
            Method updateProxyInstance = jwc.getDeclaredMethod("updateProxy", signature);
            updateProxyInstance.invoke(jwcjbInst,params);
        
        } catch (Exception e) {
            ret = false;
        }        
        
        
        return ret;    
    }
    
    /**
     * Reads the value of a field, making it accessible for the duration of the read.
     */
    private static Object getFieldValueSafely( Field field,  Object Obj ) throws IllegalAccessException
    {
        // The original flag is saved so the field's accessibility can be put back once the value
        // is read.
        boolean ok = field.isAccessible();
        field.setAccessible(true);
        
        Object value = field.get( Obj );

        field.setAccessible( ok );
        return value;
    }

    /**
     * Sets the JVM-wide http and https proxy properties. It then reaches the application's
     * LoadedApk through the mLoadedApk field of the class named by appClassName. For every
     * registered receiver whose class name contains "ProxyChangeListener", it calls onReceive
     * directly with the application context and a PROXY_CHANGE intent. Returns true only when the
     * whole walk finishes without an exception.
     */
    private static boolean setProxyKKPlus(WebView webView, String host, int port, String appClassName)
   {
         boolean ret = false;
      Context app = SUtils.getApplicationContext();
      
      // These are the same properties getProxyDetails reads. After this call with host "" and port
      // 0, it returns "" and "0" instead of null.
      System.setProperty("http.proxyHost", host);
      System.setProperty("http.proxyPort", "" + port);
      System.setProperty("https.proxyHost", host);
      System.setProperty("https.proxyPort", "" + port);

      try {
          // Get the application's LoadedApk
          Class phClass = Class.forName(appClassName);

          Field mLoadedApkField = phClass.getField("mLoadedApk");
          mLoadedApkField.setAccessible(true);
           Object loadedApk = mLoadedApkField.get(app);

          // Get the receivers registered on the LoadedApk
           Field mReceiversField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers");
           mReceiversField.setAccessible(true);
           @SuppressWarnings("rawtypes")
          ArrayMap receivers = (ArrayMap) mReceiversField.get(loadedApk);      
           // Each value of mReceivers is cast to ArrayMap, and the keys of that inner map are the
           // objects whose class name and onReceive are checked.
           for(Object receiverMap:receivers.values())
          {
           for (Object array:((ArrayMap)receiverMap).keySet())
           {
         Class cls=array.getClass();
          if (cls.getName().contains("ProxyChangeListener"))
          {
              Method method = cls.getDeclaredMethod("onReceive",new Class[] { Context.class, Intent.class });
              method.invoke(array, new Object[]{app,new Intent("android.intent.action.PROXY_CHANGE")});
          }
          }
      }
        
      ret = true;
      } catch (Exception ex)
      {
      StringWriter sw = new StringWriter();
         PrintWriter pw = new PrintWriter(sw);
         ex.printStackTrace(pw);
         sw.toString() ; // stack trace as a string
      }
      return ret;
    }
    
    /**
     * Returns an array whose first two slots hold the http.proxyHost and http.proxyPort
     * properties, or null when no host property exists. An empty-string host still counts as
     * present.
     */
    public static String[] getProxyDetails()
    {
        String details[] = new String[3];
        try 
        {
            details[0] = System.getProperty("http.proxyHost");
            details[1] = System.getProperty("http.proxyPort");            
        } catch (Exception ex) {}
        
        // Only a null host means no proxy. A returned array can still hold a null port.
        if (details[0] == null) return null;
        
        return details;
    }
}
