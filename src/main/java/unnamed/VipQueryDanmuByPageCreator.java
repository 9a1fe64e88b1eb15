/*
 * Rebuilds a request for one page of danmu from a Parcel, four strings and then a count, and makes
 * correctly typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrinor.entity.VipQueryDanmuByPage;

public final class VipQueryDanmuByPageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public VipQueryDanmuByPage readFromParcel(Parcel source) {
        VipQueryDanmuByPage info = new VipQueryDanmuByPage();
        // Parcel reads are positional, so the ids and the count must be read in the order they
        // were written.
        info.comicId = source.readString();
        info.sectionId = source.readString();
        info.picId = source.readString();
        info.lastDanmuId = source.readString();
        info.num = source.readInt();
        return info;
    }

    public VipQueryDanmuByPage[] createArray(int i) {
        return new VipQueryDanmuByPage[i];
    }
}
