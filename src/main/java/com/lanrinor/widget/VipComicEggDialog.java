/*
 * Shows a single remote image in a dialog with a close button, scaled to fit the screen. loadImage
 * percent-decodes the URL and wires the two click listeners. It then calls showImage at once when
 * the drawable's status is 1, or otherwise attaches a listener that receives this dialog and
 * starts the download. showImage sizes the image view with computeLayoutParams, shows the dialog
 * and then resizes its window to the image plus the close button and a 20dp margin.
 */
package com.lanrinor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.util.DisplayUtil;

import java.net.URLDecoder;

import unnamed.VipComicEggDialogDrawableListener;
import com.lanrinor.R;

public class VipComicEggDialog
        extends Dialog
{
    public ImageView imageView;
    ImageButton closeButton;
    int screenWidth;
    int screenHeight;

    public VipComicEggDialog(@NonNull Context context)
    {
        super(context, R.style.comicEggDialog);
        setContentView(R.layout.vip_comic_egg_dialog);
        imageView = ((ImageView)findViewById(R.id.dialog_content));
        closeButton = ((ImageButton)findViewById(R.id.closebtn));
        // Screen size is read once here, so later rotations do not change the limits that
        // computeLayoutParams uses.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Never enlarges the image. On a portrait screen the width is capped at 80% of the screen
     * width and the height is scaled by the same factor. Otherwise, including a square screen, the
     * height is capped at 70% of the screen height and the width is scaled. For example, on a
     * 1080x1920 screen a 1200x600 image gives maxWidth 864.5, width 864 and height 600*864.5/1200
     * = 432.
     */
    RelativeLayout.LayoutParams computeLayoutParams(Drawable paramDrawable)
    {
        float maxWidth = 0.8F * screenWidth + 0.5F;
        float maxHeight = 0.7F * screenHeight + 0.5F;
        float w = paramDrawable.getIntrinsicWidth();
        float h = paramDrawable.getIntrinsicHeight();
        RelativeLayout.LayoutParams lp = null;
        if (screenWidth < screenHeight)
        {
            int width;
            if (w <= maxWidth) {
                width = (int)w;
            } else {
                width = (int)maxWidth;
            }
            float height;
            if (w <= maxWidth) {
                height = h;
            } else {
                height = h * (maxWidth / w);
            }
            lp = new RelativeLayout.LayoutParams(width, (int)height);
        }
        else
        {
            int height;
            if (h <= maxHeight) {
                height = (int)h;
            } else {
                height = (int)maxHeight;
            }
            float width;
            if (h <= maxHeight) {
                width = w;
            } else {
                width = maxHeight / h * w;
            }
            lp = new RelativeLayout.LayoutParams((int)width, height);
        }
        return lp;
    }

    public void loadImage(String url, View.OnClickListener listener1, View.OnClickListener listener2)
    {
        URLDrawable localURLDrawable = URLDrawable.getDrawable(URLDecoder.decode(url), null);
        imageView.setOnClickListener(listener1);
        closeButton.setOnClickListener(listener2);
        if (localURLDrawable.getStatus() == 1) {
            showImage(localURLDrawable);
        } else {
            localURLDrawable.setURLDrawableListener(new VipComicEggDialogDrawableListener(this));
            localURLDrawable.startDownload();
        }
    }

    public void showImage(Drawable paramDrawable)
    {
        RelativeLayout.LayoutParams lp = computeLayoutParams(paramDrawable);
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(paramDrawable);
        show();
        // Set after show(). The window height adds the close button's intrinsic height and 20dp to
        // the image height, so the window has room for both.
        WindowManager.LayoutParams wp = this.getWindow().getAttributes();
        wp.width = lp.width;
        wp.height = (lp.height + closeButton.getDrawable().getIntrinsicHeight() + DisplayUtil.dpToPx(getContext(), 20.0F));
        this.getWindow().setAttributes(wp);
    }
}
