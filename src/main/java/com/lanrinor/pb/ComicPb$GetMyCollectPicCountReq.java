/*
 * The plug-in's comic server protocol: message GetMyCollectPicCountReq of ComicPb, under the binary name its callers use.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;

/**
 * This message has no fields and always serializes to zero bytes, yet it stays a distinct type for
 * the call.
 */
public final class ComicPb$GetMyCollectPicCountReq extends MessageMicro<ComicPb$GetMyCollectPicCountReq> {
}
