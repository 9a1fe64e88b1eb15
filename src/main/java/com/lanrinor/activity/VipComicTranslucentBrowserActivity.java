/*
 * Declares an activity that keeps VipComicTabBrowserActivity's behaviour without any change.
 */
package com.lanrinor.activity;

public class VipComicTranslucentBrowserActivity
  extends VipComicTabBrowserActivity
{}
