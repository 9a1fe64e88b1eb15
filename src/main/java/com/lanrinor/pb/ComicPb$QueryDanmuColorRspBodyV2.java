/*
 * The plug-in's comic server protocol: message QueryDanmuColorRspBodyV2 of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/**
 * This refers to SDanmuColorInfoV2 by its source name ComicPb.SDanmuColorInfoV2. That type must
 * stay nested inside ComicPb under this name.
 */
public final class ComicPb$QueryDanmuColorRspBodyV2 extends MessageMicro<ComicPb$QueryDanmuColorRspBodyV2> {
    public final PBRepeatMessageField<ComicPb.SDanmuColorInfoV2> colorList = PBField.initRepeatMessage(1, ComicPb.SDanmuColorInfoV2.class);
}
