/*
 * Feeds the scroll reader's list, with each position mapping to one picture info. getView builds
 * or reuses a frame holding a full-size image view, a loading tip stacked on top of it and an
 * optional recommend view. The holder is refreshed with the position and the picture on each bind.
 * The frame is sized per item: screen width by the picture's display height, or the full screen
 * for the recommend page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrinor.R;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.reader.CompactBitmapDrawable;
import com.lanrinor.widget.reader.VipComicPagerLoading;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper$ScrollReaderHolder;

import java.util.List;

/**
 * Items of the scroll reader: each picture at screen width and its display height, or a tip with
 * the page number while it loads or its section is not bought.
 */
public class ScrollReaderAdapter extends BaseAdapter {
    final VipComicScrollReaderHelper helper;
    final List<ComicSectionPicInfo> picInfos;
    final VipComicBaseReadingActivity activity;

    public ScrollReaderAdapter(VipComicScrollReaderHelper helper, List<ComicSectionPicInfo> picInfos, VipComicBaseReadingActivity activity) {
        this.helper = helper;
        this.picInfos = picInfos;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.picInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.picInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComicSectionPicInfo info = this.picInfos.get(position);
        VipComicScrollReaderHelper$ScrollReaderHolder holder;
        // A recycled view is reused only when its tag is this holder type; otherwise a new frame
        // is built, with the image and the tip both filling it.
        if (convertView == null || !(convertView.getTag() instanceof VipComicScrollReaderHelper$ScrollReaderHolder)) {
            Context context = this.activity;
            FrameLayout layout = new FrameLayout(context);
            holder = new VipComicScrollReaderHelper$ScrollReaderHolder();
            holder.imageView = new ImageView(context);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            layout.addView(holder.imageView, new FrameLayout.LayoutParams(-1, -1));
            holder.tipView = new VipComicPagerLoading(context);
            layout.addView(holder.tipView, new FrameLayout.LayoutParams(-1, -1));
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (VipComicScrollReaderHelper$ScrollReaderHolder) convertView.getTag();
        }
        holder.picInfo = info;
        holder.barragePic = info;
        // Every bind marks the holder as needing preparation and as dirty, and records the
        // position as its offset.
        holder.needsPrepare = true;
        holder.dirty = true;
        holder.offset = position;
        if (info.mComicRecommendPageInfo != null) {
            // The recommend page after the last picture fills the screen.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(VipComicScrollReaderHelper.getScreenWidth(this.helper), this.activity.mScreenHeight));
            // The recommend view is inflated once per holder, in the landscape or portrait layout
            // that matches the mode, and is kept for later binds.
            if (holder.recommendView == null) {
                holder.recommendView = this.activity.getLayoutInflater().inflate(this.activity.isLandscapeMode()
                        ? R.layout.reader_recommend_layout_land : R.layout.reader_recommend_layout_portrait, (ViewGroup) convertView, false);
                ((ViewGroup) convertView).addView(holder.recommendView);
            }
            holder.imageView.setVisibility(View.GONE);
            holder.tipView.setVisibility(View.GONE);
            holder.recommendView.setVisibility(View.VISIBLE);
            this.helper.bindRecommendPage(holder.recommendView, info.mComicRecommendPageInfo, null);
            return convertView;
        }
        // A holder that showed the recommend page before hides that view when it is bound to a
        // picture.
        if (holder.recommendView != null) {
            holder.recommendView.setVisibility(View.GONE);
        }
        convertView.setLayoutParams(new ViewGroup.LayoutParams(VipComicScrollReaderHelper.getScreenWidth(this.helper), info.dstHeight));
        // A recycled bitmap cannot be drawn, so it falls back to the tip just like a missing one.
        if (info.bitmap != null && !info.bitmap.isRecycled()) {
            holder.imageView.setImageDrawable(new CompactBitmapDrawable(this.activity.getResources(), info.bitmap));
            holder.imageView.setVisibility(View.VISIBLE);
            holder.tipView.setVisibility(View.GONE);
        } else {
            holder.imageView.setImageDrawable(null);
            holder.imageView.setVisibility(View.GONE);
            // The main tip shows the 1-based page number, so info.index 0 shows page 1.
            String mainText = "第" + (info.index + 1) + "页";
            String subText = "图片加载中";
            ComicSection section = this.activity.mReadingState.getSectionById(info.sectionId);
            // The pay states are checked before the load-failed state. A section with payFlag 1, 2
            // or 3 shows the buying, failed or cancelled text with its name; only when none
            // applies does mState 1 change the subtext to the tap-to-retry text.
            if (section != null && section.payFlag == 1) {
                mainText = "正在购买" + section.name;
            } else if (section != null && section.payFlag == 2) {
                mainText = section.name + "购买失败";
                subText = "";
            } else if (section != null && section.payFlag == 3) {
                mainText = section.name + "购买已取消";
                subText = "";
            } else if (info.mState == 1) {
                subText = "加载失败, 点击重试";
            }
            holder.tipView.setText(mainText);
            holder.tipView.setSubText(subText);
            holder.tipView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
