/*
 * The plug-in's comic server protocol: message FeedbackAdLikeInfoReqBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;

/**
 * Like request body. The nested ad item is a final field, so callers fill the existing instance in
 * place rather than assigning a new one.
 */
public final class ComicPb$FeedbackAdLikeInfoReqBody extends MessageMicro<ComicPb$FeedbackAdLikeInfoReqBody> {
    public final ComicPb$AdItemInfo stAdItem = PBField.initMessage(1, new ComicPb$AdItemInfo());
    /**
     * likeFlag is an int32, not a bool, so values other than 0 and 1 encode and decode unchanged.
     */
    public final PBInt32Field likeFlag = PBField.initInt32(2);
}
