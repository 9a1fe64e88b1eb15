/*
 * Runs as an Rx OnSubscribe that asks the comic manager for the user's purchase info on one comic,
 * optionally limited to the state's requested section. Each subscription gets a fresh serial from
 * the director's step counter and registers a QueryUserBuyInfoObserver built with that serial and
 * the subscriber. It then sends the query with the serial in its extras bundle. An empty comic id
 * fails the subscriber at once instead.
 */
package unnamed;

import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QueryUserBuyInfoException;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.entity.VipComicBuyReqInfo;
import com.lanrinor.sso.VipComicBusinessHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class QueryUserBuyInfoOnSubscribe  implements Observable.OnSubscribe{
	final ComicReadStartUpDirector director;

    final VipComicReadingState state;
    
    final boolean needSection;

	public QueryUserBuyInfoOnSubscribe(ComicReadStartUpDirector comicreadstartupdirector, VipComicReadingState inputState, boolean needSection)
	{
		super();
		director = comicreadstartupdirector;
		state = inputState;
		this.needSection = needSection;
	}

	@Override
	public void call(Object obj) {
		queryUserBuy((Subscriber) obj);
	}

	public void queryUserBuy(Subscriber<? super VipComicBusinessHandler.QueryUserBuyInfoPac> s) {
		// TextUtils.isEmpty treats null and "" alike, so both end in onError and no query is sent.
		if (TextUtils.isEmpty(state.comicId)) {
			Throwable t = new ComicReadStartUpDirector$QueryUserBuyInfoException(
					(new StringBuilder())
							.append("param comicId error , it is ")
							.append(state.comicId).toString());
			s.onError(t);
		} else {
			int serial = director.stepCounter.incrementAndGet();
			Bundle comBundle = new Bundle();
			comBundle.putInt("serial", serial);
			ArrayList<VipComicBuyReqInfo> comicBuyReqInfos = new ArrayList<VipComicBuyReqInfo>();
			// With needSection set, the request names only requestSectionId; otherwise the section
			// list is null.
			if (needSection)
			{
				ArrayList<String> sectionList = new ArrayList<String>();
				sectionList.add(state.requestSectionId);
				comicBuyReqInfos
						.add(new VipComicBuyReqInfo(state.comicId, sectionList));
			} else {
				comicBuyReqInfos.add(new VipComicBuyReqInfo(state.comicId, null));
			}

        // The observer is added before the query is issued, and it holds the same serial as the
        // bundle.
        ComicReadStartUpDirector.getPluginRuntime(director).addObserver(new QueryUserBuyInfoObserver(this, serial, s), true);
        ComicReadStartUpDirector.getComicManager(director).queryUserBuyInfoWithExtras(comicBuyReqInfos, comBundle);
		}
	}
	
}
