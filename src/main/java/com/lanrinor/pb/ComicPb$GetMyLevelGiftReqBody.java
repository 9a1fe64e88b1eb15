/*
 * The plug-in's comic server protocol: message GetMyLevelGiftReqBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * Single string field at tag 1. An empty giftId and an absent one encode the same.
 */
public final class ComicPb$GetMyLevelGiftReqBody extends MessageMicro<ComicPb$GetMyLevelGiftReqBody> {
    public final PBStringField giftId = PBField.initString(1);
}
