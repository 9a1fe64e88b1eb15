/*
 * Holds the image view of one item for the horizontal list adapter.
 */
package unnamed;

import android.widget.ImageView;

import com.lanrinor.screenshot.data.HorizonListAdapter;

public class HorizonViewHolder {
	final HorizonListAdapter adapter;
	public HorizonViewHolder(HorizonListAdapter adapter){
		this.adapter = adapter;
	}
	public ImageView image;
}
