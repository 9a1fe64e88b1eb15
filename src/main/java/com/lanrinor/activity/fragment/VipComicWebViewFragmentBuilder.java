/*
 * Fragment variant of the base web view builder: buildLayout stores the root view from
 * buildRootView, and getContentView hands out that same view, so it returns null until buildLayout
 * has run.
 */
package com.lanrinor.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;
import com.tencent.common.app.AppInterface;

public class VipComicWebViewFragmentBuilder extends VipComicWebViewBaseBuilder {

    private View layoutView;

    public VipComicWebViewFragmentBuilder(Context activityContext, Activity hostActivity, Intent intent, AppInterface app){
        super(activityContext, hostActivity, intent, app);
    }


    @Override
    public void buildLayout(){
        this.layoutView = super.buildRootView();
    }

    public View getContentView() {
        return this.layoutView;
    }
}
