/*
 * Rebuilds a recommended comic from a Parcel, field by field, and makes correctly typed arrays for
 * the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrinor.entity.RecommendComicInfo;

public final class RecommendComicInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public RecommendComicInfo readFromParcel(Parcel source) {
        RecommendComicInfo obj = new RecommendComicInfo();
        // Parcel reads are positional: four strings and four ints must come in exactly the order
        // they were written, or every later field is shifted.
        obj.comicId = source.readString();
        obj.comicName = source.readString();
        obj.coverUrl = source.readString();
        obj.comicType = source.readInt();
        obj.comicStatus = source.readInt();
        obj.chapterCount = source.readInt();
        obj.sortOrder = source.readInt();
        obj.jumpUrl = source.readString();
        return obj;
    }

    public RecommendComicInfo[] createArray(int i) {
        return new RecommendComicInfo[i];
    }
}
