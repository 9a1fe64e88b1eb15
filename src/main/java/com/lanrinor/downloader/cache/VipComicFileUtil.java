/*
 * Builds the on-disk paths for offline comic pages, cached pictures and downloaded video segments,
 * creates and deletes those directories, and derives lowercase MD5 hex names from ids and URLs.
 * The path builders start from getOfflineDir, getVideoDir or getCacheRootDir and return an empty
 * string, or null in getCacheSectionDir, when storage is unavailable or an argument is missing.
 * Directory paths end with a separator so callers can append a file name. Most string assembly
 * goes through newBuilder, which reuses a per-thread char array. getPicCacheKey and xorBytesByPic
 * hash the same id string through md5Hex, and readStreamToBytes takes its buffers from the shared
 * bytePool.
 */
package com.lanrinor.downloader.cache;

import android.os.Environment;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicByteArrayPool;
import com.lanrinor.downloader.VipComicPoolingByteArrayOutputStream;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.CharBufferThreadLocal;

public class VipComicFileUtil {
    public static final String TAG = "lanrinor.downloader.cache.VipComicFileUtil";
    /**
     * Indexed by a value 0 to 15 in toHexString, so each byte becomes two lowercase hex
     * characters.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static int bufferSize = 8192;
    /**
     * Reflective handle to the builder's backing array; null until the first lookup succeeds.
     */
    private static Field valueField;
    /**
     * Stays true until lookup and setAccessible both succeed, so a failed lookup is tried again on
     * the next call.
     */
    private static Boolean initialized = true;
    // Per-thread char array reused as the backing storage of StringBuilders
    private static ThreadLocal charBuffer = new CharBufferThreadLocal();

    /**
     * Supplies both the 4096-byte read buffer and the output stream's storage in
     * readStreamToBytes.
     */
    public static VipComicByteArrayPool bytePool = VipComicByteArrayPool.smallPool;

    // Creates a StringBuilder whose internal value array is replaced by the per-thread buffer via reflection
    public static StringBuilder newBuilder() {
        StringBuilder localStringBuilder = new StringBuilder();
        try {
            if (initialized) {
                // The value array lives in the builder's parent class, so the lookup goes through
                // getSuperclass rather than StringBuilder itself.
                valueField = StringBuilder.class.getSuperclass().getDeclaredField("value");
                valueField.setAccessible(true);
                initialized = false;
            }
            // The builder's length stays 0, so old characters in the shared array are overwritten.
            // Builders on one thread share that array, so each must be turned into a string, which
            // copies the characters, before newBuilder is called again on the same thread.
            if (valueField != null) valueField.set(localStringBuilder, charBuffer.get());
        } catch (Exception localException) {
        }
        // If reflection fails, the exception is swallowed and the builder keeps its own array, so
        // callers get a working builder either way.
        return localStringBuilder;
    }

    public static String getVideoDir() {
        String str = "";
        if (isExternalStorageReady()) {
            // Yields the external storage root followed by a fixed relative video folder; later
            // parts are appended directly because this ends with a slash.
            str = newBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/tencent/MobileQQ/lanrinor/video/").toString();
        }
        return str;
    }

    public static String getOfflineDir() {
        String str = "";
        if (isExternalStorageReady()) {
            str = newBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/tencent/MobileQQ/lanrinor/offline/").toString();
        }
        return str;
    }

    public static String getSectionPicDir(String paramString, ComicSectionPicInfo picInfo) {
        String str1 = "";
        // getSectionPicDir and getSectionDir both build
        // offline/<paramString>/<comicId>/<sectionId>/ and differ only in the type the two ids
        // come from.
        String str2 = getOfflineDir();
        if (TextUtils.isEmpty(str2) || picInfo == null) {

        } else {
            StringBuilder localStringBuilder = newBuilder();
            localStringBuilder.append(str2);
            localStringBuilder.append(paramString).append(File.separator);
            localStringBuilder.append(picInfo.comicId).append(File.separator);
            localStringBuilder.append(picInfo.sectionId).append(File.separator);
            str1 = localStringBuilder.toString();
        }
        return str1;
    }

