/*
 * The plug-in's comic server protocol: message GetMyLevelGiftRspBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * status at tag 1 and tips at tag 2 are independent. Nothing here ties a tips text to a particular
 * status value.
 */
public final class ComicPb$GetMyLevelGiftRspBody extends MessageMicro<ComicPb$GetMyLevelGiftRspBody> {
    public final PBInt32Field status = PBField.initInt32(1);
    public final PBStringField tips = PBField.initString(2);
}
