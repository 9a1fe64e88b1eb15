/*
 * The plug-in's comic server protocol: message GetPlayerDiversionReqBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * target_id and type use the same tags and types as the first two fields of PlayerDiversionTask.
 */
public final class ComicPb$GetPlayerDiversionReqBody extends MessageMicro<ComicPb$GetPlayerDiversionReqBody> {
    public final PBStringField target_id = PBField.initString(1);
    public final PBInt32Field type = PBField.initInt32(2);
}
