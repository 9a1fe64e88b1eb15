/*
 * Stand-in for the host app's view recycle bin (com.tencent.mobileqq.emoticonview.PanelRecycleBin):
 * keeps the views given back and hands them out again, last in first out.
 */
package com.tencent.mobileqq.emoticonview;

import android.view.View;

import java.util.ArrayList;

public class PanelRecycleBin {
    private final ArrayList<View> scrapViews = new ArrayList<View>();

    public View getScrapView() {
        return scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
    }

    public void addScrapView(View view) {
        if (view != null) {
            scrapViews.add(view);
        }
    }
}
