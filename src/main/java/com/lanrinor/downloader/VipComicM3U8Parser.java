/*
 * Parses M3U8 playlist text into an M3u8Playlist. parse walks the lines once and records header
 * tags on the playlist. For each #EXT-X-STREAM-INF or #EXTINF tag it takes the following line as a
 * URI, prefixes it with the playlist's directory, and hands it to parseStreamInfo or parseSegment,
 * which append a variant or a segment to the shared playlist field. The latest #EXT-X-KEY value is
 * carried forward to later segments. Each parse call with non-empty input replaces the previous
 * playlist, which getPlaylist then returns.
 */
package com.lanrinor.downloader;

import android.text.TextUtils;

import com.tencent.qphone.base.util.QLog;

import unnamed.M3u8Playlist;
import unnamed.VideoSegment;
import unnamed.StreamVariant;

public class VipComicM3U8Parser {
    private M3u8Playlist playlist;

    /**
     * Returns true when the first line is exactly #EXTM3U and parsing reaches #EXT-X-ENDLIST or
     * the last line. Returns false for an empty url or text, a url without a slash, or a missing
     * header. Lines after #EXT-X-ENDLIST are never read.
     */
    public boolean parse(String url, String context) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(context)) {
            this.playlist = new M3u8Playlist();
            this.playlist.keyUrl = url;
            if (url.lastIndexOf("/") < 0) {
                if (QLog.isColorLevel()) {
                    QLog.d("VipComicM3U8Parser", QLog.CLR, "can not find base url");
                }
                return false;
            }
            // Keeps everything up to and including the last slash, so a/b/index.m3u8 gives a/b/,
            // which is prefixed to every URI line.
            String baseUrl = url.substring(0, url.lastIndexOf("/") + 1);
            String keyInfo = "";
            String[] contextArray = context.split(System.getProperty("line.separator"));
            int i = 0;
            // The header must be the very first line, with no surrounding whitespace. i stays 0
            // and indexes the tag name in list.
            if ("#EXTM3U".equals(contextArray[0])) {
                int i2 = 1;
                while (i2 < contextArray.length) {
                    String line = contextArray[i2];
                    if (TextUtils.isEmpty(line)) {
                        i2++;
                    } else if ("#EXT-X-ENDLIST".equals(line)) {
                        if (QLog.isColorLevel()) {
                            QLog.d("VipComicM3U8Parser", QLog.CLR, "find end token");
                        }
                        return true;
                    } else if (line.startsWith("#EXT-X-")) {
                        // Limit 2 keeps any later colons inside the value, so #EXT-X-KEY:URI="x:y"
                        // still splits into just the tag and its full attribute text.
                        String[] list = line.split(":", 2);
                        if (list.length != 2) {
                            if (QLog.isColorLevel()) {
                                QLog.d("VipComicM3U8Parser", QLog.CLR, "Invalid m3u property tag " + line);
                            }
                            i2++;
                        } else if ("#EXT-X-VERSION".equals(list[i])) {
                            // Stores the #EXT-X-VERSION value in targetDuration. Further down,
                            // #EXT-X-TARGETDURATION goes to mediaSequence and #EXT-X-ALLOW-CACHE
                            // to hasEncryption, so readers must use the fields as assigned here. A
                            // non-integer value throws NumberFormatException out of parse.
                            this.playlist.targetDuration = Integer.parseInt(list[1]);
                            i2++;
                        } else if ("#EXT-X-MEDIA-SEQUENCE".equals(list[i])) {
                            this.playlist.sequence = Integer.parseInt(list[1]);
                            i2++;
                        } else if ("#EXT-X-ALLOW-CACHE".equals(list[i])) {
                            this.playlist.hasEncryption = "YES".equals(list[1]);
                            i2++;
                        } else if ("#EXT-X-TARGETDURATION".equals(list[i])) {
                            this.playlist.mediaSequence = Integer.parseInt(list[1]);
                            i2++;
                        } else if ("#EXT-X-STREAM-INF".equals(list[i])) {
                            this.playlist.isMaster = true;
                            // Steps to the next line, takes it as the variant URI, then steps past
                            // it, so the tag and its URI are consumed as a pair.
                            i2++;
                            parseStreamInfo(baseUrl + contextArray[i2], list[1]);
                            i2++;
                        } else if ("#EXT-X-KEY".equals(list[i])) {
                            // Only the latest key attributes are kept. They apply to every later
                            // #EXTINF segment until another #EXT-X-KEY replaces them.
                            keyInfo = list[1];
                            i2++;
                        } else {
                            i2++;
                        }
                    } else if (line.startsWith("#EXTINF")) {
                        // Removing commas turns #EXTINF:10.0 followed by a comma into
                        // #EXTINF:10.0, so the split yields 10.0 as the second element.
                        String line2 = line.replace(",", "");
                        String[] segment = line2.split(":");
                        if (segment.length != 2) {
                            if (QLog.isColorLevel()) {
                                QLog.d("VipComicM3U8Parser", QLog.CLR, "Invalid m3u segment tag " + line2);
                            }
                            i2++;
                        } else {
                            i2++;
                            parseSegment(baseUrl + contextArray[i2], segment[1], keyInfo);
                            i2++;
                        }
                    } else {
                        i2++;
                    }
                }
                return true;
            }
            if (QLog.isColorLevel()) {
                QLog.d("VipComicM3U8Parser", QLog.CLR, "invalid m3u8 format");
            }
            return false;
        }
        if (QLog.isColorLevel()) {
            QLog.d("VipComicM3U8Parser", QLog.CLR, "url or context is invalid");
        }
        return false;
    }

    /**
     * Builds one variant from the comma-separated attributes and keeps only pairs that split on =
     * into exactly two parts. It always returns false, and parse ignores the result.
     */
    private boolean parseStreamInfo(String url, String propertyValue) {
        StreamVariant info = new StreamVariant();
        info.url = url;
        if (!TextUtils.isEmpty(propertyValue)) {
            String[] propertyArray = propertyValue.split(",");
            for (int i = 0; i < propertyArray.length; i++) {
                if (!TextUtils.isEmpty(propertyArray[i])) {
                    String[] splits = propertyArray[i].split("=");
                    if (splits.length == 2) {
                        if ("PROGRAM-ID".equals(splits[0])) {
                            info.height = Integer.parseInt(splits[1]);
                        } else if ("BANDWIDTH".equals(splits[0])) {
                            info.height2 = Integer.parseInt(splits[1]);
                        } else if ("AVERAGE-BANDWIDTH".equals(splits[0])) {
                            info.width = Integer.parseInt(splits[1]);
                        } else if ("FRAME-RATE".equals(splits[0])) {
                            info.frameRate = Float.parseFloat(splits[1]);
                        } else if ("CODECS".equals(splits[0])) {
                            info.codec = splits[1];
                        } else if ("RESOLUTION".equals(splits[0])) {
                            info.name = splits[1];
                        }
                    }
                }
            }
            // Turns the RESOLUTION text kept in name into a level from 0 to 4 and stores it in
            // bandwidth. With empty attributes, the variant is added with only its URL.
            info.bandwidth = parseResolution(info.name);
        }
        this.playlist.variants.add(info);
        return false;
    }

    // Maps the width of a "WxH" resolution to a level from 1 to 4, or 0 if unknown.
    private int parseResolution(String rTmp) {
        int bandwidth = 0;
        if (!TextUtils.isEmpty(rTmp)) {
            String[] mm = rTmp.split("x");
            if (mm.length > 0) {
                // Splitting 1280x720 on x gives width 1280, which falls in the 960–1599 band and
                // yields 3. A non-numeric width throws NumberFormatException.
                int w = Integer.parseInt(mm[0]);
                if (w > 0) {
                    if (w < 480) {
                        bandwidth = 1;
                    } else if (w < 960) {
                        bandwidth = 2;
                    } else if (w < 1600) {
                        bandwidth = 3;
                    } else {
                        bandwidth = 4;
                    }
                }
            }
        }
        return bandwidth;
    }

    /**
     * Returns false whether it rejects an empty url or duration or appends a segment, so the
     * result does not signal success.
     */
    public boolean parseSegment(String url, String duration, String keyInfo) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(duration)) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicM3U8Parser", QLog.CLR, "parseSegment url or context is invalid");
            }
            return false;
        }
        VideoSegment segment = new VideoSegment();
        segment.url = url;
        segment.duration = Float.parseFloat(duration);
        // Uses the text after the last question mark, or the whole URL when there is none or it is
        // the first character, and splits it into &-separated pairs.
        String[] splits = (url.lastIndexOf("?") > 0 ? url.substring(url.lastIndexOf("?") + 1) : url).split("&");
        long end = 0;
        long begin = 0;
        for (String split : splits) {
            String[] temp = split.split("=");
            if (temp.length == 2) {
                if ("start".equals(temp[0])) {
                    begin = Long.parseLong(temp[1]);
                } else if ("end".equals(temp[0])) {
                    end = Long.parseLong(temp[1]);
                }
            }
        }
        // Treats start and end as an inclusive byte range, so start=0&end=1023 gives a size of
        // 1024. When end is absent or not greater than start, size is left unset.
        if (end > begin) {
            segment.size = (end - begin) + 1;
        }
        if (!TextUtils.isEmpty(keyInfo)) {
            // KEY=AES-128 or SAMPLE-AES sets isEncrypted and index 1, while NONE or any other
            // value clears isEncrypted. URI is stored with its quotes stripped.
            String[] keyProperty = keyInfo.split(",");
            for (String property : keyProperty) {
                String[] pTmp = property.split("=", 2);
                if (pTmp.length == 2) {
                    if ("KEY".equals(pTmp[0])) {
                        if ("NONE".equals(pTmp[1])) {
                            segment.isEncrypted = false;
                        } else if ("AES-128".equals(pTmp[1])) {
                            segment.isEncrypted = true;
                            segment.index = 1;
                        } else if ("SAMPLE-AES".equals(pTmp[1])) {
                            segment.isEncrypted = true;
                            segment.index = 1;
                        } else {
                            segment.isEncrypted = false;
                        }
                    } else if ("URI".equals(pTmp[0])) {
                        segment.keyUrl = pTmp[1].replace("\"", "");
                    } else if ("IV".equals(pTmp[0])) {
                        // IV attribute is ignored
                    }
                }
            }
        }
        this.playlist.segments.add(segment);
        return false;
    }

    /**
     * Returns null until parse receives a non-empty url and text. After a failed parse, it returns
     * whatever was filled in before the failure.
     */
    public M3u8Playlist getPlaylist() {
        return this.playlist;
    }
}
