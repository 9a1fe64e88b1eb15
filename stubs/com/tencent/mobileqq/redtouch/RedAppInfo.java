/*
 * Stand-in for the host app's red dot of one entry (com.tencent.mobileqq.redtouch.RedAppInfo),
 * handed over the plug-in IPC as a Parcelable. Only the members the plug-in calls; b() is the
 * entry's path.
 */
package com.tencent.mobileqq.redtouch;

import android.os.Parcel;
import android.os.Parcelable;

public class RedAppInfo implements Parcelable {
    private int appId;
    private String path;
    private int redType;
    private int redFlag;
    private RedDisplayInfo displayInfo;

    public RedAppInfo() {
    }

    public String b() {
        return this.path;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setRedType(int redType) {
        this.redType = redType;
    }

    public int getRedType() {
        return this.redType;
    }

    public void setRedFlag(int redFlag) {
        this.redFlag = redFlag;
    }

    public RedDisplayInfo getDisplayInfo() {
        return this.displayInfo;
    }

    public void setDisplayInfo(RedDisplayInfo displayInfo) {
        this.displayInfo = displayInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.appId);
        dest.writeString(this.path);
        dest.writeInt(this.redType);
        dest.writeInt(this.redFlag);
        dest.writeSerializable(this.displayInfo);
    }

    public static final Parcelable.Creator<RedAppInfo> CREATOR = new Parcelable.Creator<RedAppInfo>() {
        @Override
        public RedAppInfo createFromParcel(Parcel in) {
            RedAppInfo info = new RedAppInfo();
            info.appId = in.readInt();
            info.path = in.readString();
            info.redType = in.readInt();
            info.redFlag = in.readInt();
            info.displayInfo = (RedDisplayInfo) in.readSerializable();
            return info;
        }

        @Override
        public RedAppInfo[] newArray(int size) {
            return new RedAppInfo[size];
        }
    };
}
