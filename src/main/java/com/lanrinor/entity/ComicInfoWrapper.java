/*
 * Adapts comic collection and history records into one row type for the my-comics lists, and turns
 * rows back into records. Wrapping creates a new row per record, copies id, name, cover URL and
 * type, and stores the source record on the row, so unwrapping returns the same records in the
 * same order. Static checks classify an integer type code, and the instance checks apply them to
 * the row's own type.
 */
package com.lanrinor.entity;

import com.lanrinor.downloader.VipComicDownloadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the my-comics lists: a favourite, a history entry or a download, with its list state.
 */
public class ComicInfoWrapper
{
    public ComicCollection collection;
    public String comicId;
    public String comicName;
    public String coverUrl;
    /**
     * The wrap methods leave this null and the two flags below false, so new rows start neither
     * downloading nor selected.
     */
    public VipComicDownloadStatus downloadStatus;
    public boolean downloading;
    public ComicHistory history;
    public boolean selected;
    public int type;

    public static boolean isValidComicType(int comicType)
    {
        // Both ends are inclusive: 100 and 300 pass, 99 and 301 fail.
        return 100 <= comicType && comicType <= 300;
    }
    
    public static boolean isSpecialComicType(int comicType)
    {
        return comicType == 8;
    }

    public static boolean isSchoolType(int comicType)
    {
        // A school's entry; with status 4 the school was dissolved.
        return comicType == 5;
    }

    public static boolean isForumType(int comicType)
    {
        // A forum's entry; with status 4 the forum was hidden.
        return comicType == 6;
    }

    public String getCoverUrl()
    {
        return this.coverUrl;
    }

    public boolean isSeriesType()
    {
        return isValidComicType(this.type);
    }

    public boolean isSpecialType()
    {
        return isSpecialComicType(this.type);
    }

    private static ComicInfoWrapper wrap(ComicCollection collection)
    {
        ComicInfoWrapper wrapper = new ComicInfoWrapper();
        wrapper.comicId = collection.comicId;
        wrapper.comicName = collection.comicName;
        wrapper.coverUrl = collection.comicCoverUrl;
        wrapper.type = collection.type;
        return wrapper;
    }

    public static List<ComicInfoWrapper> wrapCollections(List collections)
    {
        // A null input gives null rather than an empty list, so callers must check for null.
        if (collections == null) {
            return null;
        }
        List<ComicInfoWrapper> list = new ArrayList<ComicInfoWrapper>(collections.size());
        for (Object item : collections) {
            // The raw list is cast per element, so any element that is not a ComicCollection
            // throws ClassCastException.
            ComicInfoWrapper wrapper = wrap((ComicCollection) item);
            wrapper.collection = (ComicCollection) item;
            list.add(wrapper);
        }
        return list;
    }

    public static List<ComicInfoWrapper> wrapHistories(List histories)
    {
        if (histories == null) {
            return null;
        }
        List<ComicInfoWrapper> list = new ArrayList<ComicInfoWrapper>(histories.size());
        for (Object item : histories) {
            ComicInfoWrapper wrapper = wrap((ComicHistory) item);
            wrapper.history = (ComicHistory) item;
            list.add(wrapper);
        }
        return list;
    }

    public static List<ComicCollection> unwrapCollections(List wrappers)
    {
        List<ComicCollection> list = new ArrayList<ComicCollection>();
        // A null list throws NullPointerException, and a row built by wrapHistories contributes a
        // null entry.
        for (Object item : wrappers) {
            list.add(((ComicInfoWrapper) item).collection);
        }
        return list;
    }

    public static List<ComicHistory> unwrapHistories(List wrappers)
    {
        List<ComicHistory> list = new ArrayList<ComicHistory>();
        for (Object item : wrappers) {
            // A row built by wrapCollections has no history, so it adds a null entry here.
            list.add(((ComicInfoWrapper) item).history);
        }
        return list;
    }
}
