/*
 * Radio-group segmented control that builds a row of at least two radio buttons, each using its
 * position as its view id, and styles them as a set. setButtonNum must run first: it creates the
 * buttons and keeps the first and last in leftButton and rightButton, which the left and right
 * setters need. The other setters walk the children in order, and red-dot state is read and
 * written by casting children to SegmentRadioButton.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrinor.R;
import com.lanrinor.screenshot.data.DoodleConstant;

import java.util.Arrays;

public class ComicSegmentControlView extends RadioGroup
{
  /**
   * Set by setButtonNum to the first and last children; null before that, so the left and right
   * setters do nothing until then.
   */
  private RadioButton leftButton;
  private RadioButton rightButton;
  private LayoutInflater inflater;
  /**
   * Position-to-id map filled by setButtonNum; each entry equals its own index.
   */
  public int[] buttonIndexes;

  public ComicSegmentControlView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    initInflater(context);
  }

  /**
   * Only this constructor forces a horizontal row; the XML constructor takes orientation from
   * attributes.
   */
  public ComicSegmentControlView(Context context)
  {
    super(context);
    setOrientation(LinearLayout.HORIZONTAL);
    initInflater(context);
  }

    private void initInflater(Context context){
    inflater = LayoutInflater.from(context);
  }

  public void setLeftButtonText(String text)
  {
    if (this.leftButton != null)
      this.leftButton.setText(text);
  }

  public void setRightButtonText(String text)
  {
    if (this.rightButton != null)
      this.rightButton.setText(text);
  }

  /**
   * Labels children in order and stops at the shorter of the two; e.g. three buttons and two texts
   * leave the third label unchanged.
   */
  public void setButtonText(String... texts)
  {
    if ((getChildCount() > 0) && (texts != null) && (texts.length > 0))
    {
      for (int i = 0; i < getChildCount(); i++)
      {
        RadioButton button = (RadioButton)getChildAt(i);
        if (i >= texts.length)
          break;
        button.setText(texts[i]);
      }
    }
  }

  public void setLeftButtonBackgroundResource(int resId)
  {
    if (this.leftButton != null)
    {
        leftButton.setBackgroundResource(resId);
    }
  }

  public void setRightButtonBackgroundResource(int resId)
  {
    if (this.rightButton != null)
    {
        rightButton.setBackgroundResource(resId);
      }
  }

    /**
     * Replaces the radio button's compound button drawable, not the view background.
     */
    public void setLeftButtonBackgroundDrawable(Drawable drawable){
        if (leftButton != null){
            leftButton.setButtonDrawable(drawable);
        }
    }

    public void setRightButtonBackgroundDrawable(Drawable drawable){
        if (rightButton != null){
            rightButton.setButtonDrawable(drawable);
        }
    }

  public void setButtonBackgroundResource(int... resIds)
  {
    if ((getChildCount() > 0) && (resIds != null) && (resIds.length > 0))
    {
      for (int i = 0; i < getChildCount(); i++)
      {
        RadioButton button = (RadioButton)getChildAt(i);
        if (i >= resIds.length)
          break;

          button.setBackgroundResource(resIds[i]);
      }
    }
  }

    public void setButtonBackgroundDrawable(Drawable... drawables){
        if ((getChildCount() > 0) && (drawables != null) && (drawables.length > 0))
        {
            for (int i = 0; i < getChildCount(); i++)
            {
                RadioButton button = (RadioButton)getChildAt(i);
                if (i >= drawables.length)
                    break;
                button.setButtonDrawable(drawables[i]);
            }
        }
    }

  /**
   * The middle style goes to children 1 through count minus 2; e.g. with four buttons, children 1
   * and 2 get it while 0 and 3 get the left and right styles.
   */
  public void setButtonBackgroundResource(int leftResource, int middleReource, int rightResource)
  {
    setLeftButtonBackgroundResource(leftResource);
    for (int i = 1; i < getChildCount() - 1; i++)
    {
        getChildAt(i).setBackgroundResource(middleReource);
    }
    setRightButtonBackgroundResource(rightResource);
  }


  /**
   * An out-of-range index falls back to the first button, so -1 or 5 with three buttons marks
   * button 0; a failed cast is caught and printed.
   */
  public void setButtonRedHotStatus(int buttonIndex, boolean redHotStatus)
  {
    int i = buttonIndex;
    if (i < 0)
      i = 0;
    if (i >= getChildCount())
      i = 0;
    try
    {
      ((SegmentRadioButton)getChildAt(i)).setRedHotStatus(redHotStatus);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Unlike setButtonRedHotStatus, indexes outside the child range are skipped rather than
   * redirected to the first button.
   */
  public void setRedHotStatus(int[] indexes, boolean redHotStatus)
  {
    if (indexes != null)
    {
      if (indexes.length <= 0)
        return;
      int count = indexes.length;
      for (int j = 0; j < count; j++)
      {
        int index = indexes[j];
        if ((index >= 0) && (index < getChildCount()))
          ((SegmentRadioButton)getChildAt(index)).setRedHotStatus(redHotStatus);
      }
    }
  }

  /**
   * Returns null when there are no children, else 1 or 0 per child in order, e.g. [0,1,0] when
   * only the middle of three shows the dot.
   */
  public int[] getRedHotStatuses()
  {
    int[] statuses = null;
    int childCount = getChildCount();

    if (childCount > 0)
    {
      statuses = new int[childCount];
      Arrays.fill(statuses, -1);
      for (int j = 0; j < childCount; j++)
        statuses[j] = (((SegmentRadioButton)getChildAt(j)).getRedHot() ? 1 : 0);
    }
    return statuses;
  }

  public void setButtonTextColorStateList(int colorResId)
  {
    for (int i = 0; i < getChildCount(); i++)
      ((RadioButton)getChildAt(i)).setTextColor(getContext().getResources().getColorStateList(colorResId));
  }

    public void setTextSize(float textSize){
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                RadioButton button = (RadioButton)getChildAt(i);
                button.setTextSize(textSize);
            }
        }
    }

  /**
   * Needs layout params already assigned, for example by a parent; the dp value is converted to
   * pixels by DoodleConstant.
   */
  public void setWidthByDp(int widthDp)
  {
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = DoodleConstant.dpToPx(widthDp);
    setLayoutParams(layoutParams);
  }

  public void setLeftAndRightPaddingByDp(int paddingDp)
  {
    for (int i = 0; i < getChildCount(); i++)
     getChildAt(i).setPadding(DoodleConstant.dpToPx(paddingDp), getPaddingTop(), DoodleConstant.dpToPx(paddingDp), getPaddingBottom());


  }

  /**
   * Checking a button inside a RadioGroup unchecks the others; an out-of-range index selects the
   * first button, and an empty group is left alone.
   */
  public void setSelectedTab(int index)
  {
    if (getChildCount() > 0)
    {
      int i = index;
      if (i < 0)
        i = 0;
      if (index >= getChildCount())
        i = 0;
      RadioButton button = (RadioButton)getChildAt(i);
      button.setChecked(true);
    }
  }

  public void setButtonNum(int buttonNum, int defaultButtonIndex){

     // The count is raised to two so a distinct left and right button always exist.
     if( buttonNum < 2){
         buttonNum = 2;
     }
    int defaultIndex = defaultButtonIndex;
    // e.g. setButtonNum(3, 5) builds three buttons with ids 0, 1, 2 and checks button 0.
    if(defaultButtonIndex < 0 || defaultButtonIndex >= buttonNum){
      defaultIndex = 0;
    }
    buttonIndexes = new int[buttonNum];
    for(int i = 0; i < buttonNum; i++){
      buttonIndexes[i] = i;
    }
    // Clears earlier buttons so repeated calls rebuild the row instead of appending to it.
    removeAllViews();
    leftButton = createButton(buttonIndexes[0]);
    // Buttons without layout params get wrap-content width and a 30dp height.
    if(leftButton.getLayoutParams() == null){
      LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(LinearLayout
              .LayoutParams.WRAP_CONTENT, DoodleConstant.dpToPx(30));
      addView(leftButton, lp);

    }else {
      addView(leftButton);
    }
    for(int i = 1; i < buttonNum - 1;i++){
      RadioButton radioButton = createButton(buttonIndexes[i]);
      if(radioButton.getLayoutParams() == null){
        addView(radioButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, DoodleConstant.dpToPx(30)));
      }else {
        addView(radioButton);
      }
    }
    rightButton =createButton(buttonIndexes[buttonNum- 1]);
    if(rightButton == null){
      LinearLayout.LayoutParams rightLP =new LinearLayout.LayoutParams(LinearLayout
              .LayoutParams.WRAP_CONTENT, DoodleConstant.dpToPx(30));
      addView(rightButton, rightLP);
    }else {
      addView(rightButton);
    }
    // The default button is checked only once the whole row exists, so defaultIndex always names
    // an added child.
    setGravity(Gravity.CENTER_VERTICAL);
    ((RadioButton)getChildAt(defaultIndex)).setChecked(true);

  }



    /**
     * Inflates the shared button layout without attaching it, so setButtonNum decides how it is
     * added; the coded fallback makes a centered 14sp SegmentRadioButton with a transparent check
     * mark.
     */
    private RadioButton createButton(int id){
      RadioButton button;
        if (inflater != null) {
          button = (RadioButton) inflater.inflate(R.layout.comic_segment_control_button, this, false);

      } else {
        button = new SegmentRadioButton(this.getContext());
            button.setButtonDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
            button.setTextSize(14);
            button.setGravity(Gravity.CENTER);
      }

      // The id is the button's position, which RadioGroup reports as the checked id.
      button.setId(id);

        return button;
  }

}