    public static String getSectionDir(String paramString, ComicSection paramComicSection) {
        String str1 = "";
        String str2 = getOfflineDir();
        if (!TextUtils.isEmpty(str2) && paramComicSection != null) {
            StringBuilder localStringBuilder = newBuilder();
            localStringBuilder.append(str2);
            localStringBuilder.append(paramString).append(File.separator);
            localStringBuilder.append(paramComicSection.comicId).append(File.separator);
            localStringBuilder.append(paramComicSection.sectionId).append(File.separator);
            str1 = localStringBuilder.toString();
        }
        return str1;
    }

    public static String getCacheRootDir() {
        String str1 = "";
        VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        // Prefers the app's internal cache directory. External storage is consulted only when that
        // is null, and if storage is not ready the result is empty.
        File localFile = runtime.getApp().getCacheDir();
        if (localFile != null) {
            str1 = localFile.getAbsolutePath() + "/lanrinor/cache/";
        } else {
            if (!isExternalStorageReady()) {
                return str1;
            }
            localFile = runtime.getApp().getExternalCacheDir();
            if (localFile != null) {
                str1 = localFile.getAbsolutePath() + "/lanrinor/cache/";
            } else {
                // Final fallback, used only when external storage is ready but the app has no
                // external cache directory.
                String str2 = Environment.getExternalStorageDirectory().getAbsolutePath();
                str1 = newBuilder().append(str2).append("/tencent/MobileQQ/lanrinor/cache/").toString();
            }
        }
        return str1;
    }

    public static String getCacheSectionDir(ComicSectionPicInfo paramComicSectionPicInfo) {
        // Unlike the other path builders, this returns null rather than an empty string when an
        // input is missing.
        String str1 = null;
        String str2 = getCacheRootDir();
        if ((TextUtils.isEmpty(str2)) || (paramComicSectionPicInfo == null) || (TextUtils.isEmpty(paramComicSectionPicInfo.comicId)) || (TextUtils.isEmpty(paramComicSectionPicInfo.sectionId))) {
        } else {
            str1 = str2 + "/" + paramComicSectionPicInfo.comicId + "/" + paramComicSectionPicInfo.sectionId + "/";
        }
        return str1;
    }

    public static String getPicCacheKey(ComicSectionPicInfo picInfo) {
        String key = "";
        if (picInfo == null || TextUtils.isEmpty(picInfo.comicId) || TextUtils.isEmpty(picInfo.sectionId) || TextUtils.isEmpty(picInfo.picId))
            ;
        else {
            // The section id and the pic id are joined with no separator. With comicId "12",
            // sectionId "3" and picId "7" the hashed text is "comicid=12,section=37", and the key
            // is its 32-character hex digest.
            String str = "comicid=" + picInfo.comicId + ",section=" + picInfo.sectionId + "" + picInfo.picId;
            key = md5Hex(str);
            // md5Hex returns null on failure, and this maps that to the same empty string used for
            // missing ids.
            if (TextUtils.isEmpty(key))
                key = "";
        }
        return key;
    }

    public static boolean createSectionDirs(String paramString1, String paramString2, String paramString3) {
        boolean bool = false;
        if (TextUtils.isEmpty(paramString1) || TextUtils.isEmpty(paramString2) || TextUtils.isEmpty(paramString3)) {
        } else {
            String str = VipComicFileUtil.getOfflineDir();
            StringBuilder localStringBuilder = VipComicFileUtil.newBuilder();
            localStringBuilder.append(str);
            localStringBuilder.append(paramString1).append(File.separator);
            localStringBuilder.append(paramString2).append(File.separator);
            localStringBuilder.append(paramString3).append(File.separator);
            // The result reports only that the three parts were non-empty; the outcome of
            // createDirectory is not checked.
            FileUtils.createDirectory(localStringBuilder.toString());
            bool = true;
        }
        return bool;
    }

