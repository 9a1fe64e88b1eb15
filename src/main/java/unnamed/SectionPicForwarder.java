/*
 * Forwards a picture-info outcome to the callback held by its SectionFetchCallback owner, adding
 * the owner's request section and isLastSection flag. The list is passed on unchanged, and the
 * comic and section id arguments are not used.
 */
package unnamed;

import com.lanrinor.activity.reader.listeners.IRequestPicInfoListener;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

class SectionPicForwarder 
implements IRequestPicInfoListener {

	final SectionFetchCallback owner;

	SectionPicForwarder(SectionFetchCallback sectionfetchcallback) {
		owner = sectionfetchcallback;
	}

	@Override
	public void onPicInfoResult(List<ComicSectionPicInfo> list, String comicId,
			String sectionId) {
		owner.callback.onLoaded(owner.reqData.section, list,
				owner.reqData.isLastSection);
	}

	@Override
	public void onPicInfoError(String comicId, String sectionId) {
		owner.callback.onFailed();
	}
}
