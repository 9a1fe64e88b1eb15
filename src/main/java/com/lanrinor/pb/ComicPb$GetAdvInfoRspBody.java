/*
 * The plug-in's comic server protocol: message GetAdvInfoRspBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * The only field is a string. Any structure inside it is opaque at this layer.
 */
public final class ComicPb$GetAdvInfoRspBody extends MessageMicro<ComicPb$GetAdvInfoRspBody> {
    public final PBStringField advInfo = PBField.initString(1);
}
