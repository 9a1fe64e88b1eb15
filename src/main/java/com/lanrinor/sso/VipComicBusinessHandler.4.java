package com.lanrinor.sso;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicHistory;
import com.lanrinor.entity.ComicInfoWrapper;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.entity.ComicSectionReaded;
import com.lanrinor.pb.ComicPb;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.pb.mqqcomic.MqqComicHeadPb;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns comic service responses into local records and observer notifications. Each request type
 * has its own success and failure event codes, and a non-zero responseCode always goes to the
 * failure code.
 */
public class VipComicBusinessHandler extends VipBusinessHandler {

  /**
   * Local progress changes only when the stored section matches the section the server confirmed.
   * Event 5 carries the parsed body. Event 6 carries -1 for an unparseable or incomplete body,
   * otherwise the server code.
   */
  public void responseSaveReadProgress(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode) {
    ComicPb.SaveReadProgressRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.SaveReadProgressRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("0x96 responseSaveReadProgress mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.comicId.has() && rsp.sectionId.has() && rsp.picId.has()) {
        logInfo("0x96 responseSaveReadProgress package ok, comicId=" + rsp.comicId.get() + ",sectionId=" + rsp.sectionId.get());
        VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
        if (comicManager != null) {
          ComicReadProgress readProgress = comicManager.getReadProgress("" + comicRspHead.uin.get(), rsp.comicId.get());
          if (readProgress != null && readProgress.sectionId.equalsIgnoreCase(rsp.sectionId.get())) {
            // sectionSeq is compared only when the server sent it, so a missing field never
            // overwrites the local index.
            if (!readProgress.sectionName.equalsIgnoreCase(rsp.comicSectionName.get()) || readProgress.picSeq != rsp.picSeq.get() || (rsp.sectionSeq.has() && readProgress.mSectionIndex != rsp.sectionSeq.get())) {
              readProgress.sectionName = rsp.comicSectionName.get();
              readProgress.picSeq = rsp.picSeq.get();
              if (rsp.sectionSeq.has()) {
                readProgress.mSectionIndex = rsp.sectionSeq.get();
              }
              logInfo("0x96 responseSaveReadProgress comicId=" + rsp.comicId.get() + ",sectionId=" + rsp.sectionId.get());
            }
            // The record is marked saved and written even when no field changed.
            readProgress.isSaveServer = true;
            comicManager.saveReadProgress(readProgress);
          }
        }
        notifyObservers(5, true, rsp);
      } else {
        notifyObservers(6, true, -1);
      }
    } else {
      notifyObservers(6, true, responseCode);
    }
  }

  /**
   * Codes 120105 and 120102 are handled like a successful query with nothing to merge. isClear
   * chooses the event pair: 21/22 when true, 7/8 when false. If the body parses but lacks comicId,
   * section id or pic id, no event is sent at all.
   */
  public void responseQueryReadProgress(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, boolean isClear, Bundle extraData) {
    QueryRPNotifyPac notifyPac = new QueryRPNotifyPac();
    notifyPac.code = responseCode;
    // extraData must be non-null. Keys that are absent give null strings and an rpType of -1.
    notifyPac.message = extraData.getString("comicID");
    notifyPac.notifyText = extraData.getString("callback");
    notifyPac.rpType = extraData.getInt("comicExtraCode", -1);
    VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
    if (responseCode == 120105 || responseCode == 120102) {
      if (isClear) {
        if (comicManager != null) {
          comicManager.setReadProgressSynced(true);
        }
        notifyObservers(21, true, notifyPac);
      } else {
        if (comicManager != null) {
          comicManager.onReadProgressUpdated(notifyPac.message);
        }
        notifyObservers(7, true, notifyPac);
      }
    } else if (responseCode == 0) {
      ComicPb.QueryReadProgressRspBody rsp = new ComicPb.QueryReadProgressRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseQueryReadProgress mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.comicId.has() && rsp.comicSectionId.has() && rsp.comicPicId.has()) {
        ComicReadProgress rpOnServer = new ComicReadProgress();
        rpOnServer.comicId = rsp.comicId.get();
        rpOnServer.comicName = rsp.comicName.get();
        rpOnServer.sectionId = rsp.comicSectionId.get();
        rpOnServer.sectionName = rsp.comicSectionName.get();
        rpOnServer.picId = rsp.comicPicId.get();
        rpOnServer.offsetY = rsp.offset_y.get();
        rpOnServer.readTs = rsp.readTs.get();
        rpOnServer.uin = String.valueOf(comicRspHead.uin.get());
        rpOnServer.picSeq = rsp.picSeq.get();
        rpOnServer.type = rsp.type.get();
        rpOnServer.player = rsp.player.get();
        rpOnServer.cloudUrl = rsp.cloudUrl.get();
        rpOnServer.sectionImgUrl = rsp.sectionImgUrl.get();
        if (rsp.sectionSeq.has()) {
          rpOnServer.mSectionIndex = rsp.sectionSeq.get();
        }
        if (rsp.sectionReaded.has()) {
          List<ComicPb.SectionReaded> crList = (List<ComicPb.SectionReaded>) rsp.sectionReaded.get();
          if (crList != null && crList.size() != 0) {
            rpOnServer.sectionReadedList = new ArrayList<>(crList.size());
            for (ComicPb.SectionReaded sr : crList) {
              // Entries built from the server are flagged as synced. Local-only entries merged in
              // below keep their own flag.
              ComicSectionReaded csr = new ComicSectionReaded(sr.sectionId.get(), sr.picId.get(), sr.offset_y.get(), sr.readTs.get(), sr.sectionSeq.get());
              csr.mSyncFlag = true;
              rpOnServer.sectionReadedList.add(csr);
            }
          }
        }
        VipComicManager comicManager2 = (VipComicManager) runtime.getManager(8);
        if (comicManager2 != null) {
          ComicReadProgress rpOnLocal = comicManager2.getReadProgress("" + comicRspHead.uin.get(), rpOnServer.comicId);
          // The local progress wins when it was read later than the one on the server
          if (rpOnLocal != null && rpOnLocal.readTs > rpOnServer.readTs) {
            // On equal readTs the server copy is kept. sectionReadedList is not copied here; it is
            // merged entry by entry below.
            rpOnServer.comicName = rpOnLocal.comicName;
            rpOnServer.sectionId = rpOnLocal.sectionId;
            rpOnServer.sectionName = rpOnLocal.sectionName;
            rpOnServer.picId = rpOnLocal.picId;
            rpOnServer.offsetY = rpOnLocal.offsetY;
            rpOnServer.readTs = rpOnLocal.readTs;
            rpOnServer.uin = rpOnLocal.uin;
            rpOnServer.picSeq = rpOnLocal.picSeq;
            rpOnServer.type = rpOnLocal.type;
            rpOnServer.mSectionIndex = rpOnLocal.mSectionIndex;
            rpOnServer.player = rpOnLocal.player;
            rpOnServer.cloudUrl = rpOnLocal.cloudUrl;
            rpOnServer.sectionImgUrl = rpOnLocal.sectionImgUrl;
          }
          // Merge the read sections, keeping the later one of each section
          if (rpOnLocal != null && rpOnLocal.sectionReadedList != null) {
            if (rpOnServer.sectionReadedList == null) {
              rpOnServer.sectionReadedList = rpOnLocal.sectionReadedList;
            } else {
              // Local entries are matched to server entries by sectionId, ignoring case. A local
              // entry with no match is appended to the server list as the same object. Because the
              // list grows inside this loop, a later local entry with the same id is compared
              // against the one just appended.
              for (int ii = 0; ii < rpOnLocal.sectionReadedList.size(); ii++) {
                ComicSectionReaded crLocal = rpOnLocal.sectionReadedList.get(ii);
                int jj = 0;
                while (jj < rpOnServer.sectionReadedList.size()) {
                  ComicSectionReaded crServer = rpOnServer.sectionReadedList.get(jj);
                  if (crLocal.sectionId.equalsIgnoreCase(crServer.sectionId)) {
                    if (crLocal.readTs > crServer.readTs) {
                      crServer.picId = crLocal.picId;
                      crServer.offsetY = crLocal.offsetY;
                      crServer.readTs = crLocal.readTs;
                      // The server's section index is kept unless it is negative, so only an unset
                      // index is filled from the local entry.
                      if (crServer.mSectionIndex < 0) {
                        crServer.mSectionIndex = crLocal.mSectionIndex;
                      }
                    }
                    break;
                  } else {
                    jj++;
                  }
                }
                // jj reaches the list size only when the scan ended without a match.
                if (jj == rpOnServer.sectionReadedList.size()) {
                  rpOnServer.sectionReadedList.add(crLocal);
                }
              }
            }
          }
          // The merged record is marked as held by the server before it is stored, even when local
          // fields won.
          rpOnServer.isSaveServer = true;
          comicManager2.saveReadProgress(rpOnServer);
        }
        if (isClear) {
          if (comicManager != null) {
            comicManager.setReadProgressSynced(true);
          }
          notifyObservers(21, true, notifyPac);
        } else {
          if (comicManager != null) {
            comicManager.onReadProgressUpdated(notifyPac.message);
          }
          notifyObservers(7, true, notifyPac);
        }
      }
    } else if (isClear) {
      notifyObservers(22, true, notifyPac);
    } else {
      notifyObservers(8, true, notifyPac);
    }
  }

  /**
   * A successful code with an unparseable body, or one without readMode, sends no event.
   */
  public void responseSaveReadMode(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode) {
    ComicPb.SaveReadModeRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.SaveReadModeRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseReadMode mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.readMode.has()) {
        notifyObservers(9, true, rsp);
      }
    } else {
      notifyObservers(10, true, responseCode);
    }
  }

  /**
   * A successful code with an unparseable body, or one without screenDirection, sends no event.
   */
  public void responseScreenDirection(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode) {
    ComicPb.SaveScreenDirectionRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.SaveScreenDirectionRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseScreenDirection mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.screenDirection.has()) {
        notifyObservers(11, true, rsp);
      }
    } else {
      notifyObservers(12, true, responseCode);
    }
  }

  /**
   * opt 1 adds or updates a collection and opt 2 deletes one; any other opt, or no opt, is
   * ignored. The uin comes from the current account, not the response head. If the body cannot be
   * parsed or has no rsps, no event is sent.
   */
  public void responsecollectComic(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, Bundle extraData) {
    ComicPb.CollectComicBatchRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.CollectComicBatchRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responsecollectComic mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.rsps.has()) {
        VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
        List<ComicPb.MyHistoryComicInfo> list = (List<ComicPb.MyHistoryComicInfo>) rsp.rsps.get();
        List<ComicCollection> toAddCollections = new ArrayList<>();
        List<ComicCollection> toDeleteCollections = new ArrayList<>();
        if (list != null && list.size() > 0 && comicManager != null) {
          for (ComicPb.MyHistoryComicInfo rspItem : list) {
            if (rspItem.opt.has()) {
              String uin = runtime.getCurrentAccountUin();
              if (rspItem.opt.get() == 1) {
                ComicCollection item = new ComicCollection();
                item.uin = uin;
                item.comicId = rspItem.comicId.get();
                item.comicName = rspItem.comicName.get();
                item.comicCoverUrl = rspItem.comicCoverUrl.get();
                item.updateSectionId = rspItem.updateSectionId.get();
                item.collectTs = rspItem.collectTs.get();
                // maxTs is the largest of its initial value, readTs and collectTs. For example,
                // readTs 500 and collectTs 300 give 500 when the initial value is lower.
                item.maxTs = Math.max(item.maxTs,Math.max(rspItem.readTs.get(),item.collectTs ));
                item.status = rspItem.status.get();
                item.isSaveServer = true;
                item.isTsUpdate = false;
                item.opt = rspItem.opt.get();
                item.attentionUpdateOpt = rspItem.attenctionUpdateOpt.get();
                item.iegComicStatus = rspItem.iegComicStatus.get();
                item.type = rspItem.type.get();
                item.updateTs = rspItem.updateTs.get();
                item.sectionName = rspItem.sectionName.get();
                if (ComicInfoWrapper.isVideoType(item.type)) {
                  if (rspItem.lastReadSection.has()) {
                    // For video types, picSeq holds the offset_y of the last read section, and 0
                    // when the server sent none.
                    item.picSeq = ((ComicPb.SectionReaded) rspItem.lastReadSection.get()).offset_y.get();
                  } else {
                    item.picSeq = 0;
                  }
                } else {
                  item.picSeq = rspItem.picSeq.get();
                }
                toAddCollections.add(item);
              } else if (rspItem.opt.get() == 2) {
                ComicCollection item = new ComicCollection();
                item.uin = uin;
                item.comicId = rspItem.comicId.get();
                toDeleteCollections.add(item);
              }
            }
          }
          // batch add or update collections
          comicManager.saveCollections(toAddCollections, false);
          // batch delete collections
          comicManager.deleteCollections(toDeleteCollections);
        }
        notifyObservers(13, true, responseCode);
      }
    } else {
      notifyObservers(14, true, responseCode);
    }
  }

  /**
   * Only histories that already exist locally are updated. Items for unknown comics, or without a
   * comicId, are skipped.
   */
  public void responseRecentHistory(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, Bundle extraData) {
    ComicPb.RecentReadComicBatchRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.RecentReadComicBatchRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseRecentHistory mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.rsps.has()) {
        VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
        List<ComicPb.RecentReadComicRspBody> list = (List<ComicPb.RecentReadComicRspBody>) rsp.rsps.get();
        List<ComicHistory> toUpdateHistories = new ArrayList<>();
        if (list != null && list.size() > 0 && comicManager != null) {
          String uin = runtime.getCurrentAccountUin();
          for (ComicPb.RecentReadComicRspBody rspItem : list) {
            if (rspItem.comicId.has()) {
              ComicHistory history = comicManager.getHistory(uin, rspItem.comicId.get());
              if (history != null) {
                history.isSaveServer = true;
                history.isTsUpdate = false;
                history.opt = rspItem.opt.get();
                history.collectTs = rspItem.optTs.get();
                // maxTs never moves backwards here.
                history.maxTs = Math.max(history.maxTs,history.collectTs);
                toUpdateHistories.add(history);
              }
            }
          }
          comicManager.saveHistories(toUpdateHistories, false);
        }
        notifyObservers(31, true, responseCode);
      }
    } else {
      notifyObservers(32, true, responseCode);
    }
  }

  /**
   * The manager's cache is cleared only on success. A missing manager still reports success.
   */
  public void responseClearManagerCache(int responseCode) {
    if (responseCode == 0) {
      VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
      if (comicManager != null) {
        comicManager.clearCache();
      }
      notifyObservers(17, true, responseCode);
    } else {
      notifyObservers(18, true, responseCode);
    }
  }

  /**
   * start == end == 3 marks a lookup of specific comics. The full parsed list, of every opt, is
   * returned in wqcc via events 19/20 and nothing else changes. Every other range stores only opt
   * 1 items and reports 15/16. The range 0..10000 counts as a full query and records its time.
   */
  public void responseQueryCollectComic(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, Bundle extraData) {
    WebQueryComicCollect wqcc = new WebQueryComicCollect();
    int beginIndex = extraData.getInt("start");
    int endIndex = extraData.getInt("end");
    wqcc.message = extraData.getString("callback");
    wqcc.comicIds = extraData.getStringArray("comicIds");
    wqcc.code = responseCode;
    wqcc.totalCount = extraData.getInt("comicExtraCode");
    if (responseCode == 0) {
      ComicPb.MyHistoryComicInfoRspBody rsp = null;
      rsp = new ComicPb.MyHistoryComicInfoRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseQueryCollectComic mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      boolean isClear = extraData.getBoolean("isClear", false);
      List<ComicCollection> list = new ArrayList<>();
      List<ComicCollection> saveCollections = new ArrayList<>();
      VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
      if (rsp != null && rsp.list.has()) {
        List<ComicPb.MyHistoryComicInfo> collections = (List<ComicPb.MyHistoryComicInfo>) rsp.list.get();
        if (collections != null && collections.size() > 0) {
          String uin = runtime.getCurrentAccountUin();
          for (ComicPb.MyHistoryComicInfo collection : collections) {
            ComicCollection item = new ComicCollection();
            item.uin = uin;
            item.comicId = collection.comicId.get();
            item.comicName = collection.comicName.get();
            item.comicCoverUrl = collection.comicCoverUrl.get();
            item.updateSectionId = collection.updateSectionId.get();
            item.collectTs = collection.collectTs.get();
            item.maxTs = Math.max(collection.maxTs.get(),Math.max(collection.readTs.get(),item.collectTs));
            item.status = collection.status.get();
            item.isSaveServer = true;
            item.isTsUpdate = false;
            item.opt = collection.opt.get();
            item.attentionUpdateOpt = collection.attenctionUpdateOpt.get();
            item.iegComicStatus = collection.iegComicStatus.get();
            item.type = collection.type.get();
            item.updateTs = collection.updateTs.get();
            // In the lookup case, a newer local maxTs is kept together with its isTsUpdate flag.
            if (beginIndex==endIndex && beginIndex==3) {
              ComicCollection cc = comicManager.getCollection(item.uin, item.comicId);
              if (cc!=null) {
                if (cc.maxTs > item.maxTs) {
                  item.maxTs = cc.maxTs;
                  item.isTsUpdate = cc.isTsUpdate;
                }
              }
            }
            item.sectionName = collection.sectionName.get();
            if (ComicInfoWrapper.isVideoType(item.type)) {
              if (collection.lastReadSection.has()) {
                item.picSeq = ((ComicPb.SectionReaded) collection.lastReadSection.get()).offset_y.get();
              } else {
                item.picSeq = 0;
              }
            } else {
              item.picSeq = collection.picSeq.get();
            }
            list.add(item);
          }
          for (ComicCollection cc : list) {
            if (cc.opt==1) {
              saveCollections.add(cc);
            }
          }
        }
      }
      if (rsp!=null && rsp.updateTs.has()) {
        // updateTs is in seconds and the interval is kept in milliseconds, so 300 becomes 300000.
        runtime.mCollectionUpdateInterval = rsp.updateTs.get() * 1000L;
        if (QLog.isColorLevel()) {
          QLog.d("VipComicBusinessHandler", 2,"Query collection min interval time is set to " + runtime.mCollectionUpdateInterval + "ms");
        }
      }
      // This runs even when the body failed to parse, so with isClear set an empty list is passed.
      comicManager.saveCollections(saveCollections, isClear);
      // The pending clear time is reset to 0 once a save has gone through.
      if (extraData.containsKey("clear_collect_comic_time") && extraData.getLong("clear_collect_comic_time") > 0) {
        // Mode 4 is Context.MODE_MULTI_PROCESS, so other processes see the reset.
        runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4)
            .edit().putLong("clear_collect_comic_time", 0).apply();
      }
      if (beginIndex==endIndex && beginIndex==3) {
        wqcc.collectionList = list;
        notifyObservers(19, true, wqcc);
      } else {
        if (beginIndex==0 && endIndex==10000) {
          SharedPreferences pref = runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(),0);
          // This uses the server clock, so a wrong device clock does not shift the stored query
          // time.
          long currentTimestamp = NetConnInfoCenter.getServerTime();
          pref.edit().putLong("last_query_collection_time", currentTimestamp).apply();
          if (QLog.isColorLevel()) {
            QLog.d("VipComicBusinessHandler", 2,"Query all collections success, update timestamp to " + currentTimestamp);
          }
        }
        notifyObservers(15, true, saveCollections);
      }
    } else {
      if (beginIndex==endIndex && beginIndex==3) {
        wqcc.collectionList = null;
        notifyObservers(20, true, wqcc);
      } else {
        notifyObservers(16, true, responseCode);
      }
    }
  }

  /**
   * Every returned item is stored as history whatever its opt, replacing the stored set when
   * isClear is set. Event 23 carries the list, which is empty when the body could not be parsed.
   */
  public void responseQueryRecentRead(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, Bundle extraData) {
    if (responseCode == 0) {
      ComicPb.QueryRecentReadComicRspBody rsp = null;
      rsp = new ComicPb.QueryRecentReadComicRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseQueryCollectComic mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      List<ComicHistory> list = new ArrayList<>();
      boolean isClear = extraData.getBoolean("isClear", false);
      if (rsp != null && rsp.list.has()) {
        List<ComicPb.MyHistoryComicInfo> collections = (List<ComicPb.MyHistoryComicInfo>) rsp.list.get();
        if (collections != null) {
          String uin = runtime.getCurrentAccountUin();
          for (ComicPb.MyHistoryComicInfo collection : collections) {
            ComicHistory item = new ComicHistory();
            item.uin = uin;
            item.comicId = collection.comicId.get();
            item.comicName = collection.comicName.get();
            item.comicCoverUrl = collection.comicCoverUrl.get();
            item.updateSectionId = collection.updateSectionId.get();
            item.collectTs = collection.collectTs.get();
            item.maxTs = Math.max(collection.maxTs.get(),Math.max(collection.readTs.get(),item.collectTs));
            item.status = collection.status.get();
            item.isSaveServer = true;
            item.isTsUpdate = false;
            item.opt = collection.opt.get();
            item.attentionUpdateOpt = collection.attenctionUpdateOpt.get();
            item.iegComicStatus = collection.iegComicStatus.get();
            item.type = collection.type.get();
            item.updateTs = collection.updateTs.get();
            item.sectionName = collection.sectionName.get();
            item.picSeq = collection.picSeq.get();
            list.add(item);
          }
          VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
          comicManager.saveHistories(list, isClear);
          if (extraData.containsKey("clear_history_comic_time") && extraData.getLong("clear_history_comic_time") > 0L) {
            runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4)
                .edit().putLong("clear_history_comic_time", 0L).apply();
          }
        }
      }
      notifyObservers(23, true, list);
    } else {
      notifyObservers(24, true, responseCode);
    }
  }

}
