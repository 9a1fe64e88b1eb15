/*
 * The plug-in's comic server protocol: message ReportAdExposureReqBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/**
 * The field name is kept as spelled. A body with an empty list encodes to zero bytes.
 */
public final class ComicPb$ReportAdExposureReqBody extends MessageMicro<ComicPb$ReportAdExposureReqBody> {
    public final PBRepeatMessageField<ComicPb$AdItemInfo> rptAdExplosureItem = PBField.initRepeatMessage(1, ComicPb$AdItemInfo.class);
}