    public static boolean createPicDirs(String paramString, ArrayList<String> paramArrayList) {
        boolean z = false;
        if (TextUtils.isEmpty(paramString) || paramArrayList == null || paramArrayList.isEmpty()) ;
        else {
            String offLineDir = VipComicFileUtil.getOfflineDir();
            Iterator iterator = paramArrayList.iterator();
            while (iterator.hasNext()) {
                String picId = (String) iterator.next();
                // Empty ids are skipped, yet the method still returns true if every id in the list
                // was empty.
                if (!TextUtils.isEmpty(picId)) {
                    StringBuilder builder = VipComicFileUtil.newBuilder();
                    builder.append(offLineDir);
                    builder.append(paramString).append(File.separator);
                    builder.append(picId).append(File.separator);
                    FileUtils.createDirectory(builder.toString());
                }
            }
            z = true;
        }
        return z;
    }

    // XORs every 512th byte with the digest string derived from the picture's ids
    public static byte[] xorBytesByPic(ComicSectionPicInfo picInfo, byte[] paramArrayOfByte) {
        if (picInfo == null || TextUtils.isEmpty(picInfo.comicId) || TextUtils.isEmpty(picInfo.sectionId) || TextUtils.isEmpty(picInfo.picId))
            throw new NullPointerException("argument picInfo or comicId,sectionId,picId is null error");
        // This is the same text getPicCacheKey hashes, so the XOR key matches the picture's cache
        // key. Because XOR undoes itself, a second call with the same picInfo restores the
        // original bytes.
        String str1 = "comicid=" + picInfo.comicId + ",section=" + picInfo.sectionId + "" + picInfo.picId;
        if (paramArrayOfByte != null && paramArrayOfByte.length > 0) {
            String md5Str = md5Hex("" + str1);
            if (!TextUtils.isEmpty(md5Str)) {
                byte[] localArrayOfByte = md5Str.getBytes();

                int arrayLen = paramArrayOfByte.length;
                int md5Len = localArrayOfByte.length;
                // The array is changed in place and returned. The digest string is 32 characters
                // and every index used is a multiple of 512, so i % 32 is 0 and each altered byte
                // is XORed with the digest's first character.
                for (int i = 0; i < arrayLen; i += 512)
                    paramArrayOfByte[i] = ((byte) (paramArrayOfByte[i] ^ localArrayOfByte[(i % md5Len)]));
            }
        }
        return paramArrayOfByte;
    }

