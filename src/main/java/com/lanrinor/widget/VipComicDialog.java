/*
 * Builds and shows a promotional dialog described by a JSON string. The constructor runs setup.
 * setup creates the Dialog, has parseJson copy the JSON fields into public fields, and has
 * initView inflate one of three layouts chosen by the style number and attach listeners that
 * receive this instance. If a background URL was given, setup hands off to loadBackground, which
 * either finds the image already cached under a name from hashFileName or posts a download task.
 * Otherwise setup shows the dialog at once and may schedule dismissRunnable on the main-thread
 * handler. The static shown flag is shared by every instance, so show() displays only one dialog
 * at a time and dismiss() frees the slot.
 */
package com.lanrinor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.vip.DownloadTask;

import cooperation.comic.VipComicReportUtils;

import java.io.File;

import org.json.JSONObject;

import unnamed.VipComicDialogBackgroundRunnable;
import unnamed.VipComicDialogCloseClickListener;
import unnamed.VipComicDialogDismissListener;
import unnamed.VipComicDialogDismissRunnable;
import unnamed.VipComicDialogDownloadListener;
import unnamed.VipComicDialogDownloadRunnable;
import unnamed.VipComicDialogKeyListener;
import unnamed.VipComicDialogLayoutClickListener;
import unnamed.VipComicDialogStyle1ButtonListener;
import unnamed.VipComicDialogStyle2ButtonListener;
import com.lanrinor.R;

public class VipComicDialog
{
    /**
     * Static, so one flag covers every instance. show() sets it before showing and clears it if
     * showing fails, and dismiss() clears it. While it is set, a show() call on any instance only
     * sends a failure report.
     */
    public static boolean shown = false;
    protected Dialog dialog = null;
    public View contentView = null;

    /**
     * Display density from setup, used by createIconLayout to turn dp sizes into pixels. It stays
     * 0 if setup returned early on null input.
     */
    public float density;
    public String title = null;
    /**
     * Comma-separated icon ids from the "icons" key, turned into drawables by createIconLayout.
     */
    public String iconIds = null;
    public String itemText = null;
    public String buttonText = null;
    public String giftId = null;
    public String gotoUrl = null;
    public String bgUrl = null;
    public String downloadPath = null;
    /**
     * The default 0 matches no style, so a JSON without "style" makes initView return false and
     * nothing is shown.
     */
    public int styleType = 0;
    public int webviewMode = 0;
    public boolean autoDismiss = false;
    /**
     * Delay before dismissRunnable runs when autoDismiss is set. postDelayed reads it in
     * milliseconds, so 3000 is three seconds. No JSON key sets it.
     */
    public int displayDuration = 3000;
    public VipComicPluginRuntime pluginRuntime = null;

    /**
     * Instance constants compared against styleType. Styles 1 and 2 share a layout and differ only
     * in the confirm-button listener.
     */
    public final int STYLE_1 = 1;
    public final int STYLE_2 = 2;
    public final int STYLE_3 = 3;
    public final int STYLE_4 = 4;

    /**
     * Icon ids accepted in the "icons" list, each mapped to one drawable in createIconLayout.
     */
    public final int ICON_TYPE_1 = 1;
    public final int ICON_TYPE_2 = 2;
    public final int ICON_TYPE_3 = 3;
    public final int ICON_TYPE_4 = 4;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built once per instance with a reference to it. setup posts dismissRunnable after the
     * display delay, and loadBackground posts showRunnable when the background file is already
     * cached.
     */
    public Runnable dismissRunnable = new VipComicDialogDismissRunnable(this);
    public Runnable showRunnable = new VipComicDialogBackgroundRunnable(this);

    // Gives the helper classes access to the private background setter.
    public static boolean applyBackground(VipComicDialog dialog, String filePath)
    {
        return dialog.setBackground(filePath);
    }

    public VipComicDialog(Context context, String configData)
    {
        setup(context, R.style.comicTransparentDialog, configData);
    }

