/*
 * Parcelable creator for FragmentState that rebuilds one state through FragmentState's Parcel
 * constructor and makes arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrinor.fragment.FragmentState;

/**
 * Recreates FragmentState from a Parcel.
 */
public final class FragmentStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new FragmentState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new FragmentState[i];
    }
}
