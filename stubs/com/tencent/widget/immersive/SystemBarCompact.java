/*
 * Stand-in for the host app's status bar helper (com.tencent.widget.immersive.SystemBarCompact):
 * sets the colour, drawable, dark mode and visibility of an activity's status bar on its window.
 * Only the members the plug-in calls, obfuscated ones as called (b(int) sets the colour,
 * a(boolean, int) the visibility, a(boolean) the dark mode).
 */
package com.tencent.widget.immersive;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

public class SystemBarCompact {
    private final Activity activity;
    private final boolean enabled;
    private int statusBarColor;
    public Drawable mStatusBarDarwable;
    private boolean darkMode;
    private boolean visible = true;

    public SystemBarCompact(Activity activity, boolean enabled, int statusBarColor) {
        this.activity = activity;
        this.enabled = enabled;
        this.statusBarColor = statusBarColor;
    }

    public void init() {
        if (this.enabled) {
            apply();
        }
    }

    public void setStatusBarColor(int color) {
        this.statusBarColor = color;
        this.mStatusBarDarwable = null;
        apply();
    }

    public void b(int color) {
        setStatusBarColor(color);
    }

    public void setStatusBarDrawable(Drawable drawable) {
        this.mStatusBarDarwable = drawable;
        apply();
    }

    public void setStatusBarDarkMode(boolean dark) {
        this.darkMode = dark;
        apply();
    }

    public void a(boolean dark) {
        setStatusBarDarkMode(dark);
    }

    public void setStatusBarVisible(boolean visible, int flags) {
        this.visible = visible;
        apply();
    }

    public void a(boolean visible, int flags) {
        setStatusBarVisible(visible, flags);
    }

    private void apply() {
        if (this.activity == null || this.activity.getWindow() == null) {
            return;
        }
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.activity.getWindow().setStatusBarColor(this.visible ? this.statusBarColor : 0);
        View decor = this.activity.getWindow().getDecorView();
        int ui = decor.getSystemUiVisibility();
        ui = this.darkMode ? (ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decor.setSystemUiVisibility(ui);
    }
}
