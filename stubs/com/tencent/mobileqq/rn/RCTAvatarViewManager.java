/*
 * Stand-in for the host app's RN avatar view (com.tencent.mobileqq.rn.RCTAvatarViewManager): a
 * plain image view; the host's avatars are not here. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.rn;

import android.widget.ImageView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class RCTAvatarViewManager extends SimpleViewManager<ImageView> {
    @Override
    public String getName() {
        return "RCTAvatarView";
    }

    @Override
    protected ImageView createViewInstance(ThemedReactContext context) {
        return new ImageView(context);
    }
}
