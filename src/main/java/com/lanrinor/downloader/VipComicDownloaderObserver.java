/*
 * Unpacks each (type, isSuccess, data) update into a call on one typed callback. Section events
 * carry a VipComicSectionStatus whose section and fields are spread into arguments. List and map
 * events carry the collection itself, and status changes and deletions carry small bundles that
 * are taken apart here. Every callback is an empty method, so a subclass overrides only those it
 * needs, and updates of an unknown type do nothing.
 */
package com.lanrinor.downloader;

import com.lanrinor.entity.ComicSection;
import com.tencent.mobileqq.app.BusinessObserver;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the downloader's results (VipComicDownloader.notifyResult / notifyStateChanged) and
 * hands each type to its callback; subclasses override the callbacks they need.
 */
public abstract class VipComicDownloaderObserver implements BusinessObserver {
    /**
     * onUpdate matches update types by value, so each must stay distinct; types 0 to 5 expect a
     * VipComicSectionStatus as data.
     */
    public static final int TYPE_SECTION_START = 0;
    public static final int TYPE_SECTION_ERROR = 1;
    public static final int TYPE_SECTION_PROGRESS = 2;
    public static final int TYPE_SECTION_FINISH = 3;
    public static final int TYPE_SECTION_PAUSE = 4;
    public static final int TYPE_SECTION_DELETE = 5;
    public static final int TYPE_SECTIONS_REMOVED = 6;
    public static final int TYPE_SECTION_MAP = 7;
    public static final int TYPE_COMIC_STATUS_CHANGED = 8;
    public static final int TYPE_DOWNLOAD_LIST = 9;
    public static final int TYPE_COMICS_DELETED = 10;
    public static final int TYPE_COMIC_STATUS_MAP = 11;
    public static final int TYPE_COMIC_STATUS_UPDATE = 12;

    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
        // Any other data, null included, leaves progress and section null, and the section
        // callbacks then get a null section with zero or empty values.
        VipComicSectionStatus progress = data instanceof VipComicSectionStatus ? (VipComicSectionStatus) data : null;
        ComicSection section = progress != null ? progress.section : null;
        switch (type) {
            case TYPE_SECTION_START:
                // The start callback always gets code 0 and an empty message; no status field is
                // read here.
                onComicSectionTaskStart(section, 0, "");
                break;
            case TYPE_SECTION_ERROR:
                onComicSectionTaskError(section, progress != null ? progress.errorCode : 0, progress != null ? progress.errorMsg : "");
                break;
            case TYPE_SECTION_PROGRESS:
                // The total comes from the section's own size, not from the status, so totalSize
                // is 0 while section.size is unset.
                onComicSectionTaskProgress(section, progress != null ? progress.percentage : 0, progress != null ? progress.downloadedSize : 0, section != null ? section.size : 0);
                break;
            case TYPE_SECTION_FINISH:
                onComicSectionTaskFinish(section, section != null ? section.size : 0);
                break;
            case TYPE_SECTION_PAUSE:
                onComicSectionTaskPause(section, isSuccess);
                break;
            case TYPE_SECTION_DELETE:
                // A single deleted section goes to the same callback as a removed list, wrapped in
                // a one-item list, or as an empty list when there is no section.
                ArrayList<ComicSection> deleted = new ArrayList<ComicSection>();
                if (section != null) deleted.add(section);
                onComicSectionsChanged(deleted, isSuccess);
                break;
            case TYPE_SECTIONS_REMOVED:
                // Here data must itself be the list; the cast is unchecked, so a null list reaches
                // the callback as null.
                onComicSectionsChanged((ArrayList<ComicSection>) data, isSuccess);
                break;
            case TYPE_SECTION_MAP:
                onComicSectionMapLoaded((HashMap<String, ComicSection>) data, isSuccess);
                break;
            case TYPE_COMIC_STATUS_CHANGED:
                // Data must be an Object[] with the changed string map at index 0 and the comic's
                // VipComicStatus at index 1.
                Object[] change = (Object[]) data;
                onComicStatusChanged((HashMap<String, String>) change[0], isSuccess, (VipComicStatus) change[1]);
                break;
            case TYPE_DOWNLOAD_LIST:
                onGetDownloadList((ArrayList<VipComicDownloadStatus>) data, isSuccess);
                break;
            case TYPE_COMICS_DELETED:
                HashMap result = (HashMap) data;
                // The result map must hold a list under comicIds, which is copied into a new
                // ArrayList, and a Number under removeSpaceSum, which is read as a long whatever
                // its boxed type.
                onDeleteDownloads(new ArrayList<String>((java.util.List<String>) result.get("comicIds")), ((Number) result.get("removeSpaceSum")).longValue(), isSuccess);
                break;
            case TYPE_COMIC_STATUS_MAP:
                onComicStatusMapLoaded((HashMap<String, VipComicStatus>) data, isSuccess);
                break;
            case TYPE_COMIC_STATUS_UPDATE:
                onComicStatusUpdate((VipComicStatus) data, isSuccess);
                break;
            default:
                break;
        }
    }

    public void onComicSectionTaskStart(ComicSection section, int code, String message) {
    }

    public void onComicSectionTaskError(ComicSection section, int errorCode, String errorMessage) {
    }

    public void onComicSectionTaskProgress(ComicSection section, int progress, long downloadedSize, long totalSize) {
    }

    public void onComicSectionTaskFinish(ComicSection section, long size) {
    }

    public void onComicSectionTaskPause(ComicSection section, boolean success) {
    }

    public void onComicSectionsChanged(ArrayList<ComicSection> sections, boolean success) {
    }

    public void onComicSectionMapLoaded(HashMap<String, ComicSection> sectionMap, boolean success) {
    }

    public void onComicStatusChanged(HashMap<String, String> map, boolean success, VipComicStatus status) {
    }

    public void onComicStatusMapLoaded(HashMap<String, VipComicStatus> statusMap, boolean success) {
    }

    public void onComicStatusUpdate(VipComicStatus status, boolean success) {
    }

    public void onGetDownloadList(ArrayList<VipComicDownloadStatus> list, boolean success) {
    }

    public void onDeleteDownloads(ArrayList<String> comicIds, long removeSpaceSum, boolean success) {
    }
}
