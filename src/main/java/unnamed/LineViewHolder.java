/*
 * Holds the two image views of one row for the line list adapter, plus a reference to that
 * adapter.
 */
package unnamed;

import android.widget.ImageView;

import com.lanrinor.screenshot.data.LineHorizonListAdapter;

public class LineViewHolder {
	final LineHorizonListAdapter adapter;
	public LineViewHolder(LineHorizonListAdapter adapter){
		this.adapter = adapter;
	}
	public ImageView firstImage;
	public ImageView secondImage;
}
