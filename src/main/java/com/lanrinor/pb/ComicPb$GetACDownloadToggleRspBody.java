/*
 * The plug-in's comic server protocol: message GetACDownloadToggleRspBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBoolField;
import com.tencent.mobileqq.pb.PBField;

/**
 * An absent protobuf bool reads as false. An omitted bShow and an explicit false therefore look
 * the same by value alone.
 */
public final class ComicPb$GetACDownloadToggleRspBody extends MessageMicro<ComicPb$GetACDownloadToggleRspBody> {
    public final PBBoolField bShow = PBField.initBool(1);
}
