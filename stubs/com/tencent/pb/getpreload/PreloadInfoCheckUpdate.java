/*
 * Stand-in for the host app's first-screen preload protocol
 * (com.tencent.pb.getpreload.PreloadInfoCheckUpdate), command MqqControlSvr.GetFirstShow: the
 * messages and fields the plug-in and the comic server replacement (stubs/comicserver) use.
 */
package com.tencent.pb.getpreload;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBInt64Field;
import com.tencent.mobileqq.pb.PBStringField;

public final class PreloadInfoCheckUpdate {
    private PreloadInfoCheckUpdate() {
    }

    public static final class ControlReqHead extends MessageMicro<ControlReqHead> {
        public final PBInt32Field protocol_ver = PBField.initInt32(1);
        public final PBInt32Field client_plat_id = PBField.initInt32(2);
        public final PBStringField client_ver = PBField.initString(3);
        public final PBStringField os_ver = PBField.initString(4);
        public final PBInt64Field uin = PBField.initInt64(5);
        public final PBInt32Field mem = PBField.initInt32(6);
    }

    public static final class FirstShowReq extends MessageMicro<FirstShowReq> {
        public final ControlReqHead head = PBField.initMessage(1, new ControlReqHead());
        public final PBInt32Field appid = PBField.initInt32(2);
    }

    public static final class ControlRspHead extends MessageMicro<ControlRspHead> {
        public final PBInt32Field code = PBField.initInt32(1);
        public final PBStringField err_msg = PBField.initString(2);
    }

    public static final class FirstShowRsp extends MessageMicro<FirstShowRsp> {
        public final ControlRspHead head = PBField.initMessage(1, new ControlRspHead());
        public final PBStringField data = PBField.initString(2);
    }
}
