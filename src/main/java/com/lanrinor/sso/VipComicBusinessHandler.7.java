package com.lanrinor.sso;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import com.lanrinor.Manager.VipEtagManager;
import com.lanrinor.entity.Chapter;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.pb.ComicPb;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.emosm.vipcomic.VipComicMqqHandler;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.pb.getpreload.PreloadInfoCheckUpdate;
import com.tencent.pb.mqqcomic.MqqComicHeadPb;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mqq.app.NewIntent;

public class VipComicBusinessHandler extends VipBusinessHandler
{
	protected DisplayMetrics displayMetrics;
	VipEtagManager etagManager;
	private MqqComicHeadPb.ComicReqHead createHead(String cmd, long requestTime, String frontSelfUin) {
		return VipComicMqqHandler.buildComicReqHead(this.runtime, cmd, requestTime, frontSelfUin);
	}
	public MqqComicHeadPb.ComicReqHead createReqHead(String cmd)
	{
		// Server time is used rather than the device clock.
		long requestTime = NetConnInfoCenter.getServerTime();
		return createHead(cmd, requestTime, null);
	}

	public MqqComicHeadPb.ComicReqHead createReqHeadForUin(String cmd, String uin) {
		long requestTime = NetConnInfoCenter.getServerTime();
		return createHead(cmd, requestTime, uin);
	}
	private byte[] encodeRequest(MqqComicHeadPb.ComicReqHead head, MessageMicro body) {
		return VipComicMqqHandler.packComicRequest(head, body);
	}

	@Override
	protected Class<? extends BusinessObserver> getObserverClass()
	{
		return VipComicBusinessObserver.class;
	}
	// Reads a big-endian 32-bit int starting at the given offset.
	private int readInt(byte[] body, int of) {
		if (body == null)
			return 0;
		else {
			int ret = (0xFF & body[of]) << 24;
			ret += ((0xFF & body[(of + 1)]) << 16);
			ret += ((0xFF & body[(of + 2)]) << 8);
			ret += ((0xFF & body[(of + 3)]) << 0);
			return ret;
		}
	}

	/**
	 * Fields absent from the message keep the defaults of Chapter.
	 */
	private Chapter toChapter(ComicPb.ComicChapterSplit cmd) {
		Chapter chapter;
		if (cmd.sectionIds.has()) {
			List ids = (List)cmd.sectionIds.get();
			chapter = new Chapter(ids.size());
			chapter.sectionIdList = ids;
		}
		else {
			chapter = new Chapter();
		}
		if (cmd.chapterName.has()) {
			chapter.chapterName = ((String)cmd.chapterName.get());
		}

		if (cmd.chapterTitle.has())
			chapter.chapterTitle = ((String)cmd.chapterTitle.get());

		return chapter;
	}

	private ComicSection toComicSection(ComicPb.ComicSection cmd, String comicID) {
		ComicSection info = new ComicSection();
		info.comicId = comicID;
		if (cmd.sectionId.has()) {
			info.sectionId = cmd.sectionId.get();
		}
		if (cmd.name.has()) {
			info.name = cmd.name.get();
		}

		if (cmd.sectionSize.has()) {
			info.size = cmd.sectionSize.get();
		}

		if (cmd.pageCount.has()) {
			info.pageCount = cmd.pageCount.get();
		}

		if (cmd.permission.has()) {
			info.permission = cmd.permission.get();
		}

		if (cmd.index.has()) {
			info.sectionIndex = cmd.index.get();
		}

		if (cmd.coverUrl.has()) {
			info.coverUrl = cmd.coverUrl.get();
		}

		if (cmd.maxPicWidth.has()) {
			info.maxPicWidth = cmd.maxPicWidth.get();
		}

		if (cmd.maxPicHeight.has()) {
			info.maxPicHeight = cmd.maxPicHeight.get();
		}

		if (cmd.shareStatus.has()) {
			info.shareStatus = cmd.shareStatus.get();
		}

		if (cmd.sectionTitle.has()) {
			info.sectionTitle = cmd.sectionTitle.get();
		}

		if (cmd.definition.has()) {
			info.definition = cmd.definition.get();
		}

		if (cmd.cloudUrl.has()) {
			info.cloudUrl = cmd.cloudUrl.get();
		}

		if (cmd.sectionImgUrl.has()) {
			info.sectionImgUrl = cmd.sectionImgUrl.get();
		}

		if (cmd.canRead.has()) {
			info.canRead = cmd.canRead.get();
		}

		if (cmd.canDownload.has()) {
			info.canDownload = cmd.canDownload.get();
		}
		return info;
	}

	/**
	 * Returns null when comicSection or comicId is absent. It returns an empty list when sections
	 * are present but empty. Every section is stamped with the parent comicId.
	 */
	private List<ComicSection> toComicSectionList(ComicPb.ComicInfo info) {
		List list = null;
		if ((info.comicSection.has()) && (info.comicId.has())) {
			String comicID = info.comicId.get();
			list = new ArrayList();
			List<ComicPb.ComicSection> inputs = info.comicSection.get();
			if ((inputs != null) && (inputs.size() > 0)) {
				Iterator localIterator = inputs.iterator();

				while (localIterator.hasNext()) {
					ComicPb.ComicSection s = (ComicPb.ComicSection)localIterator.next();
					ComicSection out = toComicSection(s, comicID);
					list.add(out);
				}
			}
		}

		return list;
	}

