/*
 * Comic server replacement: stands in for the plug-in's comic server behind the host's messaging
 * channel (mqq.app.MSFServlet hands it each packet). It answers ComicProtoConvSvr.tunnel requests
 * ([len][ComicReqHead][len][body], each len counting its own 4 bytes, after the servlet's 4-byte
 * total length) with [len][ComicRspHead][len][body], MqqControlSvr.GetFirstShow with a bare
 * FirstShowRsp, and gxzbIpsit.ipsite (a comic's IP site page) with JSON. Content comes from the
 * catalogue (Catalogue, catalogue.properties, pictures and pages served by FileServer) and from
 * the state it keeps per account: collections, reading history and progress, and barrage.
 * Purchases answer unpaid unless a test marks a section paid (setSectionPaid); ad sub-commands
 * answer no ad. Bodies use the tags of the plug-in's ComicPb.
 */
package comicserver;

import com.tencent.pb.getpreload.PreloadInfoCheckUpdate;
import com.tencent.pb.mqqcomic.MqqComicHeadPb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComicServer {
    static final int NOT_FOUND = 1;
    static final int PAY_REFUSED = 3;
    static final int UNKNOWN_COMMAND = 4;
    /** No read progress stored (a code the plug-in takes as "nothing to merge"). */
    static final int NO_PROGRESS = 120102;
    /** The request's etag matches: the plug-in uses its cached body. */
    static final int NOT_MODIFIED = 120000;

    private static Catalogue catalogue;
    private static final Map<Long, User> users = new HashMap<Long, User>();
    private static final Set<String> paidSections = new HashSet<String>();
    private static final Map<String, List<Danmu>> barrage = new HashMap<String, List<Danmu>>();
    private static final Map<String, Long> readTimes = new HashMap<String, Long>();
    private static int danmuCount;

    private static final class User {
        final Map<String, Long> collections = new LinkedHashMap<String, Long>();
        final Map<String, Long> history = new LinkedHashMap<String, Long>();
        final Map<String, Progress> progress = new LinkedHashMap<String, Progress>();
    }

    private static final class Progress {
        String comicId;
        String sectionId;
        String picId;
        int offsetY;
        int type;
        long readTs;
        final Map<String, Progress> sections = new LinkedHashMap<String, Progress>();
    }

    private static final class Danmu {
        String id;
        String content;
        long uin;
        int x;
        int y;
        String color;
        int size;
        long postTs;
    }

    private ComicServer() {
    }

    /** Marks a section paid for every account (for tests); purchases of other sections stay unpaid. */
    public static synchronized void setSectionPaid(String comicId, String sectionId) {
        paidSections.add(comicId + "|" + sectionId);
    }

    /** The reading time reported for a picture, summed over all reports (ms). */
    public static synchronized long readTime(String picId) {
        Long time = readTimes.get(picId);
        return time != null ? time : 0L;
    }

    static synchronized Catalogue catalogue() {
        if (catalogue == null) {
            try {
                catalogue = new Catalogue(new File(System.getProperty("comic.server.dir", "stubs/comicserver")));
            } catch (IOException e) {
                throw new IllegalStateException("comic server catalogue", e);
            }
            for (String key : catalogue.props.stringPropertyNames()) {
                if (key.startsWith("barrage.")) {
                    Object[] picture = catalogue.picture(key.substring("barrage.".length()));
                    if (picture != null) {
                        Catalogue.Section section = (Catalogue.Section) picture[0];
                        for (String text : catalogue.props.getProperty(key).split("\\|")) {
                            Danmu danmu = new Danmu();
                            danmu.content = text;
                            danmu.uin = 10001L;
                            danmu.color = "#ffffff";
                            danmu.y = 100 * (danmuCount % 9);
                            danmu.postTs = 1L;
                            addDanmu(section.comic.id, section.id, key.substring("barrage.".length()), danmu);
                        }
                    }
                }
            }
        }
        return catalogue;
    }

    /** Answers one packet: sendData and the reply both start with their 4-byte total length. */
    public static synchronized byte[] handle(String serviceCmd, byte[] sendData) {
        byte[] payload = Arrays.copyOfRange(sendData, 4, sendData.length);
        byte[] reply;
        try {
            if ("ComicProtoConvSvr.tunnel".equals(serviceCmd)) {
                reply = tunnel(payload);
            } else if ("MqqControlSvr.GetFirstShow".equals(serviceCmd)) {
                reply = firstShow();
            } else if ("gxzbIpsit.ipsite".equals(serviceCmd)) {
                reply = ipSite(payload);
            } else {
                return null;
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return frame(reply, null);
    }

    /** [len][a] or, with b, [len][a][len][b]; each len counts its own 4 bytes. */
    private static byte[] frame(byte[] a, byte[] b) {
        byte[] data = new byte[4 + a.length + (b == null ? 0 : 4 + b.length)];
        writeInt(data, 0, 4 + a.length);
        System.arraycopy(a, 0, data, 4, a.length);
        if (b != null) {
            writeInt(data, 4 + a.length, 4 + b.length);
            System.arraycopy(b, 0, data, 8 + a.length, b.length);
        }
        return data;
    }

    private static void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >>> 24);
        data[offset + 1] = (byte) (value >>> 16);
        data[offset + 2] = (byte) (value >>> 8);
        data[offset + 3] = (byte) value;
    }

    private static byte[] tunnel(byte[] payload) throws IOException {
        int headLen = Catalogue.readInt(payload, 0);
        MqqComicHeadPb.ComicReqHead head = new MqqComicHeadPb.ComicReqHead();
        head.mergeFrom(Arrays.copyOfRange(payload, 4, headLen));
        int bodyLen = Catalogue.readInt(payload, headLen);
        Pb.In body = new Pb.In(Arrays.copyOfRange(payload, headLen + 4, headLen + bodyLen));

        MqqComicHeadPb.ComicRspHead rspHead = new MqqComicHeadPb.ComicRspHead();
        rspHead.uin.set(head.uin.get());
        rspHead.retCode.set(0);
        Pb.Out out = answer(head, body, rspHead);
        byte[] rspBody = null;
        if (rspHead.retCode.get() == 0) {
            rspBody = out == null ? new byte[0] : out.bytes();
            if (rspHead.etag.has()) {
                // etag replies: the same body as the one the request's etag names is not sent again
                String etag = Integer.toHexString(Arrays.hashCode(rspBody));
                rspHead.etag.set(etag);
                rspHead.maxCacheSec.set(0);
                if (etag.equals(head.etag.get())) {
                    rspHead.retCode.set(NOT_MODIFIED);
                    rspBody = null;
                }
            }
        }
        return frame(rspHead.toByteArray(), rspBody);
    }

    private static Pb.Out answer(MqqComicHeadPb.ComicReqHead head, Pb.In in, MqqComicHeadPb.ComicRspHead rspHead) throws IOException {
        Catalogue cat = catalogue();
        User user = users.get(head.uin.get());
        if (user == null) {
            user = new User();
            users.put(head.uin.get(), user);
        }
        long now = System.currentTimeMillis() / 1000L;
        String subCmd = head.subCmd.get();
        switch (subCmd) {
            case "QueryComicDetail": {
                Catalogue.Comic comic = cat.comics.get(in.str(1));
                if (comic == null) {
                    return fail(rspHead, NOT_FOUND);
                }
                Pb.In page = in.msg(3);
                int start = page.i32(2);
                int end = page.i32(3);
                Pb.Out info = new Pb.Out().str(1, comic.id).str(2, comic.name).i32(3, 0).i32(4, comic.sections.size())
                        .i64(5, comicSize(comic)).bool(6, false);
                for (Catalogue.Section section : comic.sections) {
                    if (!section.free) {
                        info.str(7, section.id);
                        break;
                    }
                }
                int[] max = maxSize(comic.sections);
                // comicStatus 1 is a comic taken off the shelf to the plug-in; the catalogue's comics are on it
                info.i32(8, 0).i32(9, max[0]).i32(10, max[1]).i32(11, 2).str(12, cat.coverUrl(comic))
                        .i32(13, comic.type).i32(14, 0).strs(16, sectionIds(comic));
                for (Catalogue.Section section : comic.sections) {
                    if ((start <= 0 && end <= 0) || (section.index >= start && section.index <= end)) {
                        info.msg(17, comicSection(section));
                    }
                }
                Pb.Out out = new Pb.Out().msg(1, info).msg(2, new Pb.Out().i32(1, page.i32(1)).i32(2, start).i32(3, end))
                        .i32(3, in.i32(2));
                if (in.bool(4)) {
                    out.str(4, adStrategy());
                }
                rspHead.etag.set("");
                return out;
            }
            case "QuerySectionDetail": {
                Catalogue.Section section = section(in.str(1), in.str(2));
                if (section == null) {
                    return fail(rspHead, NOT_FOUND);
                }
                // an unpaid section's pictures come with no url: the plug-in's reader then asks to pay
                Pb.Out out = new Pb.Out().str(1, section.comic.id).str(2, section.id);
                for (int n = 1; n <= section.pics.size(); n++) {
                    out.msg(3, picInfo(section, n));
                }
                rspHead.etag.set("");
                return out;
            }
            case "QueryComicSectionInfo": {
                Catalogue.Section section = section(in.str(1), in.str(2));
                if (section == null) {
                    return fail(rspHead, NOT_FOUND);
                }
                Catalogue.Comic comic = section.comic;
                Pb.Out simpleSection = new Pb.Out().str(1, section.id).i32(2, section.index).i32(3, section.pics.size())
                        .i32(4, 1).i32(5, paid(section) ? 1 : 0);
                if (readable(section)) {
                    for (int n = 1; n <= section.pics.size(); n++) {
                        simpleSection.msg(6, picInfo(section, n));
                    }
                }
                Pb.Out info = new Pb.Out().str(1, comic.id).str(2, comic.name).i32(3, 0).i32(4, comic.type)
                        .i32(5, 0).strs(6, sectionIds(comic)).msg(7, simpleSection);
                Pb.Out out = new Pb.Out().msg(1, info);
                Progress progress = user.progress.get(comic.id);
                if (progress != null) {
                    out.msg(2, new Pb.Out().str(1, progress.sectionId).str(2, progress.picId)
                            .bool(3, !progress.sectionId.equals(section.id)));
                }
                if (in.bool(3)) {
                    out.str(3, adStrategy());
                }
                return out;
            }
            case "QueryCollectComic": {
                long clearTs = in.i64(3);
                if (clearTs > 0) {
                    user.collections.values().removeIf(ts -> ts <= clearTs);
                }
                Pb.Out out = new Pb.Out();
                if (in.i32(1) == 3 && in.i32(2) == 3) {
                    // lookup of the given comics: each answers collected (opt 1) or not (opt 2)
                    for (Pb.In req : in.msgs(4)) {
                        Catalogue.Comic comic = cat.comics.get(req.str(1));
                        if (comic != null) {
                            Long ts = user.collections.get(comic.id);
                            out.msg(1, comicInfo(user, comic, ts != null ? 1 : 2, ts != null ? ts : 0L));
                        }
                    }
                    return out;
                }
                for (Pb.In req : in.msgs(4)) {
                    collect(user, req.str(1), req.i32(2), req.i64(3), now);
                }
                for (String comicId : range(sorted(user.collections), in.i32(1), in.i32(2))) {
                    out.msg(1, comicInfo(user, cat.comics.get(comicId), 1, user.collections.get(comicId)));
                }
                if (in.bool(5)) {
                    out.i32(2, 1800);
                }
                return out;
            }
            case "CollectComic": {
                Pb.Out out = new Pb.Out();
                for (Pb.In req : in.msgs(1)) {
                    Catalogue.Comic comic = cat.comics.get(req.str(1));
                    if (comic != null && collect(user, comic.id, req.i32(2), req.i64(3), now)) {
                        Long ts = user.collections.get(comic.id);
                        out.msg(1, comicInfo(user, comic, req.i32(2), ts != null ? ts : req.i64(3)));
                    }
                }
                return out;
            }
            case "ClearCollectComic":
                user.collections.clear();
                return null;
            case "QueryRecentReadComic": {
                long clearTs = in.i64(3);
                if (clearTs > 0) {
                    user.history.values().removeIf(ts -> ts <= clearTs);
                }
                for (Pb.In req : in.msgs(4)) {
                    Long ts = user.history.get(req.str(1));
                    if (req.i32(3) == 2 && ts != null && ts <= req.i64(4)) {
                        user.history.remove(req.str(1));
                    }
                }
                Pb.Out out = new Pb.Out();
                for (String comicId : range(sorted(user.history), in.i32(1), in.i32(2))) {
                    Long ts = user.collections.get(comicId);
                    out.msg(1, comicInfo(user, cat.comics.get(comicId), 1, ts != null ? ts : 0L));
                }
                return out;
            }
            case "SaveReadProgress": {
                Progress saved = new Progress();
                saved.comicId = in.str(1);
                saved.sectionId = in.str(2);
                saved.picId = in.str(3);
                saved.offsetY = in.i32(4);
                saved.type = in.i32(5);
                saved.readTs = head.requestTime.get() > 0 ? head.requestTime.get() : now;
                saveProgress(user, saved);
                Catalogue.Section section = cat.sections.get(saved.sectionId);
                return new Pb.Out().str(1, saved.comicId).str(2, saved.sectionId).str(3, saved.picId)
                        .str(4, section != null ? section.name : "").i32(5, picSeq(saved.picId)).i32(6, section != null ? section.index : 0);
            }
            case "QueryReadProgress":
            case "GetLastReadInfo": {
                String comicId = in.str(1);
                for (Pb.In readed : in.msgs(2)) {
                    Progress saved = new Progress();
                    saved.comicId = comicId;
                    saved.sectionId = readed.str(1);
                    saved.picId = readed.str(2);
                    saved.offsetY = readed.i32(3);
                    saved.readTs = readed.i64(4);
                    saveProgress(user, saved);
                }
                Progress progress = user.progress.get(comicId);
                if ("GetLastReadInfo".equals(subCmd)) {
                    for (Progress p : user.progress.values()) {
                        if (progress == null || p.readTs > progress.readTs) {
                            progress = p;
                        }
                    }
                }
                if (progress == null) {
                    return fail(rspHead, NO_PROGRESS);
                }
                Catalogue.Comic comic = cat.comics.get(progress.comicId);
                Catalogue.Section section = cat.sections.get(progress.sectionId);
                Pb.Out out = new Pb.Out().str(1, progress.comicId).str(2, comic != null ? comic.name : "")
                        .str(3, progress.sectionId).str(4, section != null ? section.name : "").str(5, progress.picId)
                        .i32(6, progress.offsetY).i64(7, progress.readTs).i32(8, picSeq(progress.picId)).i32(9, progress.type)
                        .i32(10, 0);
                if (section != null) {
                    out.str(12, cat.picUrl(section, 1)).i32(13, section.index);
                }
                for (Progress readed : progress.sections.values()) {
                    out.msg(14, sectionReaded(readed));
                }
                return out;
            }
            case "QueryDanmuBatch": {
                Pb.Out out = new Pb.Out();
                for (Pb.In req : in.msgs(1)) {
                    List<Danmu> list = danmus(req.str(1), req.str(2), req.str(3));
                    int from = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).id.equals(req.str(4))) {
                            from = i + 1;
                        }
                    }
                    int num = req.i32(5) > 0 ? req.i32(5) : list.size();
                    int to = Math.min(list.size(), from + num);
                    Pb.Out rsp = new Pb.Out().str(1, req.str(1)).str(2, req.str(2)).str(3, req.str(3)).i32(4, list.size())
                            .i32(5, 0).bool(6, to >= list.size());
                    for (Danmu danmu : list.subList(Math.min(from, to), to)) {
                        rsp.msg(7, new Pb.Out().str(1, danmu.content).i64(2, danmu.uin).i32(3, danmu.x).i32(4, danmu.y)
                                .str(5, danmu.id).str(6, danmu.color).i32(7, danmu.size).i64(8, danmu.postTs));
                    }
                    out.msg(1, rsp);
                }
                return out;
            }
            case "PostDanmu": {
                Pb.In detail = in.msg(4);
                Danmu danmu = new Danmu();
                danmu.content = detail.str(1);
                danmu.uin = detail.i64(2);
                danmu.x = detail.i32(3);
                danmu.y = detail.i32(4);
                danmu.color = detail.str(6);
                danmu.size = detail.i32(7);
                danmu.postTs = detail.i64(8);
                addDanmu(in.str(1), in.str(2), in.str(3), danmu);
                return new Pb.Out().str(1, in.str(1)).str(2, in.str(2)).str(3, in.str(3)).str(4, danmu.id);
            }
            case "GetDanmuColorListV2": {
                Pb.Out out = new Pb.Out();
                for (String color : cat.list("colors")) {
                    String limited = cat.props.getProperty("color." + color + ".limited");
                    Pb.Out info = new Pb.Out().str(1, color).bool(2, limited == null);
                    if (limited != null) {
                        String task = cat.props.getProperty("color." + color + ".task", "task");
                        info.str(3, limited).msg(4, new Pb.Out().str(1, task).str(2, cat.pageUrl("colour-task")));
                    }
                    out.msg(1, info);
                }
                return out;
            }
            case "ComicCheckWords": {
                Pb.Out out = new Pb.Out();
                for (int i = 0; i < in.strs(1).size(); i++) {
                    out.i32(1, 0);
                }
                return out;
            }
            case "GetLastSessionRecommend": {
                Pb.Out out = new Pb.Out().i32(1, user.collections.containsKey(in.str(1)) ? 1 : 0).i32(2, 2)
                        .str(3, "More comics");
                for (Catalogue.Comic comic : cat.comics.values()) {
                    if (!comic.id.equals(in.str(1))) {
                        boolean free = true;
                        for (Catalogue.Section section : comic.sections) {
                            free &= section.free;
                        }
                        out.msg(4, new Pb.Out().str(1, comic.id).str(2, comic.name).str(3, cat.coverUrl(comic))
                                .i32(4, comic.type).i32(5, free ? 1 : 0).i32(6, user.history.containsKey(comic.id) ? 1 : 0)
                                .str(7, "0"));
                    }
                }
                return out;
            }
            case "GetMyLevelGift":
                // tips: the dialog the plug-in shows for the gift (style 3: a title that dismisses itself)
                return new Pb.Out().i32(1, 0).str(2, "{\"style\":3,\"title\":\"Gift received\",\"giftid\":\"" + in.str(1)
                        + "\",\"dismiss\":true}");
            case "CheckACDownloadComic":
                return new Pb.Out().i32(1, 0).bool(10, false).i32(11, 0);
            case "GetACDownloadToggle":
                return new Pb.Out().bool(1, false);
            case "GetPlayerDiversion":
                return new Pb.Out().i32(1, 0).i32(3, 0);
            case "QueryUserBuyInfo": {
                Pb.Out out = new Pb.Out();
                for (Pb.In req : in.msgs(1)) {
                    Catalogue.Comic comic = cat.comics.get(req.str(1));
                    if (comic == null) {
                        continue;
                    }
                    Pb.Out buyInfo = new Pb.Out().str(1, comic.id).i32(2, 0);
                    List<Catalogue.Section> asked = new ArrayList<Catalogue.Section>();
                    for (String sectionId : req.strs(2)) {
                        Catalogue.Section section = section(comic.id, sectionId);
                        if (section != null) {
                            asked.add(section);
                        }
                    }
                    for (Catalogue.Section section : req.strs(2).isEmpty() ? comic.sections : asked) {
                        buyInfo.msg(3, new Pb.Out().str(1, section.id).i32(2, paid(section) ? 1 : 0));
                        // per-user bits: 1 read, 2 download, 4 purchasable
                        buyInfo.msg(4, new Pb.Out().str(1, section.id).i32(2, readable(section) ? 3 : 4).str(3, "").i32(4, 0));
                    }
                    out.msg(1, buyInfo);
                }
                return out.i32(2, 0);
            }
            case "BuyComicSection": {
                List<String> bought = new ArrayList<String>();
                List<String> left = new ArrayList<String>();
                for (String sectionId : in.strs(3)) {
                    Catalogue.Section section = section(in.str(1), sectionId);
                    (section != null && paid(section) ? bought : left).add(sectionId);
                }
                if (bought.isEmpty()) {
                    rspHead.errMsg.set("purchases are not available");
                    return fail(rspHead, PAY_REFUSED);
                }
                return new Pb.Out().str(1, in.str(1)).i32(2, 0).i32(3, 0).strs(4, bought).strs(5, left);
            }
            case "GetSectionPayInfo": {
                List<String> asked = in.strs(3);
                Catalogue.Section section = asked.isEmpty() ? null : section(in.str(1), asked.get(0));
                if (section == null) {
                    return new Pb.Out().i32(1, NOT_FOUND).str(2, "no such section");
                }
                return new Pb.Out().i32(1, 0).i32(3, section.price).i32(4, paid(section) ? 1 : 0);
            }
            case "GetMyCollectPicCount":
                // no collected pictures are kept here
                return new Pb.Out().i64(1, 0L);
            case "GetAdvInfo":
            case "GetAdvInfoFirstSession":
            case "ReportAdExposure":
            case "FeedbackAdLikeInfo":
            case "ReportAcEvent":
                return null;
            case "ReportPicReadTime":
                for (Pb.In info : in.msgs(1)) {
                    readTimes.put(info.str(3), readTime(info.str(3)) + info.i64(4));
                }
                return null;
            default:
                rspHead.errMsg.set("unknown sub-command " + subCmd);
                return fail(rspHead, UNKNOWN_COMMAND);
        }
    }

    private static Pb.Out fail(MqqComicHeadPb.ComicRspHead rspHead, int retCode) {
        rspHead.retCode.set(retCode);
        return null;
    }

    private static byte[] firstShow() throws JSONException {
        Catalogue cat = catalogue();
        JSONArray comics = new JSONArray();
        for (Catalogue.Comic comic : cat.comics.values()) {
            comics.put(new JSONObject().put("comicId", comic.id).put("name", comic.name).put("cover", cat.coverUrl(comic))
                    .put("type", comic.type));
        }
        PreloadInfoCheckUpdate.FirstShowRsp rsp = new PreloadInfoCheckUpdate.FirstShowRsp();
        rsp.head.code.set(0);
        rsp.data.set(new JSONObject().put("comics", comics).toString());
        return rsp.toByteArray();
    }

    /** The IP site of a comic: request {"uin","comicId"}, reply {"strType","ipUrl"}, both UTF-8 JSON. */
    private static byte[] ipSite(byte[] payload) throws JSONException {
        String comicId = new JSONObject(new String(payload, StandardCharsets.UTF_8)).optString("comicId");
        return new JSONObject().put("strType", "1").put("ipUrl", catalogue().pageUrl("ipsite-" + comicId)).toString()
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String adStrategy() {
        return "{\"adQueryStep\":0,\"advOnFirstSection\":0}";
    }

    private static Catalogue.Section section(String comicId, String sectionId) {
        Catalogue.Section section = catalogue().sections.get(sectionId);
        return section != null && section.comic.id.equals(comicId) ? section : null;
    }

    private static boolean paid(Catalogue.Section section) {
        return paidSections.contains(section.comic.id + "|" + section.id);
    }

    private static boolean readable(Catalogue.Section section) {
        return section.free || paid(section);
    }

    private static List<String> sectionIds(Catalogue.Comic comic) {
        List<String> ids = new ArrayList<String>();
        for (Catalogue.Section section : comic.sections) {
            ids.add(section.id);
        }
        return ids;
    }

    private static long sectionSize(Catalogue.Section section) {
        long size = 0;
        for (String pic : section.pics) {
            size += catalogue().file(pic).length();
        }
        return size;
    }

    private static long comicSize(Catalogue.Comic comic) {
        long size = 0;
        for (Catalogue.Section section : comic.sections) {
            size += sectionSize(section);
        }
        return size;
    }

    private static int[] maxSize(List<Catalogue.Section> sections) {
        int[] max = {0, 0};
        for (Catalogue.Section section : sections) {
            for (String pic : section.pics) {
                int[] size = catalogue().size(pic);
                max[0] = Math.max(max[0], size[0]);
                max[1] = Math.max(max[1], size[1]);
            }
        }
        return max;
    }

    private static Pb.Out comicSection(Catalogue.Section section) throws IOException {
        int[] max = maxSize(Collections.singletonList(section));
        String firstPic = catalogue().picUrl(section, 1);
        // every catalogue section may be shared (10 = 1) and offers download (16); whether this user
        // may have it is its permission
        Pb.Out out = new Pb.Out().str(1, section.id).str(2, section.name).i64(3, sectionSize(section)).i32(4, section.pics.size())
                .i32(5, section.free ? 1 : 0x10).i32(6, section.index).str(7, firstPic).i32(8, max[0]).i32(9, max[1])
                .i32(10, 1).str(11, section.name).str(14, firstPic).bool(15, readable(section)).bool(16, true);
        // a video section's stream (cloudUrl)
        return section.video == null ? out : out.str(13, catalogue().videoUrl(section));
    }

    private static Pb.Out picInfo(Catalogue.Section section, int n) throws IOException {
        int[] size = catalogue().size(section.pics.get(n - 1));
        return new Pb.Out().str(1, readable(section) ? catalogue().picUrl(section, n) : "").str(2, section.picId(n)).i32(3, size[0]).i32(4, size[1]);
    }

    /** A comic as a collection or history entry (MyHistoryComicInfo). */
    private static Pb.Out comicInfo(User user, Catalogue.Comic comic, int opt, long collectTs) throws IOException {
        Long readTs = user.history.get(comic.id);
        Progress progress = user.progress.get(comic.id);
        // updateSectionId (4) carries the count of sections out, as the plug-in's own entries do
        Pb.Out info = new Pb.Out().str(1, comic.id).str(2, comic.name).str(3, catalogue().coverUrl(comic)).str(4, String.valueOf(comic.sections.size()))
                .i64(5, collectTs).i64(6, readTs != null ? readTs : 0L).i64(7, Math.max(collectTs, readTs != null ? readTs : 0L))
                .i32(8, comic.status).i32(9, opt).i32(10, 0).i32(11, comic.status).i32(12, comic.type).i64(13, 0L);
        if (progress != null) {
            Catalogue.Section section = catalogue().sections.get(progress.sectionId);
            info.str(14, section != null ? section.name : "").i32(15, picSeq(progress.picId)).msg(16, sectionReaded(progress));
        }
        return info;
    }

    private static Pb.Out sectionReaded(Progress progress) throws IOException {
        Catalogue.Section section = catalogue().sections.get(progress.sectionId);
        return new Pb.Out().str(1, progress.sectionId).str(2, progress.picId).i32(3, progress.offsetY).i64(4, progress.readTs)
                .i32(5, section != null ? section.index : 0);
    }

    /** A picture's position in its section, from 1; 0 when unknown. */
    private static int picSeq(String picId) {
        Object[] picture = catalogue().picture(picId);
        return picture == null ? 0 : Integer.parseInt(picId.substring(picId.lastIndexOf('_') + 1));
    }

    /** Applies a collect (opt 1) or uncollect (opt 2) made at optTs; false for other opts. */
    private static boolean collect(User user, String comicId, int opt, long optTs, long now) {
        if (catalogue().comics.get(comicId) == null) {
            return false;
        }
        Long ts = user.collections.get(comicId);
        if (opt == 1) {
            if (ts == null || ts < optTs) {
                user.collections.put(comicId, optTs > 0 ? optTs : now);
            }
            return true;
        }
        if (opt == 2) {
            if (ts != null && ts <= (optTs > 0 ? optTs : now)) {
                user.collections.remove(comicId);
            }
            return true;
        }
        return false;
    }

    private static void saveProgress(User user, Progress saved) {
        if (catalogue().comics.get(saved.comicId) == null) {
            return;
        }
        Progress progress = user.progress.get(saved.comicId);
        if (progress == null) {
            progress = new Progress();
            progress.comicId = saved.comicId;
            user.progress.put(saved.comicId, progress);
        }
        Progress section = progress.sections.get(saved.sectionId);
        if (section == null || section.readTs <= saved.readTs) {
            progress.sections.put(saved.sectionId, saved);
        }
        if (progress.sectionId == null || progress.readTs <= saved.readTs) {
            progress.sectionId = saved.sectionId;
            progress.picId = saved.picId;
            progress.offsetY = saved.offsetY;
            progress.type = saved.type;
            progress.readTs = saved.readTs;
        }
        Long readTs = user.history.get(saved.comicId);
        user.history.put(saved.comicId, Math.max(readTs != null ? readTs : 0L, saved.readTs));
    }

    /** Keys by descending time. */
    private static List<String> sorted(Map<String, Long> times) {
        List<String> keys = new ArrayList<String>(times.keySet());
        keys.sort((a, b) -> Long.compare(times.get(b), times.get(a)));
        return keys;
    }

    /** Entries start..end (from 0, both included). */
    private static List<String> range(List<String> keys, int start, int end) {
        int from = Math.max(0, Math.min(start, keys.size()));
        return keys.subList(from, Math.max(from, Math.min(end + 1, keys.size())));
    }

    private static List<Danmu> danmus(String comicId, String sectionId, String picId) {
        List<Danmu> list = barrage.get(comicId + "|" + sectionId + "|" + picId);
        return list != null ? list : Collections.<Danmu>emptyList();
    }

    private static void addDanmu(String comicId, String sectionId, String picId, Danmu danmu) {
        danmu.id = "d" + (++danmuCount);
        List<Danmu> list = barrage.get(comicId + "|" + sectionId + "|" + picId);
        if (list == null) {
            list = new ArrayList<Danmu>();
            barrage.put(comicId + "|" + sectionId + "|" + picId, list);
        }
        list.add(danmu);
    }
}
