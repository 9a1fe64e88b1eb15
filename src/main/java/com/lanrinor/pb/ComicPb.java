/*
 * The plug-in's comic server protocol: the bodies of the ComicProtoConvSvr.tunnel sub-commands,
 * on the host's protobuf (com.tencent.mobileqq.pb). The messages the code names by their binary
 * names (ComicPb$X) stand in their own files beside this one.
 */
package com.lanrinor.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBoolField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBInt64Field;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * Holds no state of its own: the private constructor keeps it from being instantiated, and every
 * message nests as a static final class, so callers write ComicPb.Name. In each message, the
 * integer passed to PBField.initX is the protobuf field number. That number and the field's type
 * decide the bytes, not the Java name. A rename leaves the wire format unchanged, while changing a
 * tag or a type makes the peer read the field differently.
 */
public final class ComicPb {
    private ComicPb() {
    }

    /**
     * Page window used both as field 3 of QueryComicDetailReqBody and as field 2 of
     * QueryComicDetailRspBody, so the same three int32 values travel out and back.
     */
    public static final class SectionPageInfo extends MessageMicro<SectionPageInfo> {
        public final PBInt32Field page_type = PBField.initInt32(1);
        public final PBInt32Field start = PBField.initInt32(2);
        public final PBInt32Field end = PBField.initInt32(3);
    }

    /**
     * One picture entry, repeated as picInfo in both SimpleComicSection and
     * QuerySectionDetailRspBody, so a change here reshapes both. width and height read 0 when
     * omitted.
     */
    public static final class ComicSectionPicInfo extends MessageMicro<ComicSectionPicInfo> {
        public final PBStringField picUrl = PBField.initString(1);
        public final PBStringField picId = PBField.initString(2);
        public final PBInt32Field width = PBField.initInt32(3);
        public final PBInt32Field height = PBField.initInt32(4);
    }

    /**
     * One section position. It appears singly as lastReadSection in MyHistoryComicInfo and as a
     * repeated list in both QueryReadProgressReqBody and QueryReadProgressRspBody. readTs is
     * int64, while offset_y and sectionSeq are int32.
     */
    public static final class SectionReaded extends MessageMicro<SectionReaded> {
        public final PBStringField sectionId = PBField.initString(1);
        public final PBStringField picId = PBField.initString(2);
        public final PBInt32Field offset_y = PBField.initInt32(3);
        public final PBInt64Field readTs = PBField.initInt64(4);
        public final PBInt32Field sectionSeq = PBField.initInt32(5);
    }

    /**
     * Groups section ids under a chapter. sectionIds is a repeated string, so an empty list is
     * legal and encodes to no bytes at all.
     */
    public static final class ComicChapterSplit extends MessageMicro<ComicChapterSplit> {
        public final PBRepeatField<String> sectionIds = PBField.initRepeatString(1);
        public final PBStringField chapterName = PBField.initString(2);
        public final PBStringField chapterTitle = PBField.initString(3);
    }

    /**
     * Full section record, repeated as comicSection in ComicInfo. Tags 1 to 15 get one-byte keys,
     * but canDownload at tag 16 is a bool with key (16 << 3) | 0 = 128, which as a varint is the
     * two bytes 0x80 0x01.
     */
    public static final class ComicSection extends MessageMicro<ComicSection> {
        public final PBStringField sectionId = PBField.initString(1);
        public final PBStringField name = PBField.initString(2);
        /**
         * sectionSize is int64 while pageCount is int32, so only sectionSize can hold a value
         * above 2147483647.
         */
        public final PBInt64Field sectionSize = PBField.initInt64(3);
        public final PBInt32Field pageCount = PBField.initInt32(4);
        public final PBInt32Field permission = PBField.initInt32(5);
        public final PBInt32Field index = PBField.initInt32(6);
        public final PBStringField coverUrl = PBField.initString(7);
        public final PBInt32Field maxPicWidth = PBField.initInt32(8);
        public final PBInt32Field maxPicHeight = PBField.initInt32(9);
        public final PBInt32Field shareStatus = PBField.initInt32(10);
        public final PBStringField sectionTitle = PBField.initString(11);
        public final PBStringField definition = PBField.initString(12);
        public final PBStringField cloudUrl = PBField.initString(13);
        public final PBStringField sectionImgUrl = PBField.initString(14);
        public final PBBoolField canRead = PBField.initBool(15);
        public final PBBoolField canDownload = PBField.initBool(16);
    }

