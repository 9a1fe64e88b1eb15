/*
 * Keeps a disk cache of byte blobs keyed by an id, with one EtagCache row per entry in the
 * database reached through the entity manager. saveEtagCache writes the bytes, masked with the
 * entry's etag, to a file named after the id under the cache directory, then stores the row.
 * getEtagCacheBytes and readEtagCache look up the row, read the file and unmask it with the same
 * etag. maxCacheSec holds an absolute server-time expiry that isCanRequest compares against, and
 * trimEtagCache keeps only rows newer than the num/2-th newest once the table reaches MAX_NUMBER
 * rows, deleting the old rows and their files.
 */
package com.lanrinor.Manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;

import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.EtagCache;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.utils.SecurityUtile;
import com.tencent.qphone.base.util.QLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mqq.manager.Manager;

import unnamed.UnlistedFileFilter;

public class VipEtagManager implements Manager {

    private static final String TAG = "VipEtagManager";
    private static final String PATH_ETAG_CACHE = "lanrinor/etagCache/";
    private EntityManager entityManager;
    private VipComicPluginRuntime runtime;

    // etag 缓存最大数量
    private static final long MAX_NUMBER = 2000;

    public VipEtagManager(VipComicPluginRuntime runtime) {
        this.runtime = runtime;
        // Each instance creates its own entity manager from the runtime's factory and uses it for
        // every database call below.
        entityManager = runtime.getEntityManagerFactory().createEntityManager();
    }

    // 用 etag 对每隔一个字节做异或，读写共用
    private byte[] exclusiveOR(byte[] src, String dst){
        // Null or empty data, or an empty etag, returns src itself unchanged, so in those cases
        // the caller gets the same array rather than a copy.
        if (src == null || src.length == 0 || TextUtils.isEmpty(dst)){
            return src;
        }

        // getBytes() uses the platform default charset, so the same etag must encode the same way
        // on write and on read.
        byte[] bytes = dst.getBytes();
        int length = bytes.length;

        // Works on a copy so the caller's array is not altered.
        byte[] result = new byte[src.length];
        System.arraycopy(src, 0, result, 0, src.length);

        // Only even indices are flipped, and XOR with the same key twice restores the input, which
        // is why one method serves both save and read. Example: with key length 2, i % 2 is 0 for
        // every even i, so every flipped byte uses key byte 0; with length 3, i = 0, 2, 4 use key
        // bytes 0, 2, 1.
        for (int i = 0; i < result.length ; i+=2) {
            result[i] ^= bytes[i % length];
        }

        return result;
    }

    // 保存缓存文件并更新数据库记录
    public boolean saveEtagCache(EtagCache etagCache, byte[] data) {
        log("saveEtagCache etagCache = " + etagCache );
        // Null entries and null or empty data are rejected with false before any file is touched.
        if (etagCache == null || data == null || data.length == 0 ){
            return false;
        }
        boolean issuccess = false;
        // getEtagFile returns null for an empty id, in which case nothing is written and false is
        // returned.
        File file = getEtagFile(etagCache.id);
        if (file != null){
            File parentFile = file.getParentFile();
            if (!parentFile.exists()){
                parentFile.mkdirs();
            }
            // An old file for the same id is deleted first so the new content replaces it
            // entirely.
            if (file.exists()){
                file.delete();
            }

            BufferedOutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                outputStream.write(exclusiveOR(data, etagCache.etag));
                outputStream.flush();
                issuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (outputStream != null){
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A close error turns an otherwise completed write into a failure.
                        issuccess = false;
                    }
                }
            }

