/*
 * Hosts a single favourites fragment and lets it veto closing. onCreate sets the layout, then
 * builds the fragment from the launching intent and adds it to the my_content container. finish
 * consults that same fragment through the shared field.
 */
package com.lanrinor.activity.fragment;

import android.os.Bundle;

import com.lanrinor.fragment.FragmentTransaction;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.lanrinor.R;

public class VipComicFavFragmentActivity extends VipComicBaseFragmentActivity
{
  VipComicFavFragment favFragment = null;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwt4KZzx4OhpKOkMIooz9D7cG3y4HFfTO4Y4OtzlTDYlAuwhqtYI6VRw==");
    super.onCreate(savedInstanceState);
    // The layout must be set first, because it supplies the my_content container that the fragment
    // is added into.
    setContentView(R.layout.vip_comic_fragment_activity);
    FragmentTransaction transaction = getComicFragmentManager().beginTransaction();
    this.favFragment = new VipComicFavFragment(R.layout.vip_comic_fragment, getIntent(), false);
    transaction.add(R.id.my_content, this.favFragment);
    transaction.show(this.favFragment);
    transaction.commit();
  }

  @Override
  public void finish()
  {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwt4KZzx4OhpKOkMIooz9D7TxO6HUIBTIDLsIarWCOlUc=");
    // The null check runs first, so finish before onCreate simply closes. When interceptFinish
    // returns true, the activity stays open.
    if ((this.favFragment == null) || (!this.favFragment.interceptFinish()))
      super.finish();
  }
}