    /**
     * Order matters. The Dialog must exist before initView sets its content view, and parseJson
     * must fill styleType and bgUrl before initView and the background check read them. A null
     * context or config returns before anything is built and leaves dialog null, so a later show()
     * cannot display anything.
     */
    public void setup(Context context, int style, String configData)
    {
        if ((null == context) || (null == configData))
        {
            return;
        }
        pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
        dialog = new Dialog(context, style);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new VipComicDialogDismissListener(this));
        density = context.getResources().getDisplayMetrics().density;
        // A false from parseJson or initView stops here: the Dialog has been created but is never
        // shown, and no report is sent.
        boolean res = parseJson(configData);
        if (true == res)
        {
            res = initView(context);
        }
        if (true == res)
        {
            // setup returns right after starting loadBackground, so on this path it neither shows
            // the dialog nor schedules the auto-dismiss.
            if (false == TextUtils.isEmpty(bgUrl))
            {
                loadBackground(context, bgUrl);
                return;
            }
            show();
            if (true == autoDismiss) {
                handler.postDelayed(dismissRunnable, displayDuration);
            }
        }
    }

    /**
     * Returns false only when config is not a valid JSON object; missing keys fall back to
     * defaults. Text keys default to null, while "gotourl" and "bgurl" default to an empty string
     * and are percent-decoded. An absent background therefore leaves bgUrl empty, and setup takes
     * the direct-show path.
     */
    public boolean parseJson(String config)
    {
        boolean res = false;
        try
        {
            JSONObject jsonObj = new JSONObject(config);
            styleType = jsonObj.optInt("style", 0);
            title = jsonObj.optString("title", null);
            iconIds = jsonObj.optString("icons", null);
            itemText = jsonObj.optString("itext", null);
            buttonText = jsonObj.optString("btext", null);
            giftId = jsonObj.optString("giftid", null);

            gotoUrl = Uri.decode(jsonObj.optString("gotourl", ""));
            webviewMode = jsonObj.optInt("webview", 0);
            bgUrl = Uri.decode(jsonObj.optString("bgurl", ""));
            autoDismiss = jsonObj.optBoolean("dismiss", false);
            res = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Picks a layout by styleType. Styles 1 and 2 inflate the same layout with an icon row and a
     * confirm button, style 3 inflates a plain layout, and style 4 inflates a layout whose main
     * area and key events get listeners. Any other value returns false before a content view is
     * set. Every accepted style then gets the title rendered as HTML and a close listener, each
     * only when the layout has the matching view.
     */
    public boolean initView(Context context)
    {
        boolean res = false;
        if ((STYLE_1 == styleType) || (STYLE_2 == styleType))
        {
            // Only this inflation is guarded; a failure returns false, so setup shows nothing.
            try
            {
                contentView = LayoutInflater.from(context).inflate(R.layout.vip_comic_dialog_1, null);
            }
            catch (Throwable ignore)
            {
                return res;
            }
            dialog.setContentView(contentView);

            RelativeLayout iconUpperLayout = (RelativeLayout)contentView.findViewById(R.id.iconUpperLayout);
            LinearLayout iconLayout = createIconLayout(context);
            if ((null != iconUpperLayout) && (null != iconLayout)) {
                iconUpperLayout.addView(iconLayout);
            }
            Button confirmBtn = (Button)contentView.findViewById(R.id.confirm_btn);
            if (STYLE_1 == styleType)
            {
                if (false == TextUtils.isEmpty(buttonText)) {
                    confirmBtn.setText(buttonText);
                }
                confirmBtn.setOnClickListener(new VipComicDialogStyle1ButtonListener(this, context));
            }
            else if (STYLE_2 == styleType)
            {
                if (false == TextUtils.isEmpty(buttonText)) {
                    confirmBtn.setText(buttonText);
                }
                confirmBtn.setOnClickListener(new VipComicDialogStyle2ButtonListener(this, context));
            }
        }
        else if (STYLE_3 == styleType)
        {
            contentView = LayoutInflater.from(context).inflate(R.layout.vip_comic_dialog_2, null);
            dialog.setContentView(contentView);
        }
        else
        {
            if (STYLE_4 != styleType) {
                return res;
            }
            contentView = LayoutInflater.from(context).inflate(R.layout.vip_comic_dialog_3, null);
            dialog.setContentView(contentView);

            RelativeLayout bgUpperView = (RelativeLayout)contentView.findViewById(R.id.main_layout);
            if (null != bgUpperView) {
                bgUpperView.setOnClickListener(new VipComicDialogLayoutClickListener(this));
            }
            dialog.setOnKeyListener(new VipComicDialogKeyListener(this));
        }
        TextView titleView = (TextView)contentView.findViewById(R.id.upper_title);
        if ((false == TextUtils.isEmpty(title)) && (null != titleView)) {
            titleView.setText(Html.fromHtml(title));
        }
        ImageView closeView = (ImageView)contentView.findViewById(R.id.upper_close_btn);
        if (null != closeView) {
            closeView.setOnClickListener(new VipComicDialogCloseClickListener(this));
        }
        res = true;
        return res;
    }

    /**
     * Builds a horizontal row of icons followed by an optional text label, with sizes scaled by
     * density. For example, icons "2,3" at density 2.0 give two 48-pixel squares, the second with
     * a 20-pixel left gap, and the row gets a 14-pixel top margin. The label gets the same gap
     * only if any icons were listed.
     */
    private LinearLayout createIconLayout(Context context)
    {
        LinearLayout iconLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutEntry = new LinearLayout.LayoutParams(-2, -2);
        // The cast truncates: at density 1.5 the 10.5-pixel margin becomes 10.
        layoutEntry.topMargin = ((int)(7.0F * density));
        layoutEntry.gravity = 17;
        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
        iconLayout.setLayoutParams(layoutEntry);

        float iconWidth = 24.0F * density;
        float iconHeight = 24.0F * density;
        float itemMargin = 10.0F * density;
        Drawable imgDrawable = new ColorDrawable(16777215);
        if (false == TextUtils.isEmpty(iconIds))
        {
            String[] ids = iconIds.split(",");
            for (int i = 0; i < ids.length; i++)
            {
                ImageView imgView = new ImageView(context);
                LinearLayout.LayoutParams imgViewEntry = new LinearLayout.LayoutParams((int)iconWidth, (int)iconHeight);
                imgViewEntry.gravity = 17;
                // Only the first icon has no left margin, so gaps appear between icons but not
                // before the first.
                if (0 == i) {
                    imgViewEntry.leftMargin = 0;
                } else {
                    imgViewEntry.leftMargin = ((int)itemMargin);
                }
                imgView.setLayoutParams(imgViewEntry);
                imgDrawable = null;
                // Ids must be integers separated by commas; spaces around an id are ignored. An
                // entry such as "x" throws NumberFormatException, which is not caught anywhere in
                // setup(). An id outside 1 to 4 gives a null background, so its slot stays empty
                // but still takes up space.
                int id = Integer.parseInt(ids[i].trim());
                if (ICON_TYPE_2 == id) {
                    imgDrawable = context.getResources().getDrawable(R.drawable.mengdian);
                } else if (ICON_TYPE_3 == id) {
                    imgDrawable = context.getResources().getDrawable(R.drawable.libao);
                } else if (ICON_TYPE_4 == id) {
                    imgDrawable = context.getResources().getDrawable(R.drawable.zhekou);
                } else if (ICON_TYPE_1 == id) {
                    imgDrawable = context.getResources().getDrawable(R.drawable.xianmian);
                }
                imgView.setBackgroundDrawable(imgDrawable);
                iconLayout.addView(imgView);
            }
        }
        if (false == TextUtils.isEmpty(itemText))
        {
            TextView itkView = new TextView(context);
            LinearLayout.LayoutParams iconViewEntry = new LinearLayout.LayoutParams(-2, -2);
            iconViewEntry.gravity = 17;
            if (TextUtils.isEmpty(iconIds)) {
                iconViewEntry.leftMargin = 0;
            } else {
                iconViewEntry.leftMargin = ((int)itemMargin);
            }
            itkView.setLayoutParams(iconViewEntry);
            // Single line with an end ellipsis, so long label text is cut rather than wrapped.
            itkView.setSingleLine(true);
            itkView.setText(itemText);
            itkView.setTextColor(Color.parseColor("#ffffff"));
            itkView.setEllipsize(TextUtils.TruncateAt.END);
            float textSize = (float)(6.0F * density + 0.5D);
            itkView.setGravity(Gravity.CENTER);
            iconLayout.addView(itkView);
        }
        return iconLayout;
    }

    /**
     * Sends one report per call, tagged with a style-specific code: "0" when this call shows the
     * dialog, "-1" when the dialog was never built, fails to show or another one is already
     * showing. No report is sent for a style outside 1 to 4.
     */
    public void show()
    {
        if (dialog != null)
        {
            if (false == shown)
            {
                // Set before dialog.show(), and cleared again if dialog.show() throws.
                shown = true;
                try
                {
                    dialog.show();
                }
                catch (Exception ignore) { shown = false; }
                if (STYLE_1 == styleType) {
                    VipComicReportUtils.report(pluginRuntime, "3011", "1", "30009", shown ? "0" : "-1", new String[0]);
                } else if (STYLE_2 == styleType) {
                    VipComicReportUtils.report(pluginRuntime, "3013", "1", "30011", shown ? "0" : "-1", new String[0]);
                } else if (STYLE_3 == styleType) {
                    VipComicReportUtils.report(pluginRuntime, "3010", "1", "30008", shown ? "0" : "-1", new String[0]);
                } else if (STYLE_4 == styleType) {
                    VipComicReportUtils.report(pluginRuntime, "3012", "1", "30010", shown ? "0" : "-1", new String[0]);
                }
            }
            else
            {
                // Reached when some instance is already marked shown; this dialog is not shown,
                // and the report carries the failure code.
                if (STYLE_1 == styleType) {
                    VipComicReportUtils.report(pluginRuntime, "3011", "1", "30009", "-1", new String[0]);
                } else if (STYLE_2 == styleType) {
                    VipComicReportUtils.report(pluginRuntime, "3013", "1", "30011", "-1", new String[0]);
                } else if (STYLE_3 == styleType) {
                    VipComicReportUtils.report(pluginRuntime, "3010", "1", "30008", "-1", new String[0]);
                } else if (STYLE_4 == styleType) {
                    VipComicReportUtils.report(pluginRuntime, "3012", "1", "30010", "-1", new String[0]);
                }
            }
        }
        else
        {
            if (STYLE_1 == styleType) {
                VipComicReportUtils.report(pluginRuntime, "3011", "1", "30009", "-1", new String[0]);
            } else if (STYLE_2 == styleType) {
                VipComicReportUtils.report(pluginRuntime, "3013", "1", "30011", "-1", new String[0]);
            } else if (STYLE_3 == styleType) {
                VipComicReportUtils.report(pluginRuntime, "3010", "1", "30008", "-1", new String[0]);
            } else if (STYLE_4 == styleType) {
                VipComicReportUtils.report(pluginRuntime, "3012", "1", "30010", "-1", new String[0]);
            }
        }
    }

    public void dismiss()
    {
        if (dialog != null)
        {
            // Cleared before dismissing, so an exception from dialog.dismiss() cannot leave the
            // flag set and block every later show().
            shown = false;
            try
            {
                dialog.dismiss();
            }
            catch (Exception ignore) {}
        }
    }

    /**
     * Returns true only when the content view has a view with the background id and the file
     * decodes into a Drawable. A missing or undecodable file makes createFromPath return null, and
     * the method returns false without changing anything.
     */
    private boolean setBackground(String filePath)
    {
        boolean res = false;
        if (null == contentView) {
            return res;
        }
        if (TextUtils.isEmpty(filePath)) {
            return res;
        }
        RelativeLayout bgView = (RelativeLayout)contentView.findViewById(R.id.background);
        if (null == bgView) {
            return res;
        }
        Drawable bgUpperView = Drawable.createFromPath(filePath);
        if (null == bgUpperView) {
            return res;
        }
        bgView.setBackgroundDrawable(bgUpperView);
        res = true;
        return res;
    }

    /**
     * The cache file name depends only on the URL, so a URL downloaded before is reused without a
     * new download. On a cache hit showRunnable is posted to the main handler. Otherwise a
     * DownloadTask with forceDownload set targets that same path, gets a listener holding this
     * instance, and is posted to ThreadManager inside a runnable.
     */
    public void loadBackground(Context context, String bgUrl)
    {
        String cacheDir = VipComicDialog.getCacheDir();
        File dirFile = new File(cacheDir);
        if (false == dirFile.exists()) {
            dirFile.mkdirs();
        }
        downloadPath = (cacheDir + VipComicDialog.hashFileName(bgUrl));
        File downloadFile = new File(downloadPath);
        if (true == downloadFile.exists())
        {
            handler.post(showRunnable);
        }
        else
        {
            DownloadTask task = new DownloadTask(bgUrl, downloadFile);
            task.forceDownload = true;
            task.addListener(new VipComicDialogDownloadListener(this));
            ThreadManager.post(new VipComicDialogDownloadRunnable(this, task, context), 8, null, true);
        }
    }

    /**
     * Returns an empty string when external storage is not ready. Otherwise it returns the
     * absolute external storage root followed by a fixed subdirectory ending in a slash, so a file
     * name can be appended directly.
     */
    public static String getCacheDir()
    {
        String result = "";
        if (VipComicFileUtil.isExternalStorageReady()) {
            result = VipComicFileUtil.newBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/tencent/MobileQQ/lanrinor/dialogbg/").toString();
        }
        return result;
    }

    // Builds a file name from the hash codes of both halves of the string.
    public static String hashFileName(String str)
    {
        String result = "";
        // For "abcd", halfLen is 2, "ab" hashes to 97*31+98 = 3105 and "cd" to 99*31+100 = 3169,
        // giving "31053169". With an odd length the second half takes the extra character, and a
        // negative hash code keeps its minus sign in the name.
        int halfLen = str.length() / 2;
        String previous = str.substring(0, halfLen);
        String subsequent = str.substring(halfLen);
        int a = previous.hashCode();
        int b = subsequent.hashCode();
        result = String.valueOf(a) + String.valueOf(b);
        return result;
    }
}
