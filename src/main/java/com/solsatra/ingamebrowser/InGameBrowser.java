/*
 * Opens a full-screen WebView activity on the URL passed in the intent extra named by EXTRA_URL.
 */
package com.solsatra.ingamebrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.solsatra.android.ANMP.GloftSEHM.GLUtils.SUtils;

/** The in-game browser screen: a WebView showing one URL. */
public class InGameBrowser extends Activity
{
	static final String EXTRA_URL = "url";

	public static void showInGameBrowserWithUrl(String url)
	{
		Intent intent = new Intent(SUtils.getApplicationContext(), InGameBrowser.class);
		intent.putExtra(EXTRA_URL, url);
		// The activity is started from the application context rather than from an activity, so
		// Android requires FLAG_ACTIVITY_NEW_TASK or startActivity throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		SUtils.getApplicationContext().startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}
}
