/*
 * Stand-in for the ad SDK's ad reply messages (tencent.gdt.qq_ad_get). Only the fields the plug-in
 * sets; the host protobuf replacement encodes them.
 */
package tencent.gdt;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;

public final class qq_ad_get {
    public static final class QQAdGetRsp extends MessageMicro<QQAdGetRsp> {
        public static final class AdInfo extends MessageMicro<AdInfo> {
            public final ReportInfo report_info = PBField.initMessage(1, new ReportInfo());

            public static final class ReportInfo extends MessageMicro<ReportInfo> {
                public final PBStringField exposure_url = PBField.initString(1);
                public final PBStringField click_url = PBField.initString(2);
                public final TraceInfo trace_info = PBField.initMessage(3, new TraceInfo());

                public static final class TraceInfo extends MessageMicro<TraceInfo> {
                    public final PBStringField traceid = PBField.initString(1);
                    public final PBStringField view_id = PBField.initString(2);
                }
            }
        }
    }
}
