/*
 * Lets the user type text, shows a live word counter against a 100-word limit, and returns the
 * text to the calling screen. The input starts from the text extra, and each edit reaches
 * updateCounter through the TextWatcher callbacks. Confirm returns the text under the same extra
 * with RESULT_OK; if the text is over the limit, a toast is shown and the screen stays open
 * instead. Cancel finishes without setting a result. Each of the three outcomes is reported with
 * the ids read from the intent.
 */
package com.lanrinor.activity.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrinor.activity.VipComicBaseActivity;
import com.lanrinor.screenshot.utils.StringUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

import unnamed.ShowKeyboardRunnable;
import com.lanrinor.R;

public class VipComicDoodleAddTextActivity extends VipComicBaseActivity
        implements TextWatcher, View.OnClickListener {
    private EditText inputEditText;
    private TextView cancelView;
    private TextView confirmView;
    private TextView counterView;

    /**
     * Static, so one builder and its two spans are shared by every instance of this activity;
     * updateCounter clears the builder before each reuse.
     */
    private final static SpannableStringBuilder textCounter = new SpannableStringBuilder();
    private final static ForegroundColorSpan normalColorSpan = new ForegroundColorSpan(0xff777777);
    private final static ForegroundColorSpan overLimitColorSpan = new ForegroundColorSpan(0xffe34d4d);

    private String comicId;
    private String sectionId;
    private String pageId;
    private String bubbleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (systemBar != null) {
            systemBar.setStatusBarColor(0xff232323);
            systemBar.setStatusBarDarkMode(true);
        }
        overridePendingTransition(2130968604, 2130968598);
        inflateContent(R.layout.vip_comic_doodle_edit);

        inputEditText = (EditText) findViewById(R.id.vip_comic_doodle_edit);
        // The watcher is attached before setText, so prefilled text already triggers updateCounter
        // while counterView and confirmView are still unset; this is why updateCounter checks them
        // for null and is called again after the views are found.
        inputEditText.addTextChangedListener(this);
        String text = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            inputEditText.setText(text);
            // Places the cursor after the prefilled text.
            inputEditText.setSelection(text.length());
        }

        cancelView = (TextView) findViewById(R.id.top_bar_cancel);
        cancelView.setOnClickListener(this);
        confirmView = (TextView) findViewById(R.id.top_bar_finish);
        confirmView.setOnClickListener(this);
        counterView = (TextView) findViewById(R.id.vip_comic_doodle_words_tips);

        updateCounter(text);

        inputEditText.postDelayed(new ShowKeyboardRunnable(this), 200);
        // These ids are used only as fields of the reports sent from onClick.
        comicId = getIntent().getStringExtra("comicID");
        sectionId = getIntent().getStringExtra("comicSectionID");
        pageId = getIntent().getStringExtra("comicPageID");
        bubbleId = getIntent().getStringExtra("bubbleId");
    }

    /**
     * Rebuilds the counter from scratch on each call. Confirm is enabled for any non-zero count,
     * even one over the limit, so an over-limit confirm still reaches the toast in onClick.
     */
    private void updateCounter(CharSequence s) {
        textCounter.clear();
        textCounter.clearSpans();
        int wordCount = StringUtil.countWords(s);
        // Within the limit, for example 37 words, the text reads 37 / 100 entirely in the normal
        // colour.
        if (wordCount <= 100) {
            textCounter.append(wordCount + " / 100");
            textCounter.setSpan(normalColorSpan, 0, textCounter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // over the limit: show the negative overflow in the warning colour
            textCounter.append((100 - wordCount) + " / 100");
            // For 105 words the text is -5 / 100; errorLength is 2, so -5 takes the warning colour
            // and the normal span runs from index 3, after the space, to the end.
            int errorLength = String.valueOf(100 - wordCount).length();
            textCounter.setSpan(overLimitColorSpan, 0, errorLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textCounter.setSpan(normalColorSpan, errorLength + 1, textCounter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (counterView != null) {
            counterView.setText(textCounter);
        }
        if (confirmView != null) {
            confirmView.setEnabled(wordCount > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateCounter(s);
    }

    @Override
    public void onClick(View v) {
        // Cancel sets no result, so the caller gets the default cancelled result; the text entered
        // so far is still reported, with 1 in the outcome field.
        if (v == cancelView) {
            finish();
            overridePendingTransition(0, 2130968608);

            String text = "";
            if (inputEditText != null) {
                text = inputEditText.getText().toString();
            }
            int wordCount = StringUtil.countWords(text);

            VipComicReportUtils.report(this.pluginRuntime,
                    "3020",
                    "2",
                    "40067",
                    comicId,
                    new String[]{
                            sectionId,
                            pageId,
                            "1",
                            bubbleId,
                            String.valueOf(wordCount),
                            text}
            );
        } else if (v == confirmView) {
            String text = "";
            if (inputEditText != null) {
                text = inputEditText.getText().toString();
            }

            int wordCount = StringUtil.countWords(text);

            // Over 100 words, the toast is offset by the title bar height, the outcome is reported
            // as 3, and the early return keeps the activity open with no result set.
            if (wordCount > 100) {
                QQToast.makeText(this, getString(R.string.screenshot_addtext_too_many), 0).show(getTitleBarHeight());

                VipComicReportUtils.report(this.pluginRuntime,
                        "3020",
                        "2",
                        "40067",
                        comicId,
                        new String[]{
                                sectionId,
                                pageId,
                                "3",
                                bubbleId,
                                String.valueOf(wordCount),
                                text}
                );

                return;
            }

            // The result is set before finish so the caller receives the text under the same text
            // key it was read from.
            Intent data = new Intent();
            data.putExtra("text", text);
            setResult(Activity.RESULT_OK, data);

            if (QLog.isColorLevel()) {
                QLog.d("VipComicDoodleAddTextActivity", QLog.CLR, "Text: " + text);
            }

            finish();
            overridePendingTransition(0, 2130968608);

            // A successful confirm is reported with 2 in the outcome field, after finish has been
            // requested.
            VipComicReportUtils.report(this.pluginRuntime,
                    "3020",
                    "2",
                    "40067",
                    comicId,
                    new String[]{
                            sectionId,
                            pageId,
                            "2",
                            bubbleId,
                            String.valueOf(wordCount),
                            text}
            );
        }
    }
}
