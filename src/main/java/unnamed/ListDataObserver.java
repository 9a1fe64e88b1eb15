package unnamed;

import android.database.DataSetObserver;

import com.lanrinor.widget.reader.VipComicScrollReaderListView;

/**
 * The pictures of the scroll list changed: item heights are counted again on the next layout;
 * an invalidated adapter empties the list.
 */
public class ListDataObserver extends DataSetObserver {
    final VipComicScrollReaderListView listView;

    public ListDataObserver(VipComicScrollReaderListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // The flag is set before requestLayout so that the layout pass it triggers recounts the
        // heights.
        VipComicScrollReaderListView.setNeedsRecount(this.listView, true);
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        // Nothing is recounted here; the list is reset instead.
        VipComicScrollReaderListView.callResetList(this.listView);
    }
}
