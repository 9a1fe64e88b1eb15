/*
 * The plug-in's comic server protocol: message ReportPicReadTimeReqBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;

public final class ComicPb$ReportPicReadTimeReqBody extends MessageMicro<ComicPb$ReportPicReadTimeReqBody> {
    /**
     * readParams sits beside the list, so there is one value for the whole batch rather than one
     * per entry.
     */
    public final PBRepeatMessageField<ComicPb$SPicReadTimeInfo> reportList = PBField.initRepeatMessage(1, ComicPb$SPicReadTimeInfo.class);
    public final PBStringField readParams = PBField.initString(2);
}
