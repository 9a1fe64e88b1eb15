/*
 * Adapts a list of bubbles to a horizontal bottom bar, showing each bubble's cached thumbnail and
 * a darker background for the selected position. The constructor copies the bubbles into the
 * adapter's own list, so later changes to the caller's list are not shown.
 */
package com.lanrinor.screenshot.data;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.HorizonViewHolder;
import com.lanrinor.R;

/**
 * 底部bottom横向列表
 */
public class HorizonListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private int selectedPosition = -1;

    private List<BubbleBasicInfo> bubbles = new ArrayList<BubbleBasicInfo>();

    Context context;

    public HorizonListAdapter(Context context, List<BubbleBasicInfo> bubbles) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (null != bubbles && bubbles.size() > 0) {
            this.bubbles.addAll(bubbles);
        }
    }

    public void setSelectedPosition(int selected) {
        // The current value and -1 are both ignored, so once a selection is set it cannot be
        // cleared. The redraw is skipped while the list is empty.
        if (this.selectedPosition != selected && selected != -1) {
            this.selectedPosition = selected;
            if (this.bubbles.size() > 0) {
                this.notifyDataSetChanged();
            }
        }
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public int getCount() {
        return this.bubbles.size();
    }

    @Override
    public Object getItem(int i) {
        return this.bubbles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HorizonViewHolder holder;
        if (view == null) {
            holder = new HorizonViewHolder(this);
            view = this.inflater.inflate(R.layout.doodle_bottom_bar_item, viewGroup, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (null != lp) {
                // Each cell gets an equal share of the screen width, for example 1080 px over 6
                // bubbles is 180 px. The width is set only when a view is inflated, so recycled
                // views keep their earlier width.
                lp.width = DoodleConstant.getScreenWidth() / getCount();
                view.setLayoutParams(lp);
            }

            holder.image = (ImageView) view.findViewById(R.id.doodle_bubble_image);

            view.setTag(holder);
        } else {
            holder = (HorizonViewHolder) view.getTag();
        }

        // Bitmaps come from the shared BubbleBasicInfo cache, so rebinding a recycled view does
        // not reload the asset unless the cached bitmap was recycled.
        holder.image.setImageBitmap(this.bubbles.get(i).getThumbBitmap(this.context));
        if (selectedPosition == i) {
            view.setBackgroundColor(Color.DKGRAY);
        } else {
            view.setBackgroundColor(0xFF363636);
        }

        return view;
    }


}
