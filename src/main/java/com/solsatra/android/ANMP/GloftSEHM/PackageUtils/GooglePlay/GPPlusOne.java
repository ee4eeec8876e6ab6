package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlayGamesPlugin;
import com.google.android.gms.plus.PlusOneButton;

import java.util.Timer;

/**
 * All state is static. Show, Hide and OnResume do nothing until Initialize has succeeded.
 */
public class GPPlusOne {
	private static GPClientHelper clientHelper = null;
	
	public static void SetHelper(GPClientHelper helper){clientHelper = helper;}
	
	
    static boolean plusOneShown = false;
    static PlusOneButton plusOneButton = null;
    static String plusOneUrl = null;

    static boolean initialized = false;
    
    /** Delay in milliseconds before the button status is refreshed. */
    public static int refreshDelayMs = 500;
    
    /** The one thread that runs every refresh check. */
    private static final Timer timer = new Timer();
    
    /**
     * Request code of the +1 update screen: PlusOneClickHandler starts it, OnActivityResult ends
     * it.
     */
    static final int REQUEST_CODE_PLUS_ONE_UPDATE = 9008;
    
    /**
     * Initialize the plus one button if enabled, override default URL, if provided
     * @param hasUrl whether the given url should be used
     * @param url the url to +1; when not used, the store page of this package is used
     */
    public static void Initialize(boolean hasUrl, String url){
    	// Only the first successful call creates the button. Later calls keep the first URL even
    	// if they pass a different one.
    	if(plusOneButton == null)
        {
	    	try {
	    		Activity activity = GooglePlayGamesPlugin.getActivityRef();
	    			    	
		    	// With no activity, initialized stays false and every other method stays inactive.
		    	if(activity != null) {
			        plusOneButton = new PlusOneButton(activity.getApplicationContext());
			        
			        if(hasUrl){
			            plusOneUrl = url;
			        }
			        else {
			        	// The default is the store page built from this package name.
			        	plusOneUrl = "https://market.android.com/details?id=" + activity.getPackageName();
			        }
			        initialized = true;
		        }
		    }
		    catch(Exception e) {}	        
        }
    }
    
    public static void Show(final int size, final int annotation, final int posX, final int posY) {
    	if(initialized) {
            Activity activity = GooglePlayGamesPlugin.getActivityRef(); 
            if(activity != null) { 
                // View changes must happen on the UI thread, so the work is posted there.
                activity.runOnUiThread(new PlusOneShowTask(size, annotation, posX, posY));
    		}
    	}
    }
    
    public static void Hide(){
    	if(initialized) {
	        Activity activity = GooglePlayGamesPlugin.getActivityRef();
	        if(activity != null) {
	        	activity.runOnUiThread(new PlusOneHideTask());
	        }
        }
    }
    
    public static PlusOneButton.OnPlusOneClickListener clickListener = new PlusOneClickHandler();
    
    static void InsideShowPlusOneButton(int posX, int posY) {

        try {
        	final Activity activity = GooglePlayGamesPlugin.getActivityRef();
	        if(activity != null) {	        	
	        	plusOneButton.setOnPlusOneClickListener(clickListener);

	        	//plusOneUrl already initialized
		        plusOneButton.a(plusOneUrl, clickListener);
		          
		        plusOneShown = true;
		        
		        //the button has to be removed from the view first, else it cannot be added again
		        GooglePlayGamesPlugin.getViewRef().removeViewInLayout(plusOneButton);
		        // The button is added without layout params, so the parent supplies default ones.
		        // These are RelativeLayout params only when the host view is a RelativeLayout.
		        GooglePlayGamesPlugin.getViewRef().addView(plusOneButton);
	
		        // Any other parent type makes this cast throw ClassCastException, which the catch
		        // turns into plusOneShown = false.
		        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)plusOneButton.getLayoutParams();
		        p.leftMargin = posX;
		        p.topMargin = posY;
		        plusOneButton.setLayoutParams(p);	
		        
		        RefreshPlusOneButtonStatus();
	        }
	        else {
	        	plusOneShown = false;
	        }
        }
        catch(Exception e){
        	plusOneShown = false; //not shown
        }
    }
    
    private static void RefreshPlusOneButtonStatus(){
    	// The Handler binds to the calling thread's Looper, so this must run on a thread that has
    	// one, such as the UI thread.
    	Handler handler = new Handler();
    	    	
    	// Every call schedules the check on the one timer thread, after refreshDelayMs, 500 ms by
    	// default.
    	timer.schedule(new PlusOneCheckTimerTask(handler), refreshDelayMs);
    	        
    }
	
	/** Returns the first Button found depth-first, descending only into the first child group. */
	static View getPlusOneButtonView(ViewGroup v) {
	    View g = null;
	    try{
	        // The first ViewGroup child ends the search, even if a later sibling is a Button. The
	        // result is null when nothing is found.
	        for (int i = 0; i < v.getChildCount(); i++) {
	            View child = v.getChildAt(i);
	            if (child instanceof ViewGroup) {
	            	return getPlusOneButtonView((ViewGroup) child);
	            }
	            else if (child instanceof Button)
	            {
	            	return child;
	            }
	        }
	        g = null;
	    }
	    catch(Exception e)
	    {
	    	g = null;
	    }
	    return g;
	}

    public static void OnResume() {
        // Refresh the state of the +1 button each time the activity receives focus.
        if(initialized){
    	    plusOneButton.a(plusOneUrl, clickListener);
    	    RefreshPlusOneButtonStatus();
        }
    }
    
	public static boolean OnActivityResult(int requestCode, int responseCode, Intent intent)
	{	
		// Request code 9008 is consumed here and reported as handled.
		if (requestCode == REQUEST_CODE_PLUS_ONE_UPDATE) {
			
			if(initialized) {
				RefreshPlusOneButtonStatus();
			}
			
            return true;
        }
		
		return false;
	}
}
