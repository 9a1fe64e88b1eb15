/*
 * The plug-in's comic server protocol: message GetAdvInfoReqBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBInt64Field;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * Eleven fields at tags 1 to 11. Every tag is below 16, so each field key fits in one varint byte;
 * for example, muid is a string at tag 6 and gets key (6 << 3) | 2 = 50.
 */
public final class ComicPb$GetAdvInfoReqBody extends MessageMicro<ComicPb$GetAdvInfoReqBody> {
    public final PBStringField comicId = PBField.initString(1);
    public final PBStringField sectionId = PBField.initString(2);
    public final PBStringField posId = PBField.initString(3);
    public final PBInt64Field uin = PBField.initInt64(4);
    public final PBInt32Field muidType = PBField.initInt32(5);
    public final PBStringField muid = PBField.initString(6);
    public final PBStringField c_os = PBField.initString(7);
    public final PBInt32Field conn = PBField.initInt32(8);
    public final PBInt32Field carrier = PBField.initInt32(9);
    /**
     * lat and lng are plain int32, so a negative value is sign-extended and takes ten bytes on the
     * wire rather than one to five.
     */
    public final PBInt32Field lat = PBField.initInt32(10);
    public final PBInt32Field lng = PBField.initInt32(11);
}