    public static String md5Hex(String paramString) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            // Uses the platform default charset. Any exception, including a null input, makes the
            // method return null.
            localMessageDigest.update(paramString.getBytes());
            String str = toHexString(localMessageDigest.digest());
            return str;
        } catch (Exception localException) {
        }
        return null;
    }

    public static boolean isExternalStorageReady() {
        String str = null;
        boolean bool = false;
        str = Environment.getExternalStorageState();
        // Storage counts as ready only when its state is "mounted" and the root directory exists.
        bool = str.equals("mounted");
        if (bool) {
            bool = Environment.getExternalStorageDirectory().exists();
        }
        return bool;
    }

    public static byte[] readStreamToBytes(InputStream paramInputStream, long paramLong) {
        byte[] temp = null;
        // paramLong is only the initial capacity hint, cast to int, for the pooled output stream.
        VipComicPoolingByteArrayOutputStream localByteArrayOutputStream = new VipComicPoolingByteArrayOutputStream(bytePool, (int) paramLong);
        byte[] arrayOfByte = null;
        int i;
        try {
            arrayOfByte = bytePool.getBuffer(4096);
            // Copies in chunks of up to the pooled buffer's size until read returns -1 at end of
            // stream.
            while ((i = paramInputStream.read(arrayOfByte)) != -1) {
                localByteArrayOutputStream.write(arrayOfByte, 0, i);
            }
            temp = localByteArrayOutputStream.toByteArray();
        } catch (Exception localException) {
            localException.printStackTrace();
        } finally {
            try {
                // The caller's stream is always closed here, whether or not reading succeeded.
                paramInputStream.close();
                localByteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The read buffer goes back to the pool after both streams are closed.
            bytePool.returnBuffer(arrayOfByte);
        }
        return temp;
    }

    public static String getVideoDir(String uin, VipComicVideoInfo videoInfo) {
        String str = getVideoDir();
        if (TextUtils.isEmpty(str) || videoInfo == null) return "";
        // Layout is <video root>/<uin>/<comicId>/<sectionId>/, mirroring the offline section
        // layout under a different root.
        return newBuilder().append(str).append(uin).append(File.separator).append(videoInfo.comicId).append(File.separator).append(videoInfo.sectionId).append(File.separator).toString();
    }

    // Local name of a segment: its file name without the query, under the video's dir
    public static String getLocalSegmentPath(VipComicVideoInfo videoInfo) {
        // videoInfo and its segmentUrl must be non-null, since both are dereferenced without
        // checks.
        String url = videoInfo.segmentUrl;
        if (url.indexOf("?") >= 0) url = url.substring(0, url.indexOf("?"));
        // For a URL ".../a/seg1.ts?k=v" the query is dropped and "seg1.ts" is appended. A URL with
        // no slash gives lastIndexOf -1, so the whole string is used.
        return getVideoDir(VipComicPluginManager.getInstance().getRuntime().getCurrentAccountUin(), videoInfo) + url.substring(url.lastIndexOf("/") + 1);
    }

    // Name an encryption key is stored under and the saved playlist asks for
    public static String getLocalKey(String url) {
        return md5Hex(url);
    }

    public static void deleteSectionFiles(String uin, String comicId, String sectionId) {
        // getOfflineDir is rechecked so that nothing is deleted relative to an empty root when
        // storage is unavailable.
        if (TextUtils.isEmpty(uin) || TextUtils.isEmpty(comicId) || TextUtils.isEmpty(sectionId) || TextUtils.isEmpty(getOfflineDir())) return;
        // Removes the section folder in the same uin/comicId/sectionId layout that getSectionDir
        // builds when its first argument is the uin.
        FileUtils.deleteFile(getOfflineDir() + uin + File.separator + comicId + File.separator + sectionId);
    }

    public static void deleteFiles(String uin, java.util.List comicIds) {
        if (TextUtils.isEmpty(uin) || comicIds == null || TextUtils.isEmpty(getOfflineDir())) return;
        for (Object comicId : comicIds) {
            // Each non-empty id removes that comic's whole folder under the account. Entries are
            // cast to String, so the list must hold only strings.
            if (!TextUtils.isEmpty((String) comicId)) FileUtils.deleteFile(getOfflineDir() + uin + File.separator + comicId);
        }
    }

    public static String toHexString(byte[] paramArrayOfByte) {
        StringBuilder newBuilder = newBuilder();
        String str = null;
        // Returns null, not an empty string, for a null or empty array.
        if (paramArrayOfByte == null || paramArrayOfByte.length <= 0) {
        } else {
            for (int i = 0; i < paramArrayOfByte.length; ++i) {
                // Masking turns a signed byte into 0 to 255. Byte -1 gives 255, so both indexes
                // are 15 and the output is "ff"; byte 10 gives indexes 0 and 10, producing "0a".
                int j = 0xFF & paramArrayOfByte[i];
                newBuilder.append(HEX_DIGITS[(j / 16)]);
                newBuilder.append(HEX_DIGITS[j % 0x10]);
            }
            str = newBuilder.toString();
        }
        return str;
    }
}
