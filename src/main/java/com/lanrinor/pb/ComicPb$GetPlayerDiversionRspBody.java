/*
 * The plug-in's comic server protocol: message GetPlayerDiversionRspBody of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * ret and errmsg sit at tags 1 and 2, the same layout as SGetSectionPayInfoRspBody.
 */
public final class ComicPb$GetPlayerDiversionRspBody extends MessageMicro<ComicPb$GetPlayerDiversionRspBody> {
    public final PBInt32Field ret = PBField.initInt32(1);
    public final PBStringField errmsg = PBField.initString(2);
    public final PBInt32Field had_diversion = PBField.initInt32(3);
    /**
     * player_diversion is final. Callers read or fill the nested task in place rather than
     * replacing it.
     */
    public final ComicPb$PlayerDiversionTask player_diversion = PBField.initMessage(4, new ComicPb$PlayerDiversionTask());
}
