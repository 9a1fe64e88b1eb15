/*
 * The plug-in's comic server protocol: message QueryDanmuColorReqBodyV2 of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;

/**
 * This message has no fields and always encodes to an empty byte array.
 */
public final class ComicPb$QueryDanmuColorReqBodyV2 extends MessageMicro<ComicPb$QueryDanmuColorReqBodyV2> {
}
