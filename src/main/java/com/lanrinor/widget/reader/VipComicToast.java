/*
 * Builds and shows a custom Toast with an optional icon and text. Static factories create an
 * instance, pick an icon from a type code through iconForType, set text from a CharSequence or a
 * string resource, and store a duration. Nothing is rendered until show or showAtOffset calls
 * createToast, which inflates a fixed layout, fills its icon and text views from the stored fields
 * and places the toast at a vertical offset. On boards whose name contains "mx2", show pushes the
 * toast down by the status bar height.
 */
package com.lanrinor.widget.reader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.SafeToast;

public class VipComicToast
{
  public static final int TYPE_NONE = -1;
  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_SUCCESS = 1;
  public static final int TYPE_WARNING = 2;
  private Context appContext;
  /**
   * Zero by default and handed unchanged to Toast.setDuration, where 0 is Toast.LENGTH_SHORT.
   */
  private int duration = 0;
  private LayoutInflater inflater;
  private Drawable mIcon;
  private CharSequence mText;
  private Resources resources;

  public VipComicToast(Context paramContext)
  {
    this.appContext = paramContext.getApplicationContext();
    this.resources = paramContext.getResources();
    this.inflater = LayoutInflater.from(paramContext);
  }

  /**
   * Only type 2 (TYPE_WARNING) gets its own icon; TYPE_NONE, TYPE_NORMAL, TYPE_SUCCESS and any
   * other value all return the default id, so even TYPE_NONE shows an icon.
   */
  public static int iconForType(int paramInt)
  {
    int i = 2130838187;
    switch (paramInt)
    {
    case 2:
      i = 2130842708;
      break;
    default:
      break;
    }
    return i;
  }

  public static boolean isMx2Device()
  {
    // The match is case-sensitive and succeeds for any board name that contains the substring.
    return Build.BOARD.contains("mx2");
  }

  public static VipComicToast makeNormalText(Context paramContext, CharSequence paramCharSequence, int paramInt)
  {
    return makeTypedText(paramContext, 0, paramCharSequence, paramInt);
  }

  public static VipComicToast makeText(Context paramContext, CharSequence paramCharSequence, int paramInt)
  {
    VipComicToast localVipComicToast = new VipComicToast(paramContext);
    // A null icon makes createToast hide the image view, so this factory yields a text-only toast.
    localVipComicToast.setIcon((Drawable)null);
    localVipComicToast.setText(paramCharSequence);
    localVipComicToast.setDuration(paramInt);
    return localVipComicToast;
  }

  public static VipComicToast makeTextRes(Context paramContext, int paramInt1, int paramInt2)
  {
    return makeTypedResText(paramContext, 0, paramInt1, paramInt2);
  }

  public static VipComicToast makeTypedResText(Context paramContext, int paramInt1, int paramInt2, int paramInt3)
  {
    VipComicToast localVipComicToast = new VipComicToast(paramContext);
    localVipComicToast.setIconRes(iconForType(paramInt1));
    localVipComicToast.setTextRes(paramInt2);
    localVipComicToast.setDuration(paramInt3);
    return localVipComicToast;
  }

  public static VipComicToast makeTypedText(Context paramContext, int paramInt1, CharSequence paramCharSequence, int paramInt2)
  {
    VipComicToast localVipComicToast = new VipComicToast(paramContext);
    localVipComicToast.setIconRes(iconForType(paramInt1));
    localVipComicToast.setText(paramCharSequence);
    localVipComicToast.setDuration(paramInt2);
    return localVipComicToast;
  }

  public Toast createToast(int paramInt)
  {
    Toast localToast = new SafeToast(this.appContext);
    try
    {
      // The layout must be a ViewGroup whose first child is a ViewGroup holding the ImageView at
      // index 0 and the TextView at index 1; any other shape throws, and the catch below handles
      // it.
      View localView = this.inflater.inflate(2130903430, null);
      ViewGroup localViewGroup1 = (ViewGroup)localView;
      ViewGroup localViewGroup2 = (ViewGroup)localViewGroup1.getChildAt(0);
      ImageView localImageView;
      if (this.mIcon != null)
      {
        localImageView = (ImageView)localViewGroup2.getChildAt(0);
        localImageView.setImageDrawable(this.mIcon);
      }
      else
      {
        localImageView = (ImageView)localViewGroup2.getChildAt(0);
        localImageView.setImageDrawable(null);
        // GONE takes the image out of layout, so a missing icon leaves no empty gap beside the
        // text.
        localImageView.setVisibility(View.GONE);
      }
      // With no text set, the TextView keeps whatever text the layout defines.
      if (this.mText != null)
        ((TextView)localViewGroup2.getChildAt(1)).setText(this.mText);
      // paramInt is the y offset from the gravity edge; show passes either 0 or the status bar
      // height.
      localToast.setGravity(55, 0, paramInt);
      localToast.setView(localView);
      localToast.setDuration(this.duration);
      return localToast;
    }
    catch (Exception localException)
    {
      // On any failure the SafeToast comes back without the custom view or the duration, and the
      // caller still shows it.
      localException.printStackTrace();
    }
    return localToast;
  }

  public int getStatusBarHeight()
  {
    int i;
    // Reads the platform's status_bar_height dimension in pixels. An unknown name gives id 0, and
    // the lookup then throws. In that case it falls back to 25dp at this context's density: with
    // density 2.0, (int)(0.5 + 50.0) = 50 px, and the added 0.5 rounds to the nearest pixel.
    try
    {
      Resources localResources = Resources.getSystem();
      int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
      i = localResources.getDimensionPixelSize(id);
    }
    catch (Exception localException)
    {
      // fall back to 25dp
      i = (int)(0.5D + 25.0F * this.resources.getDisplayMetrics().density);
    }
    return i;
  }

  public Toast show()
  {
    // on mx2 boards the toast is shifted down by the status bar height
    if (isMx2Device())
    {
      Toast localToast2 = createToast(getStatusBarHeight());
      localToast2.show();
      return localToast2;
    }
    Toast localToast1 = createToast(0);
    localToast1.show();
    return localToast1;
  }

  /**
   * Unlike show, this skips the device check and uses the given offset exactly as passed.
   */
  public Toast showAtOffset(int paramInt)
  {
    Toast localToast = createToast(paramInt);
    localToast.show();
    return localToast;
  }

  public void setDuration(int paramInt)
  {
    this.duration = paramInt;
  }

  public void setIcon(Drawable paramDrawable)
  {
    this.mIcon = paramDrawable;
  }

  public void setIconRes(int paramInt)
  {
    setIcon(this.resources.getDrawable(paramInt));
  }

  public void setText(CharSequence paramCharSequence)
  {
    this.mText = paramCharSequence;
  }

  public void setTextRes(int paramInt)
  {
    setText(this.resources.getString(paramInt));
  }
}
