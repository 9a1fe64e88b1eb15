/*
 * Rebuilds a recommendation page, with its nested list of comics, from a Parcel. It also makes
 * correctly typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrinor.entity.ComicRecommendPageInfo;

import java.util.ArrayList;

public final class ComicRecommendPageInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public ComicRecommendPageInfo readFromParcel(Parcel source) {
        ComicRecommendPageInfo info = new ComicRecommendPageInfo();
        // Parcel reads are positional, so this order must match the order the fields were written
        // in; one out-of-order read shifts every later field.
        info.pageId = source.readString();
        info.recommendType = source.readInt();
        info.pageType = source.readInt();
        info.pageName = source.readString();
        // Makes sure the list exists and is empty, so readList appends only the parcelled items.
        if (info.recommendComics == null) {
            info.recommendComics = new ArrayList<>();
        }
        info.recommendComics.clear();
        // The entity's class loader lets the list items be unmarshalled as their own classes.
        source.readList(info.recommendComics, ComicRecommendPageInfo.class.getClassLoader());
        return info;
    }

    public ComicRecommendPageInfo[] createArray(int i) {
        return new ComicRecommendPageInfo[i];
    }
}
