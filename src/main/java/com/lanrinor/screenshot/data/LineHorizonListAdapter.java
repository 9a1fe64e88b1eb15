/*
 * Adapts a list of HorizontalStroke entries to a strip of swatches, drawing each stroke's drawable
 * and showing the check image only at the selected index. Both setters replace their state and
 * call notifyDataSetChanged, so the strip redraws at once.
 */
package com.lanrinor.screenshot.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.biz.qqstory.takevideo.view.widget.colorbar.stroke.HorizontalStroke;

import java.util.ArrayList;

import unnamed.LineViewHolder;
import com.lanrinor.R;

public class LineHorizonListAdapter extends BaseAdapter {
    ArrayList<HorizontalStroke> strokes = new ArrayList<HorizontalStroke>();
    Context context;
    int selectedIndex = -1;

    public LineHorizonListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy. The list must not be null, because
     * getCount calls size on it.
     */
    public void setStrokes(ArrayList<HorizontalStroke> strokes) {
        this.strokes = strokes;
        this.notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        // Any value is stored; -1, or an index outside the list, hides the check image on every
        // item.
        this.selectedIndex = index;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return strokes.size();
    }

    @Override
    public Object getItem(int position) {
        return strokes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineViewHolder holder;
        HorizontalStroke stroke = (HorizontalStroke) getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doodle_line_color, parent, false);
            holder = new LineViewHolder(this);
            holder.firstImage = (ImageView) convertView.findViewById(R.id.iv_item_doodle_color_point);
            holder.secondImage = (ImageView) convertView.findViewById(R.id.iv_item_doodle_color_selected);
            convertView.setTag(holder);
        } else {
            holder = (LineViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled view still holds the previous item's drawable and
        // check visibility.
        holder.firstImage.setImageDrawable(stroke.drawable);

        if (position == this.selectedIndex) {
            holder.secondImage.setVisibility(View.VISIBLE);
        } else {
            holder.secondImage.setVisibility(View.GONE);
        }
        return convertView;
    }


}
