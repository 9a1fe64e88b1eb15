/*
 * Stand-in for the host app's plug-in activity base (com.tencent.mobileqq.pluginsdk.BasePluginActivity):
 * a plain Activity that runs directly, so its outer (host) activity is itself. Only the members the
 * plug-in calls.
 */
package com.tencent.mobileqq.pluginsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class BasePluginActivity extends Activity {
    /** Whether the activity runs as a tab of a host tab activity; never here. */
    public boolean mIsTab;
    public Activity mOutActivity = this;
    public View mContentView;
    /** Cleared by a plug-in activity before its onCreate; set once the host has set it up. */
    protected boolean mInitialized;
    private boolean mIsResume;

    /** Settings the plug-in may change in onConfig before its activity is created. */
    public static class PluginConfig {
        public boolean enableNight = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onConfig(new PluginConfig());
        super.onCreate(savedInstanceState);
    }

    protected void onConfig(PluginConfig config) {
    }

    /** The host hands over its plug-in interface; nothing hands one over here. */
    public void onPluginInterfaceReady(PluginInterface pluginInterface) {
    }

    public void IOnSaveInstanceState(Bundle outState) {
    }

    public void IOnRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        IOnSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        IOnRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mIsResume = true;
    }

    @Override
    protected void onPause() {
        this.mIsResume = false;
        super.onPause();
    }

    public boolean isResume() {
        return this.mIsResume;
    }

    public Activity getOutActivity() {
        return this.mOutActivity;
    }

    public Activity getActivity() {
        return this;
    }

    /** The context holding the plug-in's own resources: the activity itself here. */
    public Context getPluginContext() {
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        this.mContentView = view;
        super.setContentView(view);
    }
}
