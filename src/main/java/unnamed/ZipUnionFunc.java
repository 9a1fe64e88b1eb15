/*
 * RxJava zip function that pairs comic-and-section data with section picture data in a
 * SectionListHolder marked as the initial load, with purchase info left null. The holder keeps
 * references to both inputs without checking them.
 */
package unnamed;

import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;

import rx.functions.Func2;

public class ZipUnionFunc implements Func2 {

    final ComicReadStartUpDirector director;

    public ZipUnionFunc(ComicReadStartUpDirector director) {
        this.director = director;
    }

    @Override
    public Object call(Object comicAndSectionResult, Object pagePicList) {
        // The casts throw ClassCastException if the zipped sources emit other types.
        return combine((ComicAndSectionResult) comicAndSectionResult, (PicInfoResult) pagePicList);
    }


    public SectionListHolder combine(ComicAndSectionResult comicAndSectionResult, PicInfoResult pagePicList) {
        SectionListHolder holder = new SectionListHolder();
        holder.comicInfo = comicAndSectionResult;
        holder.picInfo = pagePicList;
        holder.isInitialLoad = true;

        return holder;
    }
}