    /**
     * Full comic record, returned as field 1 of QueryComicDetailRspBody. Section ids can arrive
     * three ways: in the flat sectionIds list, in the sectionId of each ComicSection, and grouped
     * by chapter in comicChapterSplit. Nothing in this class keeps those lists consistent with one
     * another.
     */
    public static final class ComicInfo extends MessageMicro<ComicInfo> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField comicName = PBField.initString(2);
        public final PBInt32Field comicChapterCount = PBField.initInt32(3);
        public final PBInt32Field comicSectionCount = PBField.initInt32(4);
        public final PBInt64Field comicSize = PBField.initInt64(5);
        /**
         * chapterSplit is a bool beside the repeated comicChapterSplit list; the code does not tie
         * the flag to whether that list is empty.
         */
        public final PBBoolField chapterSplit = PBField.initBool(6);
        public final PBStringField firstPaySectionId = PBField.initString(7);
        public final PBInt32Field comicStatus = PBField.initInt32(8);
        public final PBInt32Field maxPicWidth = PBField.initInt32(9);
        public final PBInt32Field maxPicHeight = PBField.initInt32(10);
        public final PBInt32Field comicCoverType = PBField.initInt32(11);
        public final PBStringField comicCoverUrl = PBField.initString(12);
        public final PBInt32Field type = PBField.initInt32(13);
        public final PBInt32Field nationState = PBField.initInt32(14);
        public final PBRepeatMessageField<ComicChapterSplit> comicChapterSplit = PBField.initRepeatMessage(15, ComicChapterSplit.class);
        /**
         * comicChapterSplit at tag 15 gets the one-byte key (15 << 3) | 2 = 122, while sectionIds
         * at tag 16 gets key 130, written as the two bytes 0x82 0x01.
         */
        public final PBRepeatField<String> sectionIds = PBField.initRepeatString(16);
        public final PBRepeatMessageField<ComicSection> comicSection = PBField.initRepeatMessage(17, ComicSection.class);
    }

    /**
     * The bool requestAdStrategy has a string namesake, adStrategy, in QueryComicDetailRspBody.
     * The same pairing recurs between QueryComicSectionInfoReqBody and
     * QueryComicSectionInfoRespBody.
     */
    public static final class QueryComicDetailReqBody extends MessageMicro<QueryComicDetailReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBInt32Field detailMode = PBField.initInt32(2);
        /**
         * Built with a fresh SectionPageInfo, so each request instance owns its nested message
         * rather than sharing one with other instances.
         */
        public final SectionPageInfo pageInfo = PBField.initMessage(3, new SectionPageInfo());
        public final PBBoolField requestAdStrategy = PBField.initBool(4);
    }

    public static final class QueryComicDetailRspBody extends MessageMicro<QueryComicDetailRspBody> {
        public final ComicInfo comicInfo = PBField.initMessage(1, new ComicInfo());
        public final SectionPageInfo pageInfo = PBField.initMessage(2, new SectionPageInfo());
        /**
         * detailMode has the same name and type as the request's field but sits at tag 3 here and
         * tag 2 there. Tags are per message, so each must stay in step with its own peer
         * definition.
         */
        public final PBInt32Field detailMode = PBField.initInt32(3);
        public final PBStringField adStrategy = PBField.initString(4);
    }

    /**
     * Lighter section record. It keeps sectionId, index, pageCount and shareStatus from
     * ComicSection, adds an int32 voucherBuyed, and carries its pictures directly in picInfo,
     * which ComicSection lacks.
     */
    public static final class SimpleComicSection extends MessageMicro<SimpleComicSection> {
        public final PBStringField sectionId = PBField.initString(1);
        public final PBInt32Field index = PBField.initInt32(2);
        public final PBInt32Field pageCount = PBField.initInt32(3);
        public final PBInt32Field shareStatus = PBField.initInt32(4);
        public final PBInt32Field voucherBuyed = PBField.initInt32(5);
        public final PBRepeatMessageField<ComicSectionPicInfo> picInfo = PBField.initRepeatMessage(6, ComicSectionPicInfo.class);
    }

    /**
     * Lighter counterpart of ComicInfo, returned by QueryComicSectionInfoRespBody. Its tags are
     * renumbered (comicStatus is 3 here but 8 in ComicInfo), so the bytes of one do not map field
     * for field onto the other.
     */
    public static final class SimpleComicInfo extends MessageMicro<SimpleComicInfo> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField comicName = PBField.initString(2);
        public final PBInt32Field comicStatus = PBField.initInt32(3);
        public final PBInt32Field type = PBField.initInt32(4);
        public final PBInt32Field nationState = PBField.initInt32(5);
        public final PBRepeatField<String> sectionIds = PBField.initRepeatString(6);
        public final PBRepeatMessageField<SimpleComicSection> comicSection = PBField.initRepeatMessage(7, SimpleComicSection.class);
    }

    /**
     * Reading position returned at tag 2 of QueryComicSectionInfoRespBody. showJumpTip reads false
     * when the sender leaves it out.
     */
    public static final class SimpleReadProgress extends MessageMicro<SimpleReadProgress> {
        public final PBStringField sectionId = PBField.initString(1);
        public final PBStringField picId = PBField.initString(2);
        public final PBBoolField showJumpTip = PBField.initBool(3);
    }

    /**
     * Same two ids as QuerySectionDetailReqBody, at the same tags 1 and 2, plus requestAdStrategy
     * at tag 3.
     */
    public static final class QueryComicSectionInfoReqBody extends MessageMicro<QueryComicSectionInfoReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField sectionId = PBField.initString(2);
        public final PBBoolField requestAdStrategy = PBField.initBool(3);
    }

    public static final class QueryComicSectionInfoRespBody extends MessageMicro<QueryComicSectionInfoRespBody> {
        public final SimpleComicInfo comicInfo = PBField.initMessage(1, new SimpleComicInfo());
        public final SimpleReadProgress readProgress = PBField.initMessage(2, new SimpleReadProgress());
        public final PBStringField adStrategy = PBField.initString(3);
        /**
         * collectRedtouchOff is int32, not bool, so it can carry values other than 0 and 1; an
         * absent value reads 0.
         */
        public final PBInt32Field collectRedtouchOff = PBField.initInt32(4);
    }

    public static final class QuerySectionDetailReqBody extends MessageMicro<QuerySectionDetailReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField sectionId = PBField.initString(2);
    }

    /**
     * Carries comicId and sectionId at the same tags 1 and 2 as the request, followed by the
     * picture list at tag 3.
     */
    public static final class QuerySectionDetailRspBody extends MessageMicro<QuerySectionDetailRspBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField sectionId = PBField.initString(2);
        public final PBRepeatMessageField<ComicSectionPicInfo> picInfo = PBField.initRepeatMessage(3, ComicSectionPicInfo.class);
    }

    /**
     * One collect operation. It is also repeated inside CollectHistoryReqBody (tag 4) and
     * CollectComicBatchReqBody (tag 1), so its layout governs all three messages. optTs and openTs
     * are int64.
     */
    public static final class CollectComicReqBody extends MessageMicro<CollectComicReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBInt32Field opt = PBField.initInt32(2);
        public final PBInt64Field optTs = PBField.initInt64(3);
        public final PBInt64Field openTs = PBField.initInt64(4);
        public final PBInt32Field type = PBField.initInt32(5);
        /**
         * land_page, detailpage_from, mod, obj_ownerid and readParams recur in
         * SaveReadProgressReqBody at tags 6 to 10 and in BuyComicSectionReqBody at tags 4 to 8.
         * Here they sit at tags 6 to 9 and 11, with ext1 at 10. Copying them between these
         * messages must therefore go by name, not by tag.
         */
        public final PBStringField land_page = PBField.initString(6);
        public final PBStringField detailpage_from = PBField.initString(7);
        public final PBStringField mod = PBField.initString(8);
        public final PBStringField obj_ownerid = PBField.initString(9);
        public final PBStringField ext1 = PBField.initString(10);
        public final PBStringField readParams = PBField.initString(11);
    }

    /**
     * Combines paging fields (start and end) with a list of CollectComicReqBody entries in reqs.
     * clearTs is int64, and needUpdateTs reads false when unset.
     */
    public static final class CollectHistoryReqBody extends MessageMicro<CollectHistoryReqBody> {
        public final PBInt32Field start = PBField.initInt32(1);
        public final PBInt32Field end = PBField.initInt32(2);
        public final PBInt64Field clearTs = PBField.initInt64(3);
        public final PBRepeatMessageField<CollectComicReqBody> reqs = PBField.initRepeatMessage(4, CollectComicReqBody.class);
        public final PBBoolField needUpdateTs = PBField.initBool(5);
    }

    /**
     * History entry shared by three replies: MyHistoryComicInfoRspBody.list,
     * QueryRecentReadComicRspBody.list and CollectComicBatchRspBody.rsps. Its four Ts fields
     * (collectTs, readTs, maxTs and updateTs) are int64.
     */
    public static final class MyHistoryComicInfo extends MessageMicro<MyHistoryComicInfo> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField comicName = PBField.initString(2);
        public final PBStringField comicCoverUrl = PBField.initString(3);
        public final PBStringField updateSectionId = PBField.initString(4);
        public final PBInt64Field collectTs = PBField.initInt64(5);
        public final PBInt64Field readTs = PBField.initInt64(6);
        public final PBInt64Field maxTs = PBField.initInt64(7);
        public final PBInt32Field status = PBField.initInt32(8);
        public final PBInt32Field opt = PBField.initInt32(9);
        public final PBInt32Field attenctionUpdateOpt = PBField.initInt32(10);
        public final PBInt32Field iegComicStatus = PBField.initInt32(11);
        public final PBInt32Field type = PBField.initInt32(12);
        public final PBInt64Field updateTs = PBField.initInt64(13);
        public final PBStringField sectionName = PBField.initString(14);
        public final PBInt32Field picSeq = PBField.initInt32(15);
        /**
         * lastReadSection nests a whole SectionReaded. At tag 16 its key is (16 << 3) | 2 = 130,
         * which takes two bytes on the wire.
         */
        public final SectionReaded lastReadSection = PBField.initMessage(16, new SectionReaded());
    }

    /**
     * Reply carrying the repeated MyHistoryComicInfo list. An empty list encodes to nothing, so a
     * reply with only updateTs set is still valid protobuf.
     */
    public static final class MyHistoryComicInfoRspBody extends MessageMicro<MyHistoryComicInfoRspBody> {
        public final PBRepeatMessageField<MyHistoryComicInfo> list = PBField.initRepeatMessage(1, MyHistoryComicInfo.class);
        public final PBInt32Field updateTs = PBField.initInt32(2);
    }

    /**
     * Repeated as reqs in QueryRecentReadComicReqBody. comicId, opt and optTs match
     * RecentReadComicRspBody in name and type, but they sit at tags 1, 3 and 4 here and at 1, 2
     * and 3 there.
     */
    public static final class RecentReadComicReqBody extends MessageMicro<RecentReadComicReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBInt32Field type = PBField.initInt32(2);
        public final PBInt32Field opt = PBField.initInt32(3);
        public final PBInt64Field optTs = PBField.initInt64(4);
    }

    /**
     * Shares the first four fields of CollectHistoryReqBody (start, end, clearTs and reqs at tags
     * 1 to 4). Here reqs holds RecentReadComicReqBody entries, and there is no needUpdateTs.
     */
    public static final class QueryRecentReadComicReqBody extends MessageMicro<QueryRecentReadComicReqBody> {
        public final PBInt32Field start = PBField.initInt32(1);
        public final PBInt32Field end = PBField.initInt32(2);
        public final PBInt64Field clearTs = PBField.initInt64(3);
        public final PBRepeatMessageField<RecentReadComicReqBody> reqs = PBField.initRepeatMessage(4, RecentReadComicReqBody.class);
    }

    /**
     * Reuses MyHistoryComicInfo, so history replies and recent-read replies decode into the same
     * entry type.
     */
    public static final class QueryRecentReadComicRspBody extends MessageMicro<QueryRecentReadComicRspBody> {
        public final PBRepeatMessageField<MyHistoryComicInfo> list = PBField.initRepeatMessage(1, MyHistoryComicInfo.class);
    }

    public static final class RecentReadComicRspBody extends MessageMicro<RecentReadComicRspBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBInt32Field opt = PBField.initInt32(2);
        public final PBInt64Field optTs = PBField.initInt64(3);
    }

    /**
     * Batch wrapper whose rsps repeats RecentReadComicRspBody. Nothing in the message pairs an
     * entry with a request except the comicId each entry carries.
     */
    public static final class RecentReadComicBatchRspBody extends MessageMicro<RecentReadComicBatchRspBody> {
        public final PBRepeatMessageField<RecentReadComicRspBody> rsps = PBField.initRepeatMessage(1, RecentReadComicRspBody.class);
    }

    /**
     * Names one reading position through three string ids and an int32 offset_y, then carries the
     * five strings it shares with the collect and buy requests.
     */
    public static final class SaveReadProgressReqBody extends MessageMicro<SaveReadProgressReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField sectionId = PBField.initString(2);
        public final PBStringField picId = PBField.initString(3);
        public final PBInt32Field offset_y = PBField.initInt32(4);
        public final PBInt32Field type = PBField.initInt32(5);
        public final PBStringField land_page = PBField.initString(6);
        public final PBStringField detailpage_from = PBField.initString(7);
        public final PBStringField mod = PBField.initString(8);
        public final PBStringField obj_ownerid = PBField.initString(9);
        public final PBStringField readParams = PBField.initString(10);
    }

    /**
     * Returns the three ids plus comicSectionName, picSeq and sectionSeq; no offset_y comes back
     * in this reply.
     */
    public static final class SaveReadProgressRspBody extends MessageMicro<SaveReadProgressRspBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField sectionId = PBField.initString(2);
        public final PBStringField picId = PBField.initString(3);
        public final PBStringField comicSectionName = PBField.initString(4);
        public final PBInt32Field picSeq = PBField.initInt32(5);
        public final PBInt32Field sectionSeq = PBField.initInt32(6);
    }

    /**
     * Sends comicId with a list of SectionReaded entries; the reply carries the same list type at
     * tag 14.
     */
    public static final class QueryReadProgressReqBody extends MessageMicro<QueryReadProgressReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBRepeatMessageField<SectionReaded> sectionReaded = PBField.initRepeatMessage(2, SectionReaded.class);
    }

    /**
     * Flat fields for one position (comicSectionId, comicPicId, offset_y and readTs) sit beside
     * the repeated sectionReaded list at tag 14. readTs is int64, matching SectionReaded.readTs.
     */
    public static final class QueryReadProgressRspBody extends MessageMicro<QueryReadProgressRspBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField comicName = PBField.initString(2);
        public final PBStringField comicSectionId = PBField.initString(3);
        public final PBStringField comicSectionName = PBField.initString(4);
        public final PBStringField comicPicId = PBField.initString(5);
        public final PBInt32Field offset_y = PBField.initInt32(6);
        public final PBInt64Field readTs = PBField.initInt64(7);
        public final PBInt32Field picSeq = PBField.initInt32(8);
        public final PBInt32Field type = PBField.initInt32(9);
        public final PBInt32Field player = PBField.initInt32(10);
        public final PBStringField cloudUrl = PBField.initString(11);
        public final PBStringField sectionImgUrl = PBField.initString(12);
        public final PBInt32Field sectionSeq = PBField.initInt32(13);
        public final PBRepeatMessageField<SectionReaded> sectionReaded = PBField.initRepeatMessage(14, SectionReaded.class);
    }

    /**
     * Batch collect. The request repeats CollectComicReqBody, and the reply below repeats
     * MyHistoryComicInfo, so each result comes back in the history entry shape.
     */
    public static final class CollectComicBatchReqBody extends MessageMicro<CollectComicBatchReqBody> {
        public final PBRepeatMessageField<CollectComicReqBody> reqs = PBField.initRepeatMessage(1, CollectComicReqBody.class);
    }

    public static final class CollectComicBatchRspBody extends MessageMicro<CollectComicBatchRspBody> {
        public final PBRepeatMessageField<MyHistoryComicInfo> rsps = PBField.initRepeatMessage(1, MyHistoryComicInfo.class);
    }

    /**
     * A single int32 at tag 1, which reads 0 whether the sender wrote 0 or omitted the field;
     * SaveScreenDirectionRspBody below has the same shape.
     */
    public static final class SaveReadModeRspBody extends MessageMicro<SaveReadModeRspBody> {
        public final PBInt32Field readMode = PBField.initInt32(1);
    }

    public static final class SaveScreenDirectionRspBody extends MessageMicro<SaveScreenDirectionRspBody> {
        public final PBInt32Field screenDirection = PBField.initInt32(1);
    }

    /**
     * A comic id with a repeated list of its section ids. QueryUserBuyInfoReqBody repeats this
     * message, so one request can cover several comics.
     */
    public static final class ComicBuyReqInfo extends MessageMicro<ComicBuyReqInfo> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBRepeatField<String> sectionIdList = PBField.initRepeatString(2);
    }

    public static final class QueryUserBuyInfoReqBody extends MessageMicro<QueryUserBuyInfoReqBody> {
        public final PBRepeatMessageField<ComicBuyReqInfo> comicInfoList = PBField.initRepeatMessage(1, ComicBuyReqInfo.class);
    }

    /**
     * payStatus is int32 and reads 0 when absent.
     */
    public static final class SectionBuyStatus extends MessageMicro<SectionBuyStatus> {
        public final PBStringField sectionId = PBField.initString(1);
        public final PBInt32Field payStatus = PBField.initInt32(2);
    }

    /**
     * Its section key is named sId rather than sectionId. textColor is int32, unlike the string
     * color fields in SDanmuDetail and SDanmuColorInfoV2.
     */
    public static final class SectionPermisson extends MessageMicro<SectionPermisson> {
        public final PBStringField sId = PBField.initString(1);
        public final PBInt32Field permission = PBField.initInt32(2);
        public final PBStringField showText = PBField.initString(3);
        public final PBInt32Field textColor = PBField.initInt32(4);
    }

    /**
     * Per-comic buy state with two repeated lists keyed by section: sectionBuyStatusList by
     * sectionId and sectionPermission by sId. The code does not require the two lists to match in
     * length or order.
     */
    public static final class ComicBuyInfo extends MessageMicro<ComicBuyInfo> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBInt32Field isAutoBuy = PBField.initInt32(2);
        public final PBRepeatMessageField<SectionBuyStatus> sectionBuyStatusList = PBField.initRepeatMessage(3, SectionBuyStatus.class);
        public final PBRepeatMessageField<SectionPermisson> sectionPermission = PBField.initRepeatMessage(4, SectionPermisson.class);
    }

    /**
     * userBuyList repeats ComicBuyInfo, and userType is a separate int32 that applies to the whole
     * reply.
     */
    public static final class QueryUserBuyInfoRspBody extends MessageMicro<QueryUserBuyInfoRspBody> {
        public final PBRepeatMessageField<ComicBuyInfo> userBuyList = PBField.initRepeatMessage(1, ComicBuyInfo.class);
        public final PBInt32Field userType = PBField.initInt32(2);
    }

    /**
     * isAutoBuy is int32, as it is in ComicBuyInfo. sectionIdList is a repeated string at tag 3,
     * so an empty list sends no section ids at all.
     */
    public static final class BuyComicSectionReqBody extends MessageMicro<BuyComicSectionReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBInt32Field isAutoBuy = PBField.initInt32(2);
        public final PBRepeatField<String> sectionIdList = PBField.initRepeatString(3);
        public final PBStringField land_page = PBField.initString(4);
        public final PBStringField detailpage_from = PBField.initString(5);
        public final PBStringField mod = PBField.initString(6);
        public final PBStringField obj_ownerid = PBField.initString(7);
        public final PBStringField readParams = PBField.initString(8);
    }

    /**
     * Carries two repeated id lists, sectionIdListSuc and sectionIdListLeft, and two int32
     * amounts, costDX and costCYD.
     */
    public static final class BuyComicSectionRspBody extends MessageMicro<BuyComicSectionRspBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBInt32Field costDX = PBField.initInt32(2);
        public final PBInt32Field costCYD = PBField.initInt32(3);
        public final PBRepeatField<String> sectionIdListSuc = PBField.initRepeatString(4);
        public final PBRepeatField<String> sectionIdListLeft = PBField.initRepeatString(5);
    }

    /**
     * Names one picture through three string ids; lastDanmuId is a string and num an int32 that
     * reads 0 when omitted.
     */
    public static final class QueryDanmuReqBody extends MessageMicro<QueryDanmuReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField sectionId = PBField.initString(2);
        public final PBStringField picId = PBField.initString(3);
        public final PBStringField lastDanmuId = PBField.initString(4);
        public final PBInt32Field num = PBField.initInt32(5);
    }

    /**
     * Wraps several QueryDanmuReqBody entries. Each entry in the batch reply carries comicId,
     * sectionId and picId at tags 1 to 3, so reply entries can be matched to requests by those
     * ids.
     */
    public static final class QueryDanmuBatchReqBody extends MessageMicro<QueryDanmuBatchReqBody> {
        public final PBRepeatMessageField<QueryDanmuReqBody> reqs = PBField.initRepeatMessage(1, QueryDanmuReqBody.class);
    }

    /**
     * One danmu. uin and postTs are int64, the coordinates and frontSize are int32, and frontColor
     * is a string. PostDanmuReqBody nests one at tag 4, and QueryDanmuRspBody repeats it at tag 7.
     */
    public static final class SDanmuDetail extends MessageMicro<SDanmuDetail> {
        public final PBStringField content = PBField.initString(1);
        public final PBInt64Field uin = PBField.initInt64(2);
        public final PBInt32Field coordinateX = PBField.initInt32(3);
        public final PBInt32Field coordinateY = PBField.initInt32(4);
        public final PBStringField danmuId = PBField.initString(5);
        public final PBStringField frontColor = PBField.initString(6);
        public final PBInt32Field frontSize = PBField.initInt32(7);
        public final PBInt64Field postTs = PBField.initInt64(8);
    }

    /**
     * totalCount and showType are int32; isEnd reads false when omitted.
     */
    public static final class QueryDanmuRspBody extends MessageMicro<QueryDanmuRspBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField sectionId = PBField.initString(2);
        public final PBStringField picId = PBField.initString(3);
        public final PBInt32Field totalCount = PBField.initInt32(4);
        public final PBInt32Field showType = PBField.initInt32(5);
        public final PBBoolField isEnd = PBField.initBool(6);
        public final PBRepeatMessageField<SDanmuDetail> danmuArray = PBField.initRepeatMessage(7, SDanmuDetail.class);
    }

    public static final class QueryDanmuBatchRspBody extends MessageMicro<QueryDanmuBatchRspBody> {
        public final PBRepeatMessageField<QueryDanmuRspBody> rsps = PBField.initRepeatMessage(1, QueryDanmuRspBody.class);
    }

    public static final class PostDanmuReqBody extends MessageMicro<PostDanmuReqBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField sectionId = PBField.initString(2);
        public final PBStringField picId = PBField.initString(3);
        public final SDanmuDetail danmu = PBField.initMessage(4, new SDanmuDetail());
    }

    /**
     * Returns the three ids plus danmuId, a string of the same type as SDanmuDetail.danmuId.
     */
    public static final class PostDanmuRspBody extends MessageMicro<PostDanmuRspBody> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField sectionId = PBField.initString(2);
        public final PBStringField picId = PBField.initString(3);
        public final PBStringField danmuId = PBField.initString(4);
    }

    public static final class GetLastSessionRecommendReq extends MessageMicro<GetLastSessionRecommendReq> {
        public final PBStringField comicId = PBField.initString(1);
    }

    /**
     * isFree and isRead are int32 rather than bool, so either can carry values other than 0 and 1.
     */
    public static final class RecommendComic extends MessageMicro<RecommendComic> {
        public final PBStringField comicId = PBField.initString(1);
        public final PBStringField name = PBField.initString(2);
        public final PBStringField imgUrl = PBField.initString(3);
        public final PBInt32Field type = PBField.initInt32(4);
        public final PBInt32Field isFree = PBField.initInt32(5);
        public final PBInt32Field isRead = PBField.initInt32(6);
        public final PBStringField algoId = PBField.initString(7);
    }

    /**
     * Two int32 fields, collectStatus and status, then a prompt string and the repeated
     * RecommendComic list.
     */
    public static final class GetLastSessionRecommendRsp extends MessageMicro<GetLastSessionRecommendRsp> {
        public final PBInt32Field collectStatus = PBField.initInt32(1);
        public final PBInt32Field status = PBField.initInt32(2);
        public final PBStringField prompt = PBField.initString(3);
        public final PBRepeatMessageField<RecommendComic> recommendComic = PBField.initRepeatMessage(4, RecommendComic.class);
    }

    public static final class SDanmuColorTaskInfo extends MessageMicro<SDanmuColorTaskInfo> {
        public final PBStringField taskEntryTitle = PBField.initString(1);
        public final PBStringField taskEntryUrl = PBField.initString(2);
    }

    /**
     * Element type of QueryDanmuColorRspBodyV2.colorList, which names it as
     * ComicPb.SDanmuColorInfoV2. Each entry nests its own SDanmuColorTaskInfo list at tag 4.
     */
    public static final class SDanmuColorInfoV2 extends MessageMicro<SDanmuColorInfoV2> {
        public final PBStringField color = PBField.initString(1);
        public final PBBoolField canUsed = PBField.initBool(2);
        public final PBStringField limitedMsg = PBField.initString(3);
        public final PBRepeatMessageField<SDanmuColorTaskInfo> taskInfoList = PBField.initRepeatMessage(4, SDanmuColorTaskInfo.class);
    }

    /**
     * The comic id field here is spelled comicID. page is int32, and sectionList is a repeated
     * string.
     */
    public static final class SGetSectionPayInfoReqBody extends MessageMicro<SGetSectionPayInfoReqBody> {
        public final PBStringField comicID = PBField.initString(1);
        public final PBInt32Field page = PBField.initInt32(2);
        public final PBRepeatField<String> sectionList = PBField.initRepeatString(3);
    }

    /**
     * ret and errmsg sit at tags 1 and 2 with the same types as in GetPlayerDiversionRspBody.
     * voucherBuyed also appears as an int32 in SimpleComicSection.
     */
    public static final class SGetSectionPayInfoRspBody extends MessageMicro<SGetSectionPayInfoRspBody> {
        public final PBInt32Field ret = PBField.initInt32(1);
        public final PBStringField errmsg = PBField.initString(2);
        public final PBInt32Field disPrice = PBField.initInt32(3);
        public final PBInt32Field voucherBuyed = PBField.initInt32(4);
    }
}
