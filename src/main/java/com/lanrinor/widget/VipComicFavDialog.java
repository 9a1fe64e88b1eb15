/*
 * A dialog with title and message text, an optional image, a checkbox and left, right and close
 * buttons. Its view fields are bound only when setContentView(int) is called, so every setter here
 * needs that call first or it dereferences a null field. The constructor sets the window animation
 * and, on API 14 and later, a 0.5 dim amount behind the dialog.
 */
package com.lanrinor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.VipComicFavDialogCloseClickListener;
import unnamed.VipComicFavDialogMessageClickListener;
import com.lanrinor.R;

public class VipComicFavDialog
        extends Dialog
{
    Button leftButton;
    ImageButton closeButton;
    public CheckBox checkBox;
    ImageView imageView;
    Button rightButton;
    TextView messageText;
    TextView titleText;

    public VipComicFavDialog(Context paramContext)
    {
        super(paramContext, R.style.comicEggDialog);
        super.getWindow().setWindowAnimations(2131624605);
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5F);
        }
    }

    /**
     * Binds all view fields from the new layout and installs default close and message click
     * listeners. The layout must contain the close and message views, or the listener calls throw.
     * Only this overload binds the fields, so setting content by a View leaves them null.
     */
    @Override
    public void setContentView(int paramInt)
    {
        super.setContentView(paramInt);
        leftButton = ((Button)findViewById(R.id.lanrinor_dialog_left));
        rightButton = ((Button)findViewById(R.id.lanrinor_dialog_right));
        closeButton = ((ImageButton)findViewById(R.id.close_btn));
        checkBox = ((CheckBox)findViewById(R.id.checked_box));
        messageText = ((TextView)findViewById(R.id.message_txt));
        titleText = ((TextView)findViewById(R.id.vip_upper_title));
        imageView = ((ImageView)findViewById(R.id.image_view));
        closeButton.setOnClickListener(new VipComicFavDialogCloseClickListener(this));
        messageText.setOnClickListener(new VipComicFavDialogMessageClickListener(this));
    }

    public void setTitleText(String paramString)
    {
        titleText.setText(paramString);
    }

    public void setMessageText(String paramString)
    {
        messageText.setText(paramString);
    }

    public boolean isChecked()
    {
        return checkBox.isChecked();
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener)
    {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener)
    {
        rightButton.setOnClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener)
    {
        leftButton.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility value such as View.GONE.
     */
    public void setImageVisibility(int type)
    {
        imageView.setVisibility(type);
    }

    public void setImage(Bitmap paramBitmap)
    {
        imageView.setImageBitmap(paramBitmap);
    }

    public void setChecked(boolean checked)
    {
        checkBox.setChecked(checked);
    }

    /**
     * Replaces the default close listener that setContentView installed.
     */
    public void setCloseClickListener(View.OnClickListener listener)
    {
        closeButton.setOnClickListener(listener);
    }
}
