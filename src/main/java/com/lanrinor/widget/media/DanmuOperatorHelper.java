/*
 * Builds and runs a full-screen dialog where the user types danmu text and presses send. The
 * private constructor, reached through create, inflates the editor layout. It hands the root view,
 * text field and send button to listener objects that each hold this helper, and those objects
 * read its private state through the static accessors at the end. show displays the dialog only
 * while a context is held, detach drops that context, and dismissDialog hides the soft keyboard
 * before closing.
 */
package com.lanrinor.widget.media;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.DanmuCancelListener;
import unnamed.DanmuCloseClickListener;
import unnamed.DanmuSendListener;
import unnamed.DanmuLengthWatcher;
import com.lanrinor.R;

public class DanmuOperatorHelper {
    /**
     * 输入要显示的弹幕文字
     */
    private EditText editText;

    /**
     * 发动弹幕消息按钮
     */
    private TextView sendButton;

    InputMethodManager inputMethodManager;
    /**
     * 显示输入弹幕参数的窗口
     */
    private Dialog dialog;

    private Context context;
    private DanmuOperatorHelper$IDanmuListener listener;
    //接收输入的弹幕信息
    private String text;

    /**
     * 对话框被取消时的监听器
     */
    private DialogInterface.OnCancelListener cancelListener = new DanmuCancelListener(this);


    /**
     * Runs once, from the constructor, and only with a non-null context. Afterwards dialog,
     * editText, sendButton and inputMethodManager are all set, and dismissDialog reads two of them
     * without a null check.
     */
    private void initDialog(Context context) {
        dialog = new Dialog(context, R.style.DanmuDialogStyle);

        View view = View.inflate(context, R.layout.danmu_editor_layout, null);
        view.setOnClickListener(rootClickListener);

        dialog.setContentView(view);
        // A touch outside the content cancels the dialog, and that cancellation goes to
        // cancelListener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(cancelListener);

        editText = (EditText) dialog.findViewById(R.id.danmu_edit_text);
        editText.addTextChangedListener(textWatcher);
        sendButton = (TextView) dialog.findViewById(R.id.send_btn);
        sendButton.setOnClickListener(sendClickListener);

        // The window fills the screen in both directions and drops FLAG_FULLSCREEN. It asks for
        // the soft keyboard to be shown and pans the content instead of resizing when the keyboard
        // appears.
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                |  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Field initializers run before the constructor body, so this listener and the two below
     * already exist when the constructor calls initDialog, although they are declared after it.
     */
    private View.OnClickListener rootClickListener = new DanmuCloseClickListener(this);

    /**
     * 点击“发送”按钮后，激发事件：
     * 将它设置给{@link #sendButton}，
     * 则当用户点击按钮后，会调用它的onClick函数；
     */
    private View.OnClickListener sendClickListener =new DanmuSendListener(this);
    private TextWatcher textWatcher = new DanmuLengthWatcher(this);

    public static DanmuOperatorHelper create(Context context, DanmuOperatorHelper$IDanmuListener listener) {
        return new DanmuOperatorHelper(context, listener);
    }

    /**
     * 显示发送弹幕时的提示对话框
     */
    public void show(){
        //弹幕编辑框是在当前界面弹出
        if (context != null) {
            // A helper built with a null context has no dialog at all. A detached one keeps its
            // dialog but no longer shows it.
            dialog.show();
        }
    }

    /**
     * 关闭弹幕编辑对话框
     */
    private void dismissDialog() {
        // The helper must have been built with a context, because editText and inputMethodManager
        // are used directly. The keyboard is hidden first, and then the dialog is dismissed only
        // if it exists and is showing.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private DanmuOperatorHelper(Context context, DanmuOperatorHelper$IDanmuListener listener) {
        this.context = context;
        this.listener = listener;
        if (context != null) {
            initDialog(context);
        }
    }

    /**
     * Only the context is cleared; the dialog and listener stay, and later show calls do nothing.
     */
    public void detach(){
        this.context = null;
    }

    // accessors used by the editor's helper classes
    public static void dismiss(DanmuOperatorHelper helper) {
        helper.dismissDialog();
    }

    public static Context getContext(DanmuOperatorHelper helper) {
        return helper.context;
    }

    public static EditText getEditText(DanmuOperatorHelper helper) {
        return helper.editText;
    }

    public static DanmuOperatorHelper$IDanmuListener getListener(DanmuOperatorHelper helper) {
        return helper.listener;
    }

    public static String getText(DanmuOperatorHelper helper) {
        return helper.text;
    }

    public static String setText(DanmuOperatorHelper helper, String text) {
        return helper.text = text;
    }
}
