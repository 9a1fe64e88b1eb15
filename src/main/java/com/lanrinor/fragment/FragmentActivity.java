/*
 * Hosts this plug-in's fragments. The activity owns a single FragmentManager and forwards resume,
 * pause and destroy to it. Fragments come to life only through commits on that manager.
 */
package com.lanrinor.fragment;

import android.os.Bundle;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

/**
 * Plugin activity that hosts fragments: it owns their FragmentManager and passes its own
 * lifecycle on to them.
 */
public class FragmentActivity extends BasePluginActivity {
    final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getComicFragmentManager() {
        return this.fragmentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments resume only after the activity has finished resuming.
        this.fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        // Fragments pause first, while the activity is still running, which reverses the order
        // used for resume.
        this.fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Fragment views are torn down before the activity is destroyed, and no transaction runs
        // after this point.
        this.fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
