package com.lanrinor.widget;

import android.view.View;

/**
 * Told when a row's right-hand menu slides open or closed.
 */
public interface VipExpandableListView$RightIconMenuListener {
    void onMenuOpened(View view);

    void onMenuClosed(View view);
}
