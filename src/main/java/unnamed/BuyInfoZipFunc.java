/*
 * Joins a section-picture result with the user's purchase info into one SectionListHolder as an
 * RxJava Func2 zip function. It also records in the shared reading state which section is current,
 * so calling it has a side effect beyond building the holder.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.sso.VipComicBusinessHandler;

import rx.functions.Func2;

public class BuyInfoZipFunc implements Func2 {

    final ComicReadStartUpDirector director;
    final VipComicReadingState readingState;

    public BuyInfoZipFunc(ComicReadStartUpDirector director, VipComicReadingState readingState) {
        this.director = director;
        this.readingState = readingState;
    }

    @Override
    public Object call(Object comicSectionPicResult, Object buyInfo) {
        return combine((ComicSectionPicResult) comicSectionPicResult, (VipComicBusinessHandler.QueryUserBuyInfoPac) buyInfo);
    }

    public SectionListHolder combine(ComicSectionPicResult comicSectionPicResult, VipComicBusinessHandler.QueryUserBuyInfoPac buyInfo) {
        SectionListHolder holder = new SectionListHolder();

        holder.comicInfo = comicSectionPicResult.comicInfo;
        holder.picInfo = comicSectionPicResult.picInfo;
        holder.buyInfo = buyInfo;
        // Holders built here are marked as not the initial load, while ZipUnionFunc marks its
        // holders as initial.
        holder.isInitialLoad = false;

        // The index is the position of the picture's section id in the comic's full id list. For
        // example, ids [a, b, c] with sectionId "b" give 1, and an id not in the list gives -1.
        readingState.currentSectionIndex = holder.comicInfo.comic.sectionIdListAll.indexOf(holder.picInfo.sectionId);

        return holder;
    }

}
