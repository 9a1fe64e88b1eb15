/*
 * The plug-in's comic server protocol: message AttenctionUpdateRsqBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class ComicPb$AttenctionUpdateRsqBody extends MessageMicro<ComicPb$AttenctionUpdateRsqBody> {
    /**
     * Repeated under tag 1; a response with no entries leaves the list empty.
     */
    public final PBRepeatMessageField<ComicPb.MyHistoryComicInfo> rsps = PBField.initRepeatMessage(1, ComicPb.MyHistoryComicInfo.class);
}
