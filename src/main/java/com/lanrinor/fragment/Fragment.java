/*
 * Base class for the plug-in's screen parts. A FragmentManager fills in activity, containerId,
 * index, scale and the added, hidden and detached flags, and then calls the empty lifecycle hooks
 * below. Subclasses override those hooks, and onCreateView in particular. The accessors that go
 * through activity only work after the fragment is added.
 */
package com.lanrinor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of a screen with its own view and lifecycle. The FragmentManager of its activity adds it
 * to a container, shows, hides, detaches and attaches it, and passes the activity's lifecycle on.
 */
public class Fragment {
    int containerId;
    boolean fromLayout;
    int fragmentId;
    /**
     * -1 until addFragment sets it to the fragment's position in the manager's list; the first
     * fragment added gets 0.
     */
    int index = -1;
    String tag;
    boolean retainInstance;
    boolean detached;
    Bundle arguments;
    Bundle savedFragmentState;
    boolean instantiated;
    FragmentManager fragmentManager;
    Fragment parentFragment;
    /**
     * Null until the manager adds the fragment. getResources and getSharedPreferences dereference
     * it without a check.
     */
    FragmentActivity activity;
    boolean added;
    boolean hidden;
    public View contentView;
    /** Display density of the activity, set when the fragment is added. */
    public float scale;

    /**
     * Creates the fragment by its class name through the no-argument constructor.
     */
    public static Fragment instantiate(Context context, String className, Bundle args) {
        // The class needs a public no-argument constructor. Any failure, such as a missing class
        // or an abstract type, is rethrown as a RuntimeException that names the class.
        try {
            Fragment fragment = (Fragment) context.getClassLoader().loadClass(className).newInstance();
            if (args != null) {
                // The bundle is given the fragment's own class loader so that its parcelable
                // values can be unmarshalled with the plug-in's classes.
                args.setClassLoader(fragment.getClass().getClassLoader());
                fragment.arguments = args;
            }
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }

    void attachTarget(int containerId, Fragment parent) {
        this.containerId = containerId;
        this.parentFragment = parent;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null means the manager keeps contentView unset and adds nothing to the
        // container.
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public FragmentActivity getActivity() {
        return this.activity;
    }

    public Activity getHostActivity() {
        // Unlike getResources, this returns null rather than throwing when the fragment has no
        // activity yet.
        return this.activity == null ? null : this.activity.getOutActivity();
    }

    public Resources getResources() {
        return this.activity.getResources();
    }

    public Resources getHostResources() {
        return getHostActivity().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public String getFormattedString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public SharedPreferences getSharedPreferences(String name, int mode) {
        return this.activity.getSharedPreferences(name, mode);
    }

    public boolean isFragmentHidden() {
        return this.hidden;
    }

    public void setTitle2(CharSequence title) {
        if (this.activity != null) {
            this.activity.setTitle(title);
        }
    }

    public void finishActivity() {
        if (this.activity != null) {
            this.activity.finish();
        }
    }

    public View getViewById(int id) {
        // Null before the view is created, and again once destroyView clears contentView on detach
        // or destroy.
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    public View findViewById(int id) {
        return getViewById(id);
    }
}
