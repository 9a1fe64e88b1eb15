/*
 * The plug-in's comic server protocol: message ComicCheckWordsReq of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;

public final class ComicPb$ComicCheckWordsReq extends MessageMicro<ComicPb$ComicCheckWordsReq> {
    /**
     * Tag 1 repeats, one string per word, and keeps the order the words were added.
     */
    public final PBRepeatField<String> words = PBField.initRepeatString(1);
}
