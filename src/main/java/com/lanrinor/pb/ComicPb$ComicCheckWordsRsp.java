/*
 * The plug-in's comic server protocol: message ComicCheckWordsRsp of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;

/**
 * Response of the word check. The only field is a repeated int32, so callers get a list of Integer
 * rather than one code.
 */
public final class ComicPb$ComicCheckWordsRsp extends MessageMicro<ComicPb$ComicCheckWordsRsp> {
    /**
     * If the server sends no entries, this reads as an empty list, not null. Any order or count is
     * whatever the server sends.
     */
    public final PBRepeatField<Integer> status = PBField.initRepeatInt32(1);
}
