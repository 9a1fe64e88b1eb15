/*
 * Finds a downloaded picture's file for the current account and returns its bytes with the xor
 * undone, reading them through VipComicFileCache.readFile.
 */
package com.lanrinor.downloader.cache;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.io.File;

/**
 * Pictures of downloaded sections, stored per account under the offline dir with every 512th
 * byte xor-ed (VipComicFileUtil.xorBytesByPic).
 */
public class VipComicOfflineFile<K, V> {
    private static final VipComicOfflineFile<ComicSectionPicInfo, VipComicFileData> instance = new VipComicOfflineFile<ComicSectionPicInfo, VipComicFileData>();

    public static VipComicOfflineFile<ComicSectionPicInfo, VipComicFileData> getInstance() {
        return instance;
    }

    public File getFile(ComicSectionPicInfo picInfo) {
        if (picInfo == null || TextUtils.isEmpty(picInfo.picId)) return null;
        // The directory depends on the account signed in at the time of the call, so one picture
        // resolves to different files for different accounts.
        String dir = VipComicFileUtil.getSectionPicDir(VipComicPluginManager.getInstance().getRuntime().getCurrentAccountUin(), picInfo);
        if (TextUtils.isEmpty(dir)) return null;
        File file = new File(dir, picInfo.picId);
        return file.exists() ? file : null;
    }

    public VipComicFileData get(ComicSectionPicInfo picInfo) {
        File file = getFile(picInfo);
        if (file == null) return null;
        VipComicFileData data = VipComicFileCache.readFile(file);
        // The xor is applied in place to the pooled buffer before the data is handed out; an empty
        // file skips it and gives null.
        if (data != null) VipComicFileUtil.xorBytesByPic(picInfo, data.bytes);
        return data;
    }
}
