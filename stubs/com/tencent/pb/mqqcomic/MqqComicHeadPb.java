/*
 * Stand-in for the host app's comic protocol heads (com.tencent.pb.mqqcomic.MqqComicHeadPb): the
 * head of each ComicProtoConvSvr.tunnel request and reply, with the fields the plug-in and the
 * comic server replacement (stubs/comicserver) use.
 */
package com.tencent.pb.mqqcomic;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBInt64Field;
import com.tencent.mobileqq.pb.PBStringField;

public final class MqqComicHeadPb {
    private MqqComicHeadPb() {
    }

    public static final class ComicReqHead extends MessageMicro<ComicReqHead> {
        public final PBInt64Field uin = PBField.initInt64(1);
        public final PBStringField subCmd = PBField.initString(2);
        public final PBInt64Field requestTime = PBField.initInt64(3);
        public final PBStringField etag = PBField.initString(4);
    }

    public static final class ComicRspHead extends MessageMicro<ComicRspHead> {
        public final PBInt64Field uin = PBField.initInt64(1);
        public final PBInt32Field retCode = PBField.initInt32(2);
        public final PBStringField errMsg = PBField.initString(3);
        public final PBInt32Field reportRate = PBField.initInt32(4);
        public final PBStringField etag = PBField.initString(5);
        public final PBInt32Field maxCacheSec = PBField.initInt32(6);
    }
}
