/*
 * Callback for a section load: it receives the section, its picture list and a flag, or a failure.
 */
package unnamed;

import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

public interface SectionLoadCallback
{
	void onLoaded(ComicSection section, List<ComicSectionPicInfo> list, boolean bool);

	void onFailed();
}
