/*
 * Vertical list of definition choices. setDefnList rebuilds one TextView per DefnUiInfo, tags each
 * row with its item and puts thin divider views between neighbours. The layout is the click
 * listener for every row. A click on a row that is not already selected moves the highlight colour
 * to it, turns all other rows white and passes the row's DefnUiInfo to the registered listener.
 */
package com.lanrinor.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.ArrayList;
import java.util.List;
import com.lanrinor.R;

public class DefnListLayout extends LinearLayout implements View.OnClickListener {
    DefnListLayout$OnItemClickListener itemClickListener;
    /**
     * Holds the text rows only, in list order; the dividers are children of the layout but are not
     * in this list.
     */
    List<TextView> itemViews = new ArrayList<>();
    TextView selectedView;

    public DefnListLayout(Context context) {
        this(context, null);
    }

    public DefnListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(DefnListLayout$OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Clears all children and rows before adding new ones, so each call replaces the whole list,
     * and a null list leaves it empty. When the list has items, selected and every item key must
     * be non-null, because each key is compared with selected.key.
     */
    public void setDefnList(List<DefnUiInfo> list, DefnUiInfo selected) {
        this.removeAllViews();
        itemViews.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DefnUiInfo defnUiInfo = list.get(i);
                TextView textView = new TextView(getContext());
                textView.setText(defnUiInfo.label);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setIncludeFontPadding(false);
                textView.setOnClickListener(this);
                if (defnUiInfo.key.equals(selected.key)) {
                    this.selectedView = textView;
                    textView.setTextColor(Color.parseColor(("#20C3ff")));
                } else {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTag(defnUiInfo);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textView.setPadding(0, AIOUtils.a(25.0f, this.getResources()), 0, AIOUtils.a(25.0f, this.getResources()));
                this.addView(textView, params);
                this.itemViews.add(textView);

                // A divider follows every row except the last, so three items give row, divider,
                // row, divider, row.
                if (i < list.size() - 1) {
                    View view = new View(this.getContext());
                    view.setBackgroundColor(this.getResources().getColor(R.color.comic_black_20_opacity));
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, AIOUtils.a(0.5f, this.getResources()));
                    this.addView(view, params);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            // Clicking the row that is already highlighted does nothing and does not call the
            // listener again.
            if (!textView.equals(selectedView)) {
                selectedView = textView;
                textView.setTextColor(Color.parseColor(("#20C3ff")));
                for (int i = 0; i < itemViews.size(); i++) {
                    if (!itemViews.get(i).equals(textView)) {
                        itemViews.get(i).setTextColor(Color.parseColor("#ffffff"));
                    }
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick((DefnUiInfo) v.getTag());
                }
            }

        }
    }
}
