package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

/**
 * Order of use: construct, optionally setGamesOptions, setup exactly once, then onStart and
 * onStop following the activity. Sign-in resolution results come back through handleActivityResult
 * with request code 9001.
 */
public class GPClientHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener 
{
	private static String logTag = "GooglePlayGames";
	
	/** Whether setup was done. */
	private boolean setupDone = false;
	
	/** Are we expecting the result of a resolution flow? */
	private boolean signInInProgress = false;
	
	/** Whether resolution is pending already */
	private boolean resolutionPending = false;
	
	/** Did the user attempt to sign-in and explicitly cancel? */
	private boolean userCancelled = false;
	
	/**
	 * This is set by the constructor and onStart and cleared by onStop. startResolution returns
	 * early while it is null, while the cancellation counter methods need it non-null.
	 */
	Activity activity = null;
	View view = null;
	GoogleApiClient.Builder clientBuilder = null;
	
    Games.GamesOptions gamesOptions = Games.GamesOptions.builder()
                                        .a();
	public GoogleApiClient apiClient = null;
	
	int requestedApis = 0;
	boolean autoSignIn = true; //if true will always sign, if false will never try to sign in
	/**
	 * This is true only between an explicit signIn and its outcome. It decides whether
	 * NativePlayGamesOnConnectFinished is sent, and whether failures are resolved regardless of
	 * the cancellation count.
	 */
	boolean signInRequested = false;
	ConnectionResult lastConnectionResult = null;
	// number of sign-in cancellations after which errors are no longer resolved automatically
	int maxCancellations = 20;
	
	/**
	 * The cancellation count is persisted under these names, so it survives restarts. Renaming
	 * either one starts every user back at 0.
	 */
	private final String prefsName = "GOOGLE_CLIENT_HELPER_SHARED_PREFS";
	private final String cancellationsKey = "SIGN_IN_CANCELLATIONS_KEY";
	
	
	
	public GPClientHelper(Activity activity, View gloftView) {
		this.activity = activity;
		this.view = gloftView;
	}
	/** Ensures that setup was made. Throws if not. */
    void ensureSetup(String action) {
        if (!setupDone) {
            throw new IllegalStateException("ClientHelper error: Operation attempted without setup: " + action
                    + ". The setup() method must be called before attempting any other operation.");
        }
    }
    
    /**
     * Options are only read when the builder is created, so changing them afterwards would have no
     * effect.
     */
    private void checkNotBuilt() {
        if (clientBuilder != null) {
            throw new IllegalStateException("ClientHelper: you cannot call set*ApiOptions after the client " +
                    "builder has been created. Call it before calling createApiClientBuilder() or setup().");
        }
    }
    
    public void setGamesOptions(Games.GamesOptions options) {
        checkNotBuilt();
        this.gamesOptions = options;
    }
    
    /**
     * This reads requestedApis, which setup assigns first. If it is called directly before
     * setup, requestedApis is still 0, so the builder gets neither API and setup reuses it as
     * is.
     */
    public GoogleApiClient.Builder createApiClientBuilder() {
        if (setupDone) {
            throw new IllegalStateException("ClientHelper: you called ClientHelper.createApiClientBuilder() after "
                + "calling setup. You can only get a client builder BEFORE performing setup.");
        }
        
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity, this, this);        
        
        // Flags combine by OR: setup(CLIENT_GAMES | CLIENT_PLUS) passes 3 and adds both groups.
        if ((requestedApis & CLIENT_GAMES) != 0) {
        	builder.a(Games.c, this.gamesOptions);
        	builder.a(Games.b);
        }
        if ((requestedApis & CLIENT_PLUS) != 0) {
        	builder.a(Plus.c);
            builder.a(Plus.d);
        }
        
        // set the View for the popup
        builder.a(this.view);
        
