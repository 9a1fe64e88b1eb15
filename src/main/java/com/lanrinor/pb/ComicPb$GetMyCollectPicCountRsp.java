/*
 * The plug-in's comic server protocol: message GetMyCollectPicCountRsp of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt64Field;

public final class ComicPb$GetMyCollectPicCountRsp extends MessageMicro<ComicPb$GetMyCollectPicCountRsp> {
    /**
     * count is int64 and decodes into a Java long, not an int.
     */
    public final PBInt64Field count = PBField.initInt64(1);
}
