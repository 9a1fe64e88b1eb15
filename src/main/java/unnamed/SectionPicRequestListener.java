/*
 * Bridges a picture-info request to a SectionLoadCallback. A result is passed on with the section
 * and isLastSection flag from the ReqData given at construction, and an error becomes onFailed.
 * The reported comicId and secId do not affect which section is reported.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.VipComicReadingState$ReqData;
import com.lanrinor.activity.reader.listeners.IRequestPicInfoListener;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

public class SectionPicRequestListener
    implements IRequestPicInfoListener
{
	final VipComicReadingState state;

	final SectionLoadCallback callback;

	final VipComicReadingState$ReqData reqData;

	public SectionPicRequestListener(VipComicReadingState vipcomicreadingstate, SectionLoadCallback sectionloadcallback, VipComicReadingState$ReqData reqdata)
	{
		super();
		state = vipcomicreadingstate;
		callback = sectionloadcallback;
		reqData = reqdata;
	}

	@Override
	public void onPicInfoError(String comicId, String sectionId)
	{
	    callback.onFailed();
	}


	@Override
	public void onPicInfoResult(List<ComicSectionPicInfo> list, String comicId, String secId)
	{
	    callback.onLoaded(reqData.section, list, reqData.isLastSection);
	}
}
