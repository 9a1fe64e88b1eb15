/*
 * Picks the activity class that shows comic web pages from one shared flag, and checks whether an
 * activity is of that class.
 */
package com.lanrinor.utils;

import android.app.Activity;

import com.lanrinor.activity.VipComicTabBrowserActivity;
import com.lanrinor.activity.fragment.VipComicWebFragmentActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class VipComicWebViewHelper{
    /**
     * Read on every call, so changing it switches both methods at once; false selects the tab
     * browser activity.
     */
    public static AtomicBoolean useWebFragment = new AtomicBoolean(false);

    public static Class getWebActivityClass(){
        return useWebFragment.get() ? VipComicWebFragmentActivity.class : VipComicTabBrowserActivity.class;
    }

    public static boolean isWebActivity(Activity activity){
        return useWebFragment.get() ? activity instanceof VipComicWebFragmentActivity : activity instanceof VipComicTabBrowserActivity;
    }
}
