/*
 * Bridges native code and the popups manager: native calls forward setup, scripts, colour, size
 * and controller input to the manager singleton, and view changes are posted to the UI thread
 * through the activity stored at initialization. The On... methods pass state, errors, tracking
 * messages and logs back into native functions. InitBridgeLibrary must run before DestroyPopUps or
 * ShowPopUpsView, which use the stored activity directly.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.concurrent.FutureTask;

public class PopUpsBridgeClass
{

	/**
	 * Set by InitBridgeLibrary and used to post view work onto the UI thread.
	 */
	static Activity activity = null;

	public static void InitBridgeLibrary(Activity activity, RelativeLayout container)
	{
		PopUpsManager.GetInstance().init(activity, container);
		PopUpsBridgeClass.activity = activity;
	}
	
	public static void onScreenSizeChanged() 
	{
		PopUpsManager.GetInstance().notifyOrientationChanged();
	}
	
	public static void DestroyPopUps()
	{
		activity.runOnUiThread(new DestroyPopupRunnable());
	}
	
	public static boolean InitPopUps()
	{
		return PopUpsManager.GetInstance().createViewComponent();
	}

	public static void CallJavascript(final String script)
	{
		PopUpsManager.GetInstance().executeJavascript(script);
	}

	public static void SetBackgroundColor(final int r, final int g, final int b, final int a)
	{
		// The manager takes alpha first, so the RGBA arguments are reordered here.
		PopUpsManager.GetInstance().setBackgroundColor(a, r, g, b);
	}

	public static void SetDataSurvey(final String data)
	{
		PopUpsManager.GetInstance().setQueryString(data);
	}

	public static int ShowPopUpsView(final String url, final String customQuery)
	{
		// Stays E_UNDEFINED if the task throws or the wait is interrupted, so the caller gets that
		// code instead of an exception.
		PopUpsManager.PopUpsError error = PopUpsManager.PopUpsError.E_UNDEFINED;
		try 
		{
			// Shows the view on the UI thread and waits for its result
			FutureTask<PopUpsManager.PopUpsError> popupTask = new FutureTask<PopUpsManager.PopUpsError>(new ShowPopupCallable(url, customQuery));
			activity.runOnUiThread(popupTask);
			// Blocks the calling thread until the callable has finished on the UI thread.
			error = popupTask.get();
		}
		catch (Exception e) {}
		return error.getCode();
	}

	public static void HidePopUpsView()
	{
		// Before initialization this call does nothing.
		if(activity != null)
			activity.runOnUiThread(new HidePopupRunnable());
	}

	public static int PopUpsViewState()
	{
		return PopUpsManager.GetInstance().getViewState();
	}

	public static void SetPopUpsViewSize(final int x, final int y, final int width, final int height)
	{
		PopUpsManager.GetInstance().updateViewBounds(x, y, width, height);
	}

	public static void OnControllerEvent(final int id, final double val)
	{
		PopUpsManager.GetInstance().sendControllerEvent(id, val);
	}
	
	/**
	 * These relay calls run on whatever thread invokes them and pass values to native code
	 * unchanged.
	 */
	public static void OnErrorMessage(final int error)
	{
		nativeOnErrorMessage(error);
	}
	
	public static void OnViewState(final int state)
	{
		nativeOnViewState(state);
	}
	
	public static void OnDownloadState(final int state)
	{
		nativeOnDownloadState(state);
	}
	
	public static void OnAssetTracking(final String message)
	{
		nativeOnAssetTracking(message);
	}
	
	public static void Log(final int severity, final String tag, final String message, final int verbosity)
	{
		nativeLog(severity, tag, message, verbosity);
	}
	
	public static native void nativeOnErrorMessage(int error);
	public static native void nativeOnViewState(int viewState);
	public static native void nativeOnDownloadState(int downloadState);
	public static native void nativeOnAssetTracking(String message);
	public static native void nativeLog(final int severity, final String tag, final String message, final int verbosity);
	public static native void nativeOnScreenSizeChanged(final int desired_orientation);
}