        clientBuilder = builder;
        return builder;
    }
    
    /** Optional: flags indicating which API(s) to use. */
    public static final int CLIENT_GAMES = 0x01;

    /** Optional: indicates that the client will need access to Plus.API. */
    public static final int CLIENT_PLUS = 0x02;
    
    public void setup(int clientsToUse) {
        if (setupDone) {
            throw new IllegalStateException("ClientHelper: you cannot call ClientHelper.setup() more than once!");
        }
        requestedApis = clientsToUse;

        if (clientBuilder == null) {
            createApiClientBuilder();
        }
        
        apiClient = clientBuilder.b();
        // With the builder dropped, checkNotBuilt passes again, but setupDone still blocks a
        // second setup.
        clientBuilder = null;
        setupDone = true;
    }
    
    public GoogleApiClient getApiClient() {
        if (apiClient == null) {
            throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
        }
        return apiClient;
    }
    
    public boolean isConnected() {
        return apiClient == null ? false : apiClient.i();
    }
    
    public void onStart(Activity act, View vi) {
        // onStop clears the activity, so each start must supply the current one.
        this.activity = act;
        this.view = vi;
        ensureSetup("onStart");
        
        // automatically sign in?
        if (this.autoSignIn) {
            // try to sign in immediately
            if(!apiClient.i()) {
                // This is set before connecting so that a later 9001 result is accepted by
                // handleActivityResult.
                signInInProgress = true;
                apiClient.d();
            }
        }
        else {
            JNIBridge.NativePlayGamesOnSignStateChanged(false);	//user not signed warn client AutoSign is false
        } 
    }
    
    public void onStop() {
        ensureSetup("onStop");
        
        // Only the connection is dropped; autoSignIn and the persisted cancellation count are
        // kept.
        if (apiClient.i()) {
            apiClient.f();
        }
        
        signInInProgress = false;
        resolutionPending = false;
        activity = null;
    }
    
    public void signOut() {
        if (!apiClient.i()) {
            // You can't sign out if you're not signed in!
            JNIBridge.NativePlayGamesOnSignStateChanged(false);
            JNIBridge.NativePlayGamesOnDisconnectFinished(true);
        }
        else {
            // A sign-out counts as a cancellation. Enough of them stop automatic error resolution
            // in onConnectionFailed.
            incrementCancellations();
            
            // Sign out from the requested APIs.
            if ((requestedApis & CLIENT_PLUS) != 0) {            	
                Plus.g.a(this.apiClient);
            }
            if ((requestedApis & CLIENT_GAMES) != 0) {
                Games.signOut(this.apiClient);
            }
            
            // The next onStart reports signed out instead of connecting, until signIn or a
            // successful connection sets this back.
            this.autoSignIn = false;
            
            // Disconnect the client.
            this.signInInProgress = false;
            apiClient.f();
            
			JNIBridge.NativePlayGamesOnSignStateChanged(false);
			JNIBridge.NativePlayGamesOnDisconnectFinished(true);
        }
    }

    /**
     * Handles the result of the sign-in resolution activity (request code 9001).
     * 
     * @param requestCode The request code received by onActivityResult.
     * @param responseCode The result code received by onActivityResult.
     * @param intent The Intent data received by onActivityResult.
     * @return true if the request code was handled here.
     */
	public boolean handleActivityResult(int requestCode, int responseCode, Intent intent) {
        if (requestCode == 9001) { //RC_SIGN_IN
            resolutionPending = false;
            // A late result is consumed but ignored. Returning true keeps other handlers from
            // acting on 9001.
            if (!signInInProgress) {
                // Ignore, probably no longer interested in the sign-in result
                return true;
            }
            
            if (responseCode == 10001) { // reconnect required
                connectClient();
            }
            else if (responseCode == Activity.RESULT_OK) {
            	// If responseCode is RESULT_OK, try to connect again
            	connectClient();
            }
            else if (responseCode == Activity.RESULT_CANCELED) {
            	JNIBridge.NativePlayGamesOnSignStateChanged(false);
            	
            	// User cancelled.
				if(this.signInRequested) {
					JNIBridge.NativePlayGamesOnConnectFinished(false);
				}
            	
				// After a cancel, onConnectionFailed no longer opens resolution UI unless the
				// player asks again through signIn.
				userCancelled = true;
                autoSignIn = false;
                signInRequested = false;
                signInInProgress = false;
                apiClient.f();	//make sure to disconnect
                getCancellationCount();
                incrementCancellations();
            }
            else {
            	// Whatever the reason, we couldn't sign in.
                onSignInFailed();
            }
            return true; //we handled the request
        }
        return false; //this is an activity result that we didn't handle
    }
	
	
    public void signIn() {
    	// An explicit request clears the persisted count and the cancel flag, so the next failure
    	// is resolved with UI again.
    	this.resetCancellations();
    	userCancelled = false;
        autoSignIn = true;
        
        if (this.isConnected()) {
			//already connected
			JNIBridge.NativePlayGamesOnSignStateChanged(true);
		} 
        else if (!signInInProgress) {
        	signInRequested = true;

            // A failure kept from an earlier attempt is resolved directly rather than reconnecting
            // first.
            if (lastConnectionResult != null) {
                // We have a pending connection result from a previous failure, start resolving.
                signInInProgress = true;
                startResolution();
            }
            else {
                // We don't have a pending connection result, just start the sign-in
                connectClient();
            }
        }
    }
    
    void connectClient() {
        if(!apiClient.i()) {
            // This marks the attempt in progress so that a resolution result will be handled.
            signInInProgress = true;
            apiClient.a(1);
        }
    }
	

	@Override
	public void onConnected(Bundle connectionHint) {
		resolutionPending = false;
		onSignedIn(); 
	}
	
	void onSignedIn() {
		JNIBridge.NativePlayGamesOnSignStateChanged(true);
		//if we were trying to signing in set call delegate
		if(this.signInRequested)
        	JNIBridge.NativePlayGamesOnConnectFinished(true);
		
		autoSignIn = true;
		signInRequested = false;
		signInInProgress = false;
		// This is cleared so a later signIn connects fresh instead of resolving a stale failure.
		lastConnectionResult = null;
	}
	
	int getCancellationCount() {
		SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return prefs.getInt(cancellationsKey, 0);
	}
	
	int incrementCancellations(){
		// This read-modify-write is not atomic. For example, a stored 19 becomes 20, which reaches
		// maxCancellations and stops automatic resolution.
		int count = getCancellationCount() + 1;
		
		SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		editor.putInt(cancellationsKey, count);
		// commit writes synchronously on the calling thread.
		editor.commit();
		
		return count;
	}

    void resetCancellations(){
    	SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		editor.putInt(cancellationsKey, 0);
		editor.commit();
    }
		
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		//save connection so we can use it from the sign in method
		this.lastConnectionResult = connectionResult;
		
		// An explicit request always resolves. Otherwise resolution is skipped after a user cancel
		// or once count >= maxCancellations. For example, with count 20 and no request, the
		// failure is only reported as signed out.
		boolean resolveErrors = true;
		
		int count = this.getCancellationCount();
		//signInRequested is set on player request
		if (!signInRequested) {
			if (userCancelled) {
                resolveErrors = false;
            }
            else if(count >= maxCancellations) { //too many cancellations
                resolveErrors = false;
            }
        }

        if (!resolveErrors) {
        	// Not signed in.
            lastConnectionResult = connectionResult;
            signInInProgress = false;

            JNIBridge.NativePlayGamesOnSignStateChanged(false);
        }
        else {
            startResolution();
        }
	}
	     
	/**
     * Attempts to resolve the last connection failure. This will start an activity for a result
     * to resolve the connection failure, if the problem is resolvable.
     */
    void startResolution() {
    	//Do not attempt to resolve a connection failure if we're already resolving
        if (resolutionPending || activity == null) return;
        
        // If the error has a resolution, start it
        if (lastConnectionResult.a()) {
            // This is a recoverable error - start resolution
            try {
            	// This is set before launching, so a second failure arriving meanwhile does not
            	// open another resolution. It is cleared by the 9001 result, a failed launch,
            	// onConnected and onStop.
            	resolutionPending = true;
            	// 9001 must match the request code checked in handleActivityResult.
            	lastConnectionResult.a(activity, 9001 /* RC_SIGN_IN*/);
                // The result is delivered to handleActivityResult through the activity.
            }
            catch (IntentSender.SendIntentException e) {
                // The intent was canceled before it was sent
                resolutionPending = false;
                connectClient();
            }
        }
        else {
        	// Not resolvable... sign in failed
            onSignInFailed();
            // Dropping the failure makes the next signIn go through connectClient.
            lastConnectionResult = null;
        }
    }
    
    public void disconnectIfConnected(){
    	if(this.apiClient.i()) {
    		this.apiClient.f();
    	}
    }
    
    void onSignInFailed() {
    	//turn off auto sign-in, a new request will come in to sign
		this.autoSignIn = false;
    	// disconnect the client if it was previously connected
    	this.disconnectIfConnected();
		this.signInInProgress = false;
        
        JNIBridge.NativePlayGamesOnSignStateChanged(false);
    }
    
	@Override
	public void onConnectionSuspended(int cause) {
		// A suspension reports signed out but leaves autoSignIn unchanged.
		signInInProgress = false;
		JNIBridge.NativePlayGamesOnSignStateChanged(false);
	}
}
