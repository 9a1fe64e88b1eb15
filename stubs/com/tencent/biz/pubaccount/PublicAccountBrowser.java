/*
 * Stand-in for the host app's public account browser (com.tencent.biz.pubaccount.PublicAccountBrowser);
 * the plug-in uses only its share sheet item, the grid adapter of those items and the items'
 * view holder.
 */
package com.tencent.biz.pubaccount;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PublicAccountBrowser {
    public static class ActionSheetItem {
        public String label;
        public int iconRes;
        public boolean enabled;
        public int action;
    }

    public static class ActionSheetItemViewHolder {
        public ActionSheetItem item;
        public ImageView icon;
        public TextView label;
    }

    /** Shows each item as its icon above its label; the row's tag is its view holder. */
    public static class ActionSheetItemAdapter extends ArrayAdapter<ActionSheetItem> {
        public ActionSheetItemAdapter(Context context, int resource, List<ActionSheetItem> items) {
            super(context, resource, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActionSheetItemViewHolder holder;
            if (convertView == null || !(convertView.getTag() instanceof ActionSheetItemViewHolder)) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                holder = new ActionSheetItemViewHolder();
                holder.icon = new ImageView(getContext());
                holder.label = new TextView(getContext());
                holder.label.setGravity(Gravity.CENTER);
                row.addView(holder.icon);
                row.addView(holder.label);
                row.setTag(holder);
                convertView = row;
            } else {
                holder = (ActionSheetItemViewHolder) convertView.getTag();
            }
            ActionSheetItem item = getItem(position);
            holder.item = item;
            holder.label.setText(item.label);
            try {
                holder.icon.setImageResource(item.iconRes);
            } catch (Resources.NotFoundException e) {
                holder.icon.setImageDrawable(null);
            }
            convertView.setEnabled(item.enabled);
            return convertView;
        }
    }
}
