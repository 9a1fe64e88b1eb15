/*
 * The plug-in's comic server protocol: message GetACDownloadToggleReqBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * comicid is lower-case here and comicId elsewhere. Only tag 1, not the Java name, identifies the
 * value on the wire.
 */
public final class ComicPb$GetACDownloadToggleReqBody extends MessageMicro<ComicPb$GetACDownloadToggleReqBody> {
    public final PBStringField comicid = PBField.initString(1);
}