            // The row is stored only after the file is written; the result of updateEtagCacheInDb
            // does not change the returned value.
            if (issuccess){
               updateEtagCacheInDb(etagCache);
            }
        }

        return issuccess;
    }

    //找到id对应的etagcache数据
    public byte[] getEtagCacheBytes(String id) {
        // Returns null when no row is found for the id, because readEtagCache treats a null entry
        // as a miss.
        EtagCache etagCache = findEtagCacheById(id);
        return readEtagCache(etagCache);
    }

    public byte[] readEtagCache(EtagCache etagCache) {
        log("getEtagCache etagCache = " + etagCache );
        if (etagCache == null){
            return null;
        }
        File file = getEtagFile(etagCache.id);
        // A row without its file clears every EtagCache row and the whole cache directory through
        // dropEtagCache, not just this entry.
        if (file == null || !file.exists()){
            //缓存文件丢失或删除  清除数据
            dropEtagCache();
            return null;
        }

        byte[] readBuffer = null;

        ByteArrayOutputStream outputStream = null;
        BufferedInputStream is = null;
        try {
            byte buffer[] = new byte[1024];
            int readLen = 0;
            is = new BufferedInputStream(new FileInputStream(file));

            // available() only sizes the initial buffer; the loop reads 1 KB chunks until end of
            // stream, so the result holds the whole file.
            outputStream = new ByteArrayOutputStream(is.available());
            while ((readLen = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readLen);
            }

            outputStream.flush();
            // Unmasks with the same etag that saveEtagCache used; on an IOException readBuffer
            // stays null and null is returned.
            readBuffer = exclusiveOR(outputStream.toByteArray(), etagCache.etag);

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (is != null){
                    is.close();
                }
                if (outputStream != null){
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return readBuffer;
    }

    private File getEtagFile(String id){
        File file = null;
        // Empty ids yield null, and each caller in this class checks for null before using the
        // file.
        if (!TextUtils.isEmpty(id)){
            String cachePath = getEtagCacheDir() + id;
            file = new File(cachePath);
        }

        return file;
    }

    private String getEtagCacheDir(){
        String dir;
        // With external storage mounted, files go under AppConstants.aQ; otherwise under the app's
        // internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {// 有SD卡
            dir = AppConstants.aQ;
        }else{
            dir = runtime.getApp().getCacheDir().getAbsolutePath();
        }

        // PATH_ETAG_CACHE ends with a slash, so getEtagFile can append the id directly.
        return dir + PATH_ETAG_CACHE;
    }

    private boolean updateEtagCacheInDb(EtagCache etagCache) {
        // Returns true only when the entity's status after b(etagCache) equals 1001; a null entry
        // or a false a() guard gives false.
        if (etagCache != null && entityManager.a()) {
            entityManager.b(etagCache);
            return etagCache.getStatus() == 1001;
        }
        return false;
    }

    public EtagCache findEtagCacheById(String id){
        log("getEtagCacheFromDB");
        EtagCache etagCache = null;

        // Yields null when the a() guard is false or the id is empty.
        if (entityManager.a() && !TextUtils.isEmpty(id)) {
            etagCache = entityManager.a(EtagCache.class, id);
        }
        return etagCache;
    }

    public boolean checkEtagFile(EtagCache etagCache) {
        boolean isSucc = false;

        // Returns true only when the file exists; a missing file removes just this entry's row,
        // unlike readEtagCache which drops everything.
        if (etagCache != null && !TextUtils.isEmpty(etagCache.id)){
            File file = getEtagFile(etagCache.id);
            if (file != null && file.exists()){
                isSucc = true;
            }else {
                removeEtagCache(etagCache);
            }
        }

        return isSucc;
    }

    public void removeEtagCache(EtagCache etagCache) {
        if (etagCache != null && entityManager.a() ) {
            // When b(etagCache) returns false, the row is deleted with a raw SQL statement matched
            // on id, with the id passed through SecurityUtile.a.
            if (!entityManager.b(etagCache)){
                entityManager.b(
                        "delete from "
                                + EtagCache.class.getSimpleName()
                                + " where id = "
                                + SecurityUtile.a(etagCache.id));
            }
        }
    }

    private void dropEtagCache(){
        log("dropEtagCache");
        if (entityManager.a()) {
            boolean deleteAll = entityManager.a(EtagCache.class);
            // Files are deleted only if removing all rows succeeded; an IOException here is logged
            // and swallowed.
            if (deleteAll) {
                try {
                    deleteDirectoryOrFile(getEtagCacheDir(), null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void deleteDirectoryOrFile(String filepath, final List<String> nameList)throws IOException{
        log("deleteDirectoryOrFile , filepath = " + filepath + " , nameList = " + nameList);
        File f = new File(filepath);
        if(f.exists()){
            if(f.isDirectory()){
                // Only a directory that is empty when visited is deleted; one with entries has its
                // children handled recursively but is not removed itself in this call.
                if(f.listFiles().length==0){
                    f.delete();
                }else {
                    // A null nameList lists every child; otherwise the listing goes through
                    // UnlistedFileFilter built with nameList.
                    File[] delFile = f.listFiles(nameList == null ? null : new UnlistedFileFilter(this, nameList));
                    for(int i=0;i<delFile.length;i++){
                        deleteDirectoryOrFile(delFile[i].getAbsolutePath(), nameList);
                    }
                }
            }else{
                f.delete();
            }
        }
    }

    /**
     * synchronized keeps two trims on one instance from running together; the other methods do not
     * take this lock.
     */
    public synchronized void trimEtagCache(){
        log("deleteEtagCache");
        if (entityManager.a()){
            String tableName = EtagCache.class.getSimpleName();
            // Counts rows with count(*); num stays 0 if the cursor is null or empty, so nothing is
            // trimmed.
            Cursor cursor = entityManager.a(false, tableName, new String[]{"count(*)"}, null, null, null, null, null, null);
            long num = 0;
            if (cursor != null && cursor.moveToFirst()) {
                num = cursor.getLong(0);
            }
            if (cursor != null) {
                cursor.close();
            }

            log("num = " + num);
            if (num >= MAX_NUMBER) {
                List<String> nameList = new ArrayList<>();
                // Fetches updateTime and id of the newest num/2 rows. Example: 2000 rows give a
                // limit of 1000, and the oldest of those 1000, the last row, supplies the
                // threshold.
                Cursor cursorTotol = entityManager.a(true, tableName, new String[]{"updateTime", "id"}, null, null, null, null,
                        "updateTime desc", String.valueOf(num/2));
                long updateTime = 0;//如果没有到最后一位，这个updateTime 就会是 0
                if (cursorTotol != null && cursorTotol.moveToLast()) {//最后一位的 updateTime 作为删除阈值
                    updateTime = cursorTotol.getLong(0);
                    log("cursorTotol count = " + cursorTotol.getCount());
                }
                //循环获取到要保留的 id 储存到 nameList 里面
                while (cursorTotol != null && cursorTotol.moveToPrevious()) {
                    long updateTime2 = cursorTotol.getLong(0);//参数0带表第一列的值，是 updateTime，参数1带表第二列的值,是 id
                    String id = cursorTotol.getString(1);
                    log("id = " + id);
                    if (updateTime2 > updateTime && !TextUtils.isEmpty(id)) {//比阈值新的数据会保留
                        nameList.add(id);
                    }
                }
                if (cursorTotol != null) {
                    cursorTotol.close();
                }

                if (updateTime != 0) {//没到最后一位置，退出了
                    boolean isSuccess = false;
                    try {
                        // Deletes every row at or older than the threshold, then clears the cache
                        // directory with nameList, the ids to keep, handed to the file filter.
                        isSuccess = entityManager.b("delete from " + tableName + " where updateTime <= " + updateTime);
                        if (isSuccess) {
                            deleteDirectoryOrFile(getEtagCacheDir(), nameList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    log("delete etag isSuccess : " + isSuccess + "nameList = " + nameList );
                }
            }
        }
    }

    /**
     * Stores an absolute expiry, server time plus maxCacheSec; e.g. server time 1000 and 60
     * seconds store 1060. Zero or negative durations, empty ids or a false a() guard return false
     * without touching the row.
     */
    public boolean updateMaxCacheSec(String id, int maxCacheSec){
        boolean updateSucc = false;
        if(entityManager.a() && !TextUtils.isEmpty(id) && (maxCacheSec > 0)) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("maxCacheSec", NetConnInfoCenter.getServerTime() + maxCacheSec);

                // The id is bound as a selection argument rather than concatenated into the SQL.
                String whereClause = "id = ?";
                String[] whereArgs = new String[] {id};
                updateSucc = entityManager.a(EtagCache.class.getSimpleName(), cv, whereClause, whereArgs);

                log("updateMaxCacheSec , maxCacheSec = " + maxCacheSec );
            }
            catch(Exception e) {
                // Any exception is logged and reported as false.
                log("updateMaxCacheSec error = " + e.toString() );
                e.printStackTrace();
            }
        }

        return updateSucc;
    }

    //判断是否需要重新请求（无缓存或缓存已过期）
    public boolean isCanRequest(EtagCache etagCache){
        log("isCanRequest etagCache =  " + etagCache);
        // A null entry always needs a request; otherwise the entry stays fresh until server time
        // passes maxCacheSec, e.g. with 1060 stored, time 1060 still uses the cache and 1061
        // requests again.
        return etagCache == null || NetConnInfoCenter.getServerTime() > etagCache.maxCacheSec;
    }

    public void log(String log){
        // Logs only when color-level logging is enabled.
        if (QLog.isColorLevel()) {
            QLog.i(TAG, QLog.CLR, log);
        }
    }

    @Override
    public void onDestroy() {
        if (entityManager !=  null){
            entityManager.a();
        }
    }
}
