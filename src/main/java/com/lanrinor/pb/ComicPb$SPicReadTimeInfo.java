/*
 * The plug-in's comic server protocol: message SPicReadTimeInfo of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt64Field;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * One picture is identified by the comicId, sectionId and picId triple, the same triple used by
 * QueryDanmuReqBody.
 */
public final class ComicPb$SPicReadTimeInfo extends MessageMicro<ComicPb$SPicReadTimeInfo> {
    public final PBStringField comicId = PBField.initString(1);
    public final PBStringField sectionId = PBField.initString(2);
    public final PBStringField picId = PBField.initString(3);
    /**
     * duration and readTs are int64 and decode into Java longs.
     */
    public final PBInt64Field duration = PBField.initInt64(4);
    public final PBInt64Field readTs = PBField.initInt64(5);
}
