package com.lanrinor.activity;

import com.lanrinor.activity.fragment.VipComicFavFragmentActivity;

/**
 * 这个是废弃的activity
 * 我的漫画
 * 
 */
@Deprecated
public class VipComicMyComic extends VipComicFavFragmentActivity {
}
