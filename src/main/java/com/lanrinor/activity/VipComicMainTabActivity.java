/*
 * Deprecated empty subclass, so all behavior comes unchanged from VipComicMainFragmentActivity.
 */
package com.lanrinor.activity;

import com.lanrinor.activity.fragment.VipComicMainFragmentActivity;

@Deprecated
public class VipComicMainTabActivity extends VipComicMainFragmentActivity
{
}
