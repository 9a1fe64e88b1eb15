/*
 * Deprecated empty subclass, so all behavior comes unchanged from VipComicWebFragmentActivity.
 */
package com.lanrinor.activity;

import com.lanrinor.activity.fragment.VipComicWebFragmentActivity;

@Deprecated
public class VipComicTabBrowserActivity extends VipComicWebFragmentActivity
{
}
