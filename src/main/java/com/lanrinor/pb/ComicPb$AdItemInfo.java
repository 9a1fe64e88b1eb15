/*
 * The plug-in's comic server protocol: message AdItemInfo of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * The numbers are wire tags. Changing one stops that field decoding from server data.
 */
public final class ComicPb$AdItemInfo extends MessageMicro<ComicPb$AdItemInfo> {
    public final PBInt32Field contentId = PBField.initInt32(1);
    public final PBStringField adId = PBField.initString(2);
    public final PBStringField comicId = PBField.initString(3);
    public final PBStringField sectionId = PBField.initString(4);
}
