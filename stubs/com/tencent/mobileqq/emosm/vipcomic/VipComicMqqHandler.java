/*
 * Stand-in for the host app's comic request helper (com.tencent.mobileqq.emosm.vipcomic.VipComicMqqHandler):
 * builds the ComicReqHead of a ComicProtoConvSvr.tunnel request and packs head and body as
 * [len][head][len][body], each len a big-endian int that counts its own 4 bytes (the layout of
 * the replies, which the comic server replacement in stubs/comicserver mirrors).
 */
package com.tencent.mobileqq.emosm.vipcomic;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.utils.httputils.PkgTools;
import com.tencent.pb.mqqcomic.MqqComicHeadPb;

import mqq.app.AppRuntime;

public class VipComicMqqHandler {
    /** The comic app id the plug-in reports under (1113 throughout the plug-in). */
    public static String tag = "1113";
    /** Report sampling rate in percent until a reply head gives one. */
    public static int reportRate = 0;

    public static MqqComicHeadPb.ComicReqHead buildComicReqHead(AppRuntime runtime, String subCmd, long requestTime, String etag) {
        MqqComicHeadPb.ComicReqHead head = new MqqComicHeadPb.ComicReqHead();
        head.uin.set(runtime.getLongAccountUin());
        head.subCmd.set(subCmd);
        head.requestTime.set(requestTime);
        if (etag != null) {
            head.etag.set(etag);
        }
        return head;
    }

    public static byte[] packComicRequest(MqqComicHeadPb.ComicReqHead head, MessageMicro body) {
        byte[] headBytes = head.toByteArray();
        byte[] bodyBytes = body.toByteArray();
        byte[] data = new byte[8 + headBytes.length + bodyBytes.length];
        PkgTools.a(data, 0, 4 + headBytes.length);
        PkgTools.a(data, 4, headBytes, headBytes.length);
        PkgTools.a(data, 4 + headBytes.length, 4 + bodyBytes.length);
        PkgTools.a(data, 8 + headBytes.length, bodyBytes, bodyBytes.length);
        return data;
    }
}
