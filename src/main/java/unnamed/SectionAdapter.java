/*
 * List adapter for the episode list shown by the controller. It builds each row from a
 * ComicSection: index title, section title and a downloaded marker. Rows can be picked only while
 * the network is available or the section is downloaded. Row colors highlight the section now
 * playing and grey out rows that cannot be played. Each row's holder keeps its section and
 * position for the click handler that reads the row's tag.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrinor.entity.ComicSection;
import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.MediaControllerView$EspiHolder;

import java.util.List;
import com.lanrinor.R;

public class SectionAdapter extends BaseAdapter {
	final List<ComicSection> items;
	final MediaControllerView view;

	public SectionAdapter(MediaControllerView view, List items) {
		this.view = view;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	/**
	 * Same rule as the white and grey colors in getView, so greyed rows are also disabled.
	 */
	public boolean isEnabled(int position) {
		ComicSection entity = (ComicSection) getItem(position);
		return MediaControllerView.getListener(this.view).isNetworkAvailable() || this.view.isSectionDownloaded(entity);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MediaControllerView$EspiHolder holder;
		if (convertView == null) {
			// Inflated with a null parent; rows are made once and then reused through the holder
			// stored in the tag.
			convertView = LayoutInflater.from(this.view.getContext()).inflate(R.layout.episode_item_layout, null);
			holder = new MediaControllerView$EspiHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.episode_index);
			holder.countView = (TextView) convertView.findViewById(R.id.episode_name);
			holder.sizeView = (TextView) convertView.findViewById(R.id.episode_downloaded);
			convertView.setTag(holder);
		} else {
			holder = (MediaControllerView$EspiHolder) convertView.getTag();
		}
		ComicSection entity = (ComicSection) getItem(position);
		holder.titleView.setText("第" + entity.sectionIndex + "集");
		if (this.view.isSectionDownloaded(entity)) {
			holder.sizeView.setVisibility(View.VISIBLE);
		} else {
			holder.sizeView.setVisibility(View.GONE);
		}
		holder.countView.setText(entity.sectionTitle);
		// The click handler reads the section and position back from this holder rather than from
		// the adapter.
		holder.section = entity;
		holder.position = position;
		// current section is highlighted, unplayable sections are greyed out
		int color;
		// The current section is checked first, so it is highlighted even when it could not be
		// played offline.
		if (entity.sectionId.equals(MediaControllerView.getListener(this.view).getVideoInfo().sectionId)) {
			color = Color.parseColor("#20C3ff");
		} else if (MediaControllerView.getListener(this.view).isNetworkAvailable() || this.view.isSectionDownloaded(entity)) {
			color = Color.parseColor("#ffffff");
		} else {
			color = Color.parseColor("#777777");
		}
		holder.titleView.setTextColor(color);
		holder.countView.setTextColor(color);
		holder.sizeView.setTextColor(color);
		return convertView;
	}

}
