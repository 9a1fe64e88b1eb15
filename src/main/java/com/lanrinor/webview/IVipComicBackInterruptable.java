package com.lanrinor.webview;

/**
 * Implemented by an activity that may keep the title bar's back button from finishing it.
 * Returning true means the back press was consumed.
 */
public interface IVipComicBackInterruptable {
    boolean interceptBackPressed();
}
