/*
 * A HorizontalListView subclass that changes only getOverScrollMode: on API 9 and later it defers
 * to the parent, and below that it returns the fixed value 2.
 */
package com.lanrinor.screenshot.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.widget.HorizontalListView;

public class DoodleHorizontalListView extends HorizontalListView {
	
	public DoodleHorizontalListView(Context paramContext)
	{
		super(paramContext);
	}
	
	public DoodleHorizontalListView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
	}

	  @Override
	  @TargetApi(9)
	  public int getOverScrollMode()
	  {
	    // View.getOverScrollMode exists only from API 9, which is why the version guard and the
	    // TargetApi annotation are here.
	    if (Build.VERSION.SDK_INT >= 9) {
	      return super.getOverScrollMode();
	    }
	    return 2;
	  }

}
