/*
 * Snapshots a fragment's identity and placement so it can cross a Parcel and be rebuilt later. The
 * fragment constructor copies fields from a live fragment. The Parcel constructor reads the values
 * back in exactly the order writeToParcel writes them, with booleans carried as 0 or 1 ints, so
 * the two must change together. instantiate builds the fragment once from the class name and
 * arguments, restores the copied fields and any saved state, and caches the result in fragment, so
 * later calls return that same object.
 */
package com.lanrinor.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qphone.base.util.QLog;

import unnamed.FragmentDebug;
import unnamed.FragmentStateCreator;

public final class FragmentState implements Parcelable {
    final int containerId;
    final boolean detached;
    final boolean fromLayout;
    final int index;
    final boolean retainInstance;
    final String tag;
    final String className;
    final int fragmentId;
    public final Bundle arguments;
    /**
     * Stays null after the fragment constructor; in this class only the Parcel constructor fills
     * it, though the field is public.
     */
    public Bundle savedFragmentState;
    /**
     * Cache set by instantiate; while it is non-null, instantiate returns it without touching any
     * copied field.
     */
    public Fragment fragment;

    public FragmentState(Fragment fragment) {
        this.className = fragment.getClass().getName();
        this.containerId = fragment.containerId;
        this.fromLayout = fragment.fromLayout;
        this.fragmentId = fragment.fragmentId;
        this.index = fragment.index;
        this.tag = fragment.tag;
        this.retainInstance = fragment.retainInstance;
        this.detached = fragment.detached;
        this.arguments = fragment.arguments;
    }

    public FragmentState(Parcel in) {
        this.className = in.readString();
        this.containerId = in.readInt();
        // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
        this.fromLayout = in.readInt() != 0;
        this.fragmentId = in.readInt();
        this.index = in.readInt();
        this.tag = in.readString();
        this.retainInstance = in.readInt() != 0;
        this.detached = in.readInt() != 0;
        this.arguments = in.readBundle();
        this.savedFragmentState = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.className);
        dest.writeInt(this.containerId);
        dest.writeInt(this.fromLayout ? 1 : 0);
        dest.writeInt(this.fragmentId);
        dest.writeInt(this.index);
        dest.writeString(this.tag);
        dest.writeInt(this.retainInstance ? 1 : 0);
        dest.writeInt(this.detached ? 1 : 0);
        dest.writeBundle(this.arguments);
        dest.writeBundle(this.savedFragmentState);
    }

    public Fragment instantiate(FragmentActivity activity, Fragment parent) {
        if (this.fragment != null) {
            return this.fragment;
        }
        // The loader is set before the bundle is used, so its values unparcel with the activity's
        // classes.
        if (this.arguments != null) {
            this.arguments.setClassLoader(activity.getClassLoader());
        }

        this.fragment = Fragment.instantiate(activity, this.className, this.arguments);
        if (this.savedFragmentState != null) {
            this.savedFragmentState.setClassLoader(activity.getClassLoader());
            this.fragment.savedFragmentState = this.savedFragmentState;
        }
        this.fragment.attachTarget(this.containerId, parent);
        this.fragment.fromLayout = this.fromLayout;
        this.fragment.instantiated = true;

        this.fragment.fragmentId = this.fragmentId;
        this.fragment.index = this.index;
        this.fragment.tag = this.tag;
        this.fragment.retainInstance = this.retainInstance;
        this.fragment.detached = this.detached;
        this.fragment.fragmentManager = activity.fragmentManager;
        if (FragmentDebug.enabled && QLog.isDevelopLevel()) {
            QLog.d("FragmentManager", QLog.DEV, "Instantiated fragment " + this.fragment);
        }

        return this.fragment;
    }

    public static final Parcelable.Creator CREATOR = new FragmentStateCreator();
}
