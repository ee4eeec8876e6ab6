/*
 * Adapts plugin-system lifecycle callbacks to AdsManager. Plugin start initializes every network
 * with the given activity and view, post-native-pause maps to AdsManager.Pause and
 * pre-native-resume to AdsManager.Resume; the other hooks do nothing.
 */
package com.solsatra.adsmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.PluginSystem.PluginListener;

public class AdsManagerPlugin implements PluginListener {

    @Override
    public void onPluginStart(Activity parentActivity, ViewGroup parentView) {
        AdsManager.Init(parentActivity, parentView);
    }

    @Override
    public void onPostNativePause() {
        AdsManager.Pause();
    }

    @Override
    public void onPreNativePause() {

    }

    @Override
    public void onPreNativeResume() {
        AdsManager.Resume();
    }

    @Override
    public void onPostNativeResume() {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always returns false without reading the request code, result code or intent.
        return false;
    }

}
