/*
 * Stand-in for the host app's structured message factory (com.tencent.mobileqq.structmsg.StructMsgFactory):
 * builds a share message from the intent's extras; getBytes gives it serialised (the extras as a
 * parcel).
 */
package com.tencent.mobileqq.structmsg;

import android.os.Bundle;
import android.os.Parcel;

public class StructMsgFactory {
    public static StructMsg createStructMsg(Bundle extras) {
        return new StructMsg(extras);
    }

    public static class StructMsg {
        private final Bundle extras;

        StructMsg(Bundle extras) {
            this.extras = extras;
        }

        public byte[] getBytes() {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeBundle(extras);
                return parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
    }
}
