/*
 * Reconciles the download history table with the offline folders on disk. With an empty table it
 * deletes the folder named by comicId under the offline root. Otherwise it groups the comic and
 * section ids of rows with status 104 by comic, and checks which of them still have non-empty
 * folders on disk. Rows whose files are gone are rewritten with zeroed progress, status 103, error
 * 205 and a deleted-file message. The updates run in two groups: first whole comics with no files,
 * then single missing sections of comics that still have some.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.DownloadHistory;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.utils.SecurityUtile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class RepairDownloadHistoryTask
    implements Runnable
{

    final VipComicManager comicManager;
    final String comicId;

    public RepairDownloadHistoryTask(VipComicManager manager, String comicId)
    {
        comicManager = manager;
        this.comicId = comicId;
    }

    @Override
    public void run()
    {
        String tableName = DownloadHistory.class.getSimpleName();
        // Nothing is read or written when the entity manager is closed.
        if (VipComicManager.getEntityManager(comicManager).isOpen() && !TextUtils.isEmpty(tableName))
        {
            String rootPath = VipComicFileUtil.getOfflineDir();
            Cursor countCursor = VipComicManager.getEntityManager(comicManager).query(false, tableName, new String[] {
                "count(*)"
            }, null, null, null, null, null, null);
            if (countCursor != null && countCursor.moveToFirst())
            {
                // An empty table leaves no history to repair, so only the folder is removed; for
                // rootPath "/off" and comicId "c" the deleted path is "/off/c".
                if (countCursor.getLong(0) == 0L)
                {
                    if (TextUtils.isEmpty(rootPath) || TextUtils.isEmpty(comicId))
                    {
                        return;
                    }
                    FileUtils.deleteFile(rootPath + "/" + comicId);
                    return;
                } else
                {
                    countCursor.close();
                    // The count cursor is closed before the second query, which gathers only rows
                    // with status 104.
                    Cursor historyCursor = VipComicManager.getEntityManager(comicManager).query(false, tableName, new String[] {
                        "historyComicId", "historySectionId"
                    }, "status=104", null, null, null, null, null);
                    HashMap<String, HashSet<String>> sectionsByComic = new HashMap<>();
                    if (historyCursor != null && historyCursor.moveToFirst())
                    {
                        do
                        {
                            String historyComicId = historyCursor.getString(0);
                            String historySectionId = historyCursor.getString(1);
                            // The scan stops at the first row whose comic is downloading; rows
                            // read before it are still repaired and later rows are skipped.
                            if (VipComicDownloader.isDownloading(historyComicId))
                            {
                                break;
                            }
                            // Sections are collected into one set per comic, so repeated rows for
                            // the same section count once.
                            if (sectionsByComic.containsKey(historyComicId))
                            {
                                sectionsByComic.get(historyComicId).add(historySectionId);
                            } else
                            {
                                HashSet<String> sectionIds = new HashSet<>();
                                sectionIds.add(historySectionId);
                                sectionsByComic.put(historyComicId, sectionIds);
                            }
                        } while (historyCursor.moveToNext());
                        historyCursor.close();
                        // Comics whose whole folder is gone; sections still on disk are dropped from the sets
                        ArrayList<String> missingComics = new ArrayList<>();
                        for (Map.Entry<String, HashSet<String>> entry : sectionsByComic.entrySet())
                        {
                            String key = entry.getKey();
                            StringBuilder pathBuilder = new StringBuilder();
                            // Each comic's folder is rootPath, then comicId, a separator, the
                            // history comic id and another separator; a missing or empty folder
                            // puts the comic in missingComics.
                            pathBuilder.append(rootPath).append(comicId).append(File.separator);
                            pathBuilder.append(key).append(File.separator);
                            File[] files = (new File(pathBuilder.toString())).listFiles();
                            if (files == null || files.length <= 0)
                            {
                                missingComics.add(key);
                            } else
                            {
                                HashSet<String> sectionIds = entry.getValue();
                                for (File file : files)
                                {
                                    // A section counts as present only when its subfolder exists
                                    // and holds at least one entry. Present sections leave the
                                    // set, so what remains are the sections whose files are gone.
                                    if (file != null && file.isDirectory())
                                    {
                                        String[] children = file.list();
                                        if (children != null && children.length > 0)
                                        {
                                            sectionIds.remove(file.getName());
                                        }
                                    }
                                }
                            }
                        }
                        // Both updates below use this one set of values: progress and success
                        // counts reset to 0, status 103, error code 205 and a message.
                        ContentValues contentvalues = new ContentValues();
                        contentvalues.put("downloadSize", Integer.valueOf(0));
                        contentvalues.put("status", Integer.valueOf(103));
                        contentvalues.put("errorCode", Integer.valueOf(205));
                        contentvalues.put("errorMsg", "user deleted offline file");
                        contentvalues.put("successNum", Integer.valueOf(0));
                        contentvalues.put("percentage", Integer.valueOf(0));
                        if (!missingComics.isEmpty())
                        {
                            StringBuilder placeholders = new StringBuilder();
                            // whereArgs holds comicId and status 104 for the first two
                            // placeholders, then one encoded id per missing comic from index 2.
                            // With two missing comics the array has 4 slots and index runs 2, then
                            // 3.
                            String[] whereArgs = new String[missingComics.size() + 2];
                            whereArgs[0] = comicId;
                            whereArgs[1] = String.valueOf(104);
                            int index = 1;
                            for (String missingComic : missingComics)
                            {
                                // Missing comics are dropped from the map so the per-section pass
                                // does not update them again.
                                sectionsByComic.remove(missingComic);
                                placeholders.append("?,");
                                index++;
                                whereArgs[index] = SecurityUtile.encode(missingComic);
                            }
                            // The trailing comma of the placeholder list is cut, so "?,?," becomes
                            // "?,?"; the list is never empty here.
                            String where = (new StringBuilder()).append("uin=? and status=? and historyComicId in(").append(placeholders.substring(0, placeholders.length() - 1)).append(")").toString();
                            VipComicManager.getEntityManager(comicManager).update(tableName, contentvalues, where, whereArgs);
                        }
                        for (Map.Entry<String, HashSet<String>> entry : sectionsByComic.entrySet())
                        {
                            String key = entry.getKey();
                            HashSet<String> sectionIds = entry.getValue();
                            // A comic whose sections all still have files is left with an empty
                            // set and gets no update.
                            if (!sectionIds.isEmpty())
                            {
                                StringBuilder placeholders = new StringBuilder();
                                // Same layout as above: comicId and the history comic id come
                                // first, then one encoded section id per placeholder from index 2.
                                String[] whereArgs = new String[sectionIds.size() + 2];
                                whereArgs[0] = comicId;
                                whereArgs[1] = key;
                                int index = 1;
                                for (String sectionId : sectionIds)
                                {
                                    placeholders.append("?,");
                                    index++;
                                    whereArgs[index] = SecurityUtile.encode(sectionId);
                                }
                                String where = (new StringBuilder()).append("uin=? and historyComicId=? and historySectionId in(").append(placeholders.substring(0, placeholders.length() - 1)).append(")").toString();
                                VipComicManager.getEntityManager(comicManager).update(tableName, contentvalues, where, whereArgs);
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
