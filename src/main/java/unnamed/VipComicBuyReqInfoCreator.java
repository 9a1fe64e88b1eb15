/*
 * Rebuilds a purchase request, a comic id plus its section ids, from a Parcel, and makes correctly
 * typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrinor.entity.VipComicBuyReqInfo;

public final class VipComicBuyReqInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public VipComicBuyReqInfo readFromParcel(Parcel source) {
        VipComicBuyReqInfo info = new VipComicBuyReqInfo();
        info.comicId = source.readString();
        // Reads the section ids as a list of strings in the position after the comic id.
        info.sectionIds = source.createStringArrayList();
        return info;
    }

    public VipComicBuyReqInfo[] createArray(int i) {
        return new VipComicBuyReqInfo[i];
    }
}
