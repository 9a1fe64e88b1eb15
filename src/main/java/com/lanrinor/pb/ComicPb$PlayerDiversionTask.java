/*
 * The plug-in's comic server protocol: message PlayerDiversionTask of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * Nested at tag 4 of GetPlayerDiversionRspBody. target_id and type sit at the same tags, with the
 * same types, as in GetPlayerDiversionReqBody, so their values line up by tag as well as by name.
 */
public final class ComicPb$PlayerDiversionTask extends MessageMicro<ComicPb$PlayerDiversionTask> {
    public final PBStringField target_id = PBField.initString(1);
    public final PBInt32Field type = PBField.initInt32(2);
    public final PBStringField icon_url = PBField.initString(3);
    public final PBStringField diversion_text = PBField.initString(4);
    public final PBStringField button_text = PBField.initString(5);
    public final PBStringField goto_url = PBField.initString(6);
    /**
     * offset_time, oneday_limit_count and interval_time are int32 with no unit given in the code;
     * each reads 0 when the sender omits it.
     */
    public final PBInt32Field offset_time = PBField.initInt32(7);
    public final PBInt32Field oneday_limit_count = PBField.initInt32(8);
    public final PBInt32Field interval_time = PBField.initInt32(9);
}
