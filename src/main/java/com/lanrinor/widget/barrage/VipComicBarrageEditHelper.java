/*
 * Builds and drives a full-screen input dialog for typing a barrage line and picking its color.
 * The constructor inflates the layout, wires the send, close, cancel, show and soft-input
 * listeners, and sizes the task panel; those listener objects reach the helper's private state
 * through the static accessors. When ColorSelectorView reports a change, onColorChanged recolors
 * the text and enables send only for an unlocked color. For a locked color it also fills the task
 * panel from the color's task list and shows that panel where the keyboard was. Color changes and
 * task clicks are reported through VipComicReportUtils when the context is a reading activity.
 */
package com.lanrinor.widget.barrage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicLandReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.entity.DanmuColor;
import com.lanrinor.utils.DanmuColorHelper;
import com.tencent.mobileqq.activity.QQVasH5PayBrowserActivity;
import com.tencent.mobileqq.app.ThreadManager;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

import unnamed.BarrageEditSoftInputListener;
import unnamed.BarrageEditShowListener;
import unnamed.BarrageEditSendClickListener;
import unnamed.BarrageEditCloseClickListener;
import unnamed.BarrageEditCancelListener;
import unnamed.BarrageEditRefreshTask;
import com.lanrinor.R;

public class VipComicBarrageEditHelper
  implements View.OnClickListener, ColorSelectorView$OnColorChangedListener
{
  private Dialog dialog;
  private EditText inputEditText;
  private TextView sendButton;
  private RelativeLayout inputContainer;
  private View panel;
  private View toolbar;
  private ColorSelectorView colorSelector;
  private SoftInputDetectView softInputDetector;
  private InputMethodManager inputMethodManager;
  private Context context;
  private String textDraft;
  /**
   * Pixel value of 88dp, subtracted from the detected height when the input area is resized in
   * landscape.
   */
  private int offsetPx;
  /**
   * Keyboard height in pixels, as stored through setKeyboardHeight. It becomes the input container
   * height when a locked color shows the panel in portrait.
   */
  private int keyboardHeight;
  /**
   * Hex of the last color reported by the selector. It is null until the first change, and
   * getSelectedColorHex maps null to white.
   */
  private String selectedColorHex;
  private View.OnClickListener sendClickListener = new BarrageEditSendClickListener(this);
  private View.OnClickListener panelClickListener = new BarrageEditCloseClickListener(this);
  private DialogInterface.OnCancelListener cancelListener = new BarrageEditCancelListener(this);
  private VipComicBarrageEditHelper$IBarrageListener listener;
  private final boolean landscape;
  /**
   * Written by the listener classes through setInputHidden; onColorChanged reads it to choose
   * between the keyboard and the task panel.
   */
  private boolean inputHidden;
  private View landscapeView;
  private TextView titleLabel;
  private TextView firstTaskButton;
  /**
   * Set only when a locked color with tasks is chosen, so otherwise it keeps the URL from an
   * earlier color.
   */
  private String firstTaskUrl;
  private TextView secondTaskButton;
  private String secondTaskUrl;

  // Accessors used by the listener classes
  public static int getKeyboardHeight(VipComicBarrageEditHelper helper)
  {
    return helper.keyboardHeight;
  }

  /**
   * Returns the value it stores, so a listener can assign and use it in one expression.
   */
  public static int setKeyboardHeight(VipComicBarrageEditHelper helper, int keyboardHeight)
  {
    helper.keyboardHeight = keyboardHeight;
    return keyboardHeight;
  }

  public static Context getContext(VipComicBarrageEditHelper helper)
  {
    return helper.context;
  }

  public static View getPanel(VipComicBarrageEditHelper helper)
  {
    return helper.panel;
  }

  public static InputMethodManager getInputMethodManager(VipComicBarrageEditHelper helper)
  {
    return helper.inputMethodManager;
  }

  public static EditText getInputEditText(VipComicBarrageEditHelper helper)
  {
    return helper.inputEditText;
  }

  public static RelativeLayout getInputContainer(VipComicBarrageEditHelper helper)
  {
    return helper.inputContainer;
  }

  public static ColorSelectorView getColorSelector(VipComicBarrageEditHelper helper)
  {
    return helper.colorSelector;
  }

  public static SoftInputDetectView getSoftInputDetector(VipComicBarrageEditHelper helper)
  {
    return helper.softInputDetector;
  }

  public static VipComicBarrageEditHelper$IBarrageListener getListener(VipComicBarrageEditHelper helper)
  {
    return helper.listener;
  }

  public static String getTextDraft(VipComicBarrageEditHelper helper)
  {
    return helper.textDraft;
  }

  public static String setTextDraft(VipComicBarrageEditHelper helper, String textDraft)
  {
    helper.textDraft = textDraft;
    return textDraft;
  }

  public static void requestDismiss(VipComicBarrageEditHelper helper)
  {
    helper.dismissDialog();
  }

  public static boolean isInputHidden(VipComicBarrageEditHelper helper)
  {
    return helper.inputHidden;
  }

  public static boolean setInputHidden(VipComicBarrageEditHelper helper, boolean inputHidden)
  {
    helper.inputHidden = inputHidden;
    return inputHidden;
  }

  public static int getOffsetPx(VipComicBarrageEditHelper helper)
  {
    return helper.offsetPx;
  }

  public static View getToolbar(VipComicBarrageEditHelper helper)
  {
    return helper.toolbar;
  }

  public static boolean isLandscape(VipComicBarrageEditHelper helper)
  {
    return helper.landscape;
  }

  public static View getLandscapeView(VipComicBarrageEditHelper helper)
  {
    return helper.landscapeView;
  }

  private VipComicBarrageEditHelper(Context context, VipComicBarrageEditHelper$IBarrageListener listener)
  {
    this.context = context;
    this.listener = listener;
    // Landscape mode is decided once, from the context's type. It fixes whether the close view is
    // set up and how the input area is sized.
    this.landscape = (context instanceof VipComicLandReadingActivity);
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. Adding 0.5 before the int cast rounds to the nearest
    // pixel, so density 3 gives 264 px.
    this.offsetPx = ((int)(0.5F + TypedValue.applyDimension(1, 88.0F, this.context.getResources().getDisplayMetrics())));
    initDialog(context);
  }

  private void initDialog(Context context)
  {
    this.dialog = new Dialog(context, R.style.MediaDanmuEditDialogStyle);
    View contentView = View.inflate(context, R.layout.vip_comic_complain_edit_layout, null);
    contentView.setOnClickListener(this.panelClickListener);
    // The layout's root is cast directly, so it must be a SoftInputDetectView. It takes
    // panelClickListener and reports keyboard state changes to BarrageEditSoftInputListener.
    this.softInputDetector = ((SoftInputDetectView)contentView);
    this.softInputDetector.setOnImStateChangedListener(new BarrageEditSoftInputListener(this));
    this.dialog.setContentView(contentView);
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setOnCancelListener(this.cancelListener);
    this.dialog.setOnShowListener(new BarrageEditShowListener(this));
    this.inputEditText = ((EditText)this.dialog.findViewById(R.id.complain_edit));
    this.sendButton = ((TextView)this.dialog.findViewById(R.id.send));
    this.sendButton.setOnClickListener(this.sendClickListener);
    this.inputContainer = ((RelativeLayout)this.dialog.findViewById(R.id.block));
    this.panel = this.dialog.findViewById(R.id.barrage_task_panel);
    ViewGroup.LayoutParams panelParams = this.panel.getLayoutParams();
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // The panel is as wide as the screen's shorter side minus 24dp, so it fits in both
    // orientations. For example, 1080×2340 at density 3 gives 1080 − 72 = 1008 px.
    panelParams.width = (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - (int)(24.0F * displayMetrics.density));
    this.panel.setLayoutParams(panelParams);
    this.toolbar = this.dialog.findViewById(R.id.barrage_task_panel_header);
    this.titleLabel = ((TextView)this.dialog.findViewById(R.id.task_description));
    this.firstTaskButton = ((TextView)this.dialog.findViewById(R.id.task_entry));
    this.firstTaskButton.setOnClickListener(this);
    this.secondTaskButton = ((TextView)this.dialog.findViewById(R.id.svip_entry));
    this.secondTaskButton.setOnClickListener(this);
    // landscapeView is looked up only here, so it stays null in portrait; onColorChanged touches
    // it only in its landscape branch.
    if (this.landscape)
    {
      this.landscapeView = this.dialog.findViewById(R.id.close);
      this.landscapeView.setVisibility(View.VISIBLE);
      this.landscapeView.setOnClickListener(this.panelClickListener);
    }
    this.colorSelector = ((ColorSelectorView)this.dialog.findViewById(R.id.color_selector));
    this.colorSelector.setOnColorChangedListener(this);
    // The initial state of the send button mirrors the selector's current lock, before any change
    // event arrives.
    this.sendButton.setEnabled(!this.colorSelector.isColorLocked());
    Window window = this.dialog.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    // -1 is MATCH_PARENT, which makes the dialog window full screen.
    attributes.width = -1;
    attributes.height = -1;
    window.setAttributes(attributes);
    // 1024 is FLAG_FULLSCREEN; clearing it keeps the status bar visible.
    window.clearFlags(1024);
    // 18 combines SOFT_INPUT_STATE_HIDDEN (2) and SOFT_INPUT_ADJUST_RESIZE (16): the keyboard
    // starts hidden and the window resizes when it opens.
    window.setSoftInputMode(18);
    // "input_method" is Context.INPUT_METHOD_SERVICE.
    this.inputMethodManager = ((InputMethodManager)this.context.getSystemService("input_method"));
  }

  public static VipComicBarrageEditHelper newInstance(Context context, VipComicBarrageEditHelper$IBarrageListener listener)
  {
    return new VipComicBarrageEditHelper(context, listener);
  }

  public void show()
  {
    // Without a context nothing is shown, although the dialog itself was already built in the
    // constructor.
    if (this.context == null)
      return;
    this.dialog.show();
  }

  public boolean isShowing()
  {
    return (this.dialog != null) && (this.dialog.isShowing());
  }

  public String getInputText()
  {
    return this.inputEditText.getText().toString();
  }

  public void clearInput()
  {
    this.inputEditText.setText("");
  }

  private void dismissDialog()
  {
    // Flag 2 is HIDE_NOT_ALWAYS. The keyboard is hidden before the dialog is closed.
    this.inputMethodManager.hideSoftInputFromWindow(this.inputEditText.getWindowToken(), 2);
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();
    // The context is cast without a check, so this path requires the helper to have been built
    // from a VipComicBaseReadingActivity.
    VipComicBarrageHelper.showBarrage((VipComicBaseReadingActivity)this.context);
  }

  /**
   * Called by the selector with the chosen color, its hex string and whether it is locked; the
   * listener is told first, then the send button and panels follow the lock.
   */
  @Override
  public void onColorChanged(int color, String colorHex, boolean locked)
  {
    this.inputEditText.setTextColor(color);
    this.selectedColorHex = colorHex;
    if (this.listener != null)
      this.listener.onColorChanged(color, locked);
    this.sendButton.setEnabled(!locked);
    if (locked)
    {
      DanmuColor danmuColor = this.colorSelector.getSelectedColor();
      // For a locked color, the panel is filled from the first one or two taskInfos entries. With
      // no tasks, the labels and URLs keep whatever they held before.
      if ((danmuColor != null) && (danmuColor.taskInfos != null) && (!danmuColor.taskInfos.isEmpty()))
      {
        DanmuColor.TaskInfo taskInfo = danmuColor.taskInfos.get(0);
        this.firstTaskUrl = taskInfo.url;
        this.titleLabel.setText(danmuColor.limitedMsg);
        this.firstTaskButton.setText(taskInfo.title);
        // Tasks beyond the second are ignored; with exactly one task the second button is hidden.
        if (danmuColor.taskInfos.size() >= 2)
        {
          DanmuColor.TaskInfo secondTaskInfo = danmuColor.taskInfos.get(1);
          this.secondTaskUrl = secondTaskInfo.url;
          this.secondTaskButton.setText(secondTaskInfo.title);
          this.secondTaskButton.setVisibility(View.VISIBLE);
        }
        else
        {
          this.secondTaskButton.setVisibility(View.GONE);
        }
      }
      // When inputHidden is set, the keyboard is only hidden. Otherwise the panel and toolbar
      // appear and the input container is resized to take the keyboard's place.
      if (this.inputHidden)
      {
        this.inputMethodManager.hideSoftInputFromWindow(this.inputEditText.getWindowToken(), 0);
      }
      else
      {
        this.panel.setVisibility(View.VISIBLE);
        this.toolbar.setVisibility(View.VISIBLE);
        if (!this.landscape)
        {
          ViewGroup.LayoutParams containerParams = this.inputContainer.getLayoutParams();
          // Portrait reuses the recorded keyboard height, so the panel occupies the same space the
          // keyboard did.
          containerParams.height = this.keyboardHeight;
          this.inputContainer.setLayoutParams(containerParams);
        }
        else
        {
          ViewGroup.LayoutParams containerParams = this.inputContainer.getLayoutParams();
          // Landscape uses the detector's measured height less offsetPx, e.g. 900 − 264 = 636 px,
          // and also shows the close view.
          containerParams.height = (this.softInputDetector.getDetectedHeight() - this.offsetPx);
          this.inputContainer.setLayoutParams(containerParams);
          this.landscapeView.setVisibility(View.VISIBLE);
        }
      }
    }
    else if (!this.inputHidden)
    {
      // An unlocked color with inputHidden false brings the keyboard back. With inputHidden true,
      // the panel and toolbar are collapsed instead.
      this.inputMethodManager.showSoftInput(this.inputEditText, 0);
    }
    else
    {
      this.panel.setVisibility(View.GONE);
      this.toolbar.setVisibility(View.GONE);
    }
    // Reporting runs only for a reading activity. Event 40102 is sent on every change, with a last
    // field of "2" when locked and "1" when not, and a locked color also sends 30020. colorId is
    // the index DanmuColorHelper returns for the current hex, turned into text.
    if (this.context instanceof VipComicBaseReadingActivity)
    {
      VipComicBaseReadingActivity activity = (VipComicBaseReadingActivity)this.context;
      VipComicReadingState readingState = activity.mReadingState;
      String pageInfo = readingState.currentPicId;
      String colorId = String.valueOf(DanmuColorHelper.indexOfColor(this.selectedColorHex));
      VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "40102", readingState.comicId, new String[] { readingState.comicId, readingState.getCurrentSectionId(), pageInfo, colorId, locked ? "2" : "1" });
      if (locked)
        VipComicReportUtils.report(activity.pluginRuntime, "3015", "1", "30020", readingState.comicId, new String[] { readingState.comicId, readingState.getCurrentSectionId(), pageInfo, colorId });
    }
  }

  public String getSelectedColorHex()
  {
    return this.selectedColorHex == null ? "#ffffff" : this.selectedColorHex;
  }

  public void postColorRefresh()
  {
    // Nothing happens unless the selector sets needRefresh. Otherwise BarrageEditRefreshTask is
    // queued on the UI handler and runs later on the main thread.
    if (this.colorSelector.needRefresh)
      ThreadManager.getUIHandler().post(new BarrageEditRefreshTask(this));
  }

  @Override
  public void onClick(View view)
  {
    String url;
    int i;
    // Maps the clicked view to its task URL and index. Any other view leaves url null, so nothing
    // opens and nothing is reported.
    if (view == this.firstTaskButton)
    {
      url = this.firstTaskUrl;
      i = 0;
    }
    else if (view == this.secondTaskButton)
    {
      url = this.secondTaskUrl;
      i = 1;
    }
    else
    {
      i = 0;
      url = null;
    }
    // An empty URL, or a context that is not a reading activity, skips both the navigation and the
    // report.
    if ((this.context instanceof VipComicBaseReadingActivity) && (!TextUtils.isEmpty(url)))
    {
      VipComicBaseReadingActivity activity = (VipComicBaseReadingActivity)this.context;
      // The second task (index 1) opens QQVasH5PayBrowserActivity with the URL in the "url" extra;
      // the intent is built against getOutActivity() but started from the activity. The first task
      // goes through VipComicManager.openUrl.
      if (i != 0)
      {
        Intent intent = new Intent(activity.getOutActivity(), QQVasH5PayBrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
      }
      else
      {
        VipComicManager.openUrl(activity, url);
      }
      VipComicReadingState readingState = activity.mReadingState;
      String colorId = String.valueOf(DanmuColorHelper.indexOfColor(this.selectedColorHex));
      // Event 40103 records the click with the current color's index, after navigation has been
      // started.
      VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "40103", readingState.comicId, new String[] { readingState.comicId, readingState.getCurrentSectionId(), readingState.currentPicId, colorId });
    }
  }
}
