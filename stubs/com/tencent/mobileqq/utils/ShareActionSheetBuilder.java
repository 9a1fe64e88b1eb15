/*
 * Stand-in for the host app's share sheet (com.tencent.mobileqq.utils.ShareActionSheetBuilder): a
 * plain light dialog listing the items' labels in dark text; each row's tag is its
 * ActionSheetItemViewHolder, and a click goes to the item click listener. Only the members the
 * plug-in calls.
 */
package com.tencent.mobileqq.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ShareActionSheetBuilder {
    private final Activity activity;
    private Dialog dialog;
    private CharSequence title;
    private final ArrayList<ActionSheetItem> items = new ArrayList<ActionSheetItem>();
    private AdapterView.OnItemClickListener itemClickListener;

    public static class ActionSheetItem {
        public int action;
        public String label;
        public int icon;
        public boolean iconNeedBg;
        public String extra;
    }

    public static class ActionSheetItemViewHolder {
        public ActionSheetItem item;
    }

    public ShareActionSheetBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setActionSheetTitle(CharSequence title) {
        this.title = title;
    }

    public void setActionSheetItems(List<ActionSheetItem>[] rows) {
        this.items.clear();
        for (int i = 0; rows != null && i < rows.length; i++) {
            if (rows[i] != null) {
                this.items.addAll(rows[i]);
            }
        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void show() {
        if (this.dialog == null) {
            ListView list = new ListView(this.activity);
            list.setAdapter(new ArrayAdapter<ActionSheetItem>(this.activity, android.R.layout.simple_list_item_1, this.items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    ActionSheetItemViewHolder holder = new ActionSheetItemViewHolder();
                    holder.item = getItem(position);
                    view.setText(holder.item.label);
                    view.setTag(holder);
                    return view;
                }
            });
            list.setOnItemClickListener(this.itemClickListener);
            this.dialog = new Dialog(this.activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
            this.dialog.setTitle(this.title);
            this.dialog.setContentView(list);
        }
        this.dialog.show();
    }

    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
