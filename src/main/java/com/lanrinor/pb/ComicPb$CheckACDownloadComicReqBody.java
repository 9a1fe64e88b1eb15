/*
 * The plug-in's comic server protocol: message CheckACDownloadComicReqBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;

public final class ComicPb$CheckACDownloadComicReqBody extends MessageMicro<ComicPb$CheckACDownloadComicReqBody> {
    /**
     * Only tag 1 goes on the wire, so the lower-case name does not matter to the server.
     */
    public final PBStringField comicid = PBField.initString(1);
}
