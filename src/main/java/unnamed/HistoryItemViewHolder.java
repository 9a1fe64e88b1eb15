package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinor.widget.VipComicHistoryImageView;

/**
 * Views of one reading-history item, kept in the item view's tag.
 */
public class HistoryItemViewHolder {
    /**
     * Filled once per item view and kept in its tag, so the views are not looked up again.
     */
    public VipComicHistoryImageView cover;
    public ImageView icon;
    public TextView label;
}