	/**
	 * Parts are joined with no separator, so ("ab","c") and ("a","bc") hash the same.
	 */
	private String joinMd5(String... strs) {
		StringBuffer sb = new StringBuffer();
		for (String str : strs)
			sb.append(str);

		return MD5.toMD5(sb.toString());
	}
	public void requestFirstScreen() {
		PreloadInfoCheckUpdate.ControlReqHead head = new PreloadInfoCheckUpdate.ControlReqHead();
		head.protocol_ver.set(1);
		head.client_plat_id.set(109);
		head.client_ver.set("8.0.0");
		head.os_ver.set(Build.VERSION.SDK);
		head.uin.set(this.runtime.getLongAccountUin());
		// Total memory in MiB, e.g. 4294967296 bytes >> 20 = 4096.
		head.mem.set((int)(DeviceInfoUtil.getSystemTotalMemory() >> 20));

		PreloadInfoCheckUpdate.FirstShowReq body = new PreloadInfoCheckUpdate.FirstShowReq();
		body.head.set(head);
		body.appid.set(1113);
		byte[] data = body.toByteArray();

		// An empty or null payload is logged and no servlet call is made.
		if ((data != null) && (data.length != 0)) {
			NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
			intent.putExtra("cmd", "MqqControlSvr.GetFirstShow");
			intent.putExtra("data", data);
			// The elapsed-realtime stamp keeps going forward when the wall clock is changed.
			intent.putExtra("requestTime", SystemClock.elapsedRealtime());
			this.runtime.startServlet(intent);
		}
		else {
			logInfo("GetFirstScreenData error , data = " + data);
		}
	}

	public void querySectionPayInfo(String comicId, String sectionId) {
		if (QLog.isColorLevel()) {
			QLog.i("VipComicBusinessHandler", 2, "querySectionPayInfo param: comicId = " + comicId + " sectionId=" + sectionId);
		}

		// comicID and sectionID go into the intent because the response handler reads these keys
		// back from extraData.
		NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
		intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
		intent.putExtra("subcmd", "GetSectionPayInfo");
		intent.putExtra("requestTime", SystemClock.elapsedRealtime());
		intent.putExtra("comicID", comicId);
		intent.putExtra("sectionID", sectionId);
		MqqComicHeadPb.ComicReqHead head = createReqHead("GetSectionPayInfo");
		ComicPb.SGetSectionPayInfoReqBody body = new ComicPb.SGetSectionPayInfoReqBody();
		body.comicID.set(comicId);
		body.page.set(0);
		body.sectionList.add(sectionId);
		// Asks about one section, at page 0. If encoding yields nothing, only a log line is
		// written and no request is sent.
		byte[] data = encodeRequest(head, body);

		if ((data == null) || (data.length == 0)) {
			logInfo("queryRecommendPageInfo error , comicId = " + comicId + ' ' + "sectionId=" + sectionId);
			return;
		}

		intent.putExtra("data", data);
		this.runtime.startServlet(intent);
	}

	/**
	 * Observers get event 59 only when both resultCode and the body's ret are 0. A parse failure,
	 * a nonzero ret or a failed call is only logged, so no observer is notified in those cases.
	 */
	private void responseSectionPayInfo(byte[] response, int resultCode, Bundle extraData) {
		if (resultCode == 0)
		{
			ComicPb.SGetSectionPayInfoRspBody rspBody = new ComicPb.SGetSectionPayInfoRspBody();
			try {
				rspBody.mergeFrom(response);
			} catch (Exception e) {
				logInfo("responseSectionPayInfo mergeFrom exception : " + e.getMessage());
				rspBody = null;
			}

			if (rspBody != null) {
				int ret = rspBody.ret.get();
				if (ret == 0) {
					SectionPayInfoSuccess success = new SectionPayInfoSuccess();
					// With no extraData, these two fields keep their defaults.
					if(extraData != null){
						success.resultMsg = extraData.getString("comicID","");
						success.payUrl = extraData.getString("sectionID","");
					}
					success.resultCode = rspBody.disPrice.get();
					success.payStatus = rspBody.voucherBuyed.get();
					notifyObservers(59, true, success);
				}
				else
				{
					QLog.e("VipComicBusinessHandler", 1, "responseSectionPayInfo error msg = " + rspBody.errmsg.get());
				}
			}
			else {
				QLog.e("VipComicBusinessHandler", 2, "responseSectionPayInfo: rspBody is null");
			}
		}
		else {
			logInfo("responseSectionPayInfo, failed, code=" + resultCode);
		}
	}
	/**
	 * Width and height are ordered by size so both orientations give one key, e.g. 1080x1920 and
	 * 1920x1080 both yield "1080*1920". displayMetrics must be set before this runs.
	 */
	private String buildCacheKeySuffix() {
		int width = Math.min(this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
		int height = Math.max(this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
		return width + "*" + height;
	}
	private void logInfo(String msg) {
		if (QLog.isColorLevel())
			QLog.i("VipComicBusinessHandler", 2, msg);
	}
}
