/*
 * The plug-in's comic server protocol: message CheckACDownloadComicRspBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBoolField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * Protobuf response with twelve scalar fields, tagged 1 to 12. The int32 fields are readCount,
 * judgeSwitch and buttonType; the strings describe an Android app (appid, name, package, url) and
 * the texts and icon to show; bValid is the only bool. MessageMicro matches fields on the wire by
 * the tag numbers passed to initInt32, initString and initBool, not by name. Renaming a field
 * keeps the format, but changing a tag breaks it.
 */
public final class ComicPb$CheckACDownloadComicRspBody extends MessageMicro<ComicPb$CheckACDownloadComicRspBody> {
    public final PBInt32Field readCount = PBField.initInt32(1);
    public final PBStringField androidAppid = PBField.initString(2);
    public final PBStringField androidAppName = PBField.initString(3);
    public final PBStringField androidPackageName = PBField.initString(4);
    public final PBStringField androidUrl = PBField.initString(5);
    public final PBStringField mainTitle = PBField.initString(6);
    public final PBStringField desc = PBField.initString(7);
    public final PBStringField btnDesc = PBField.initString(8);
    public final PBStringField iconUrl = PBField.initString(9);
    public final PBBoolField bValid = PBField.initBool(10);
    public final PBInt32Field judgeSwitch = PBField.initInt32(11);
    public final PBInt32Field buttonType = PBField.initInt32(12);
}
