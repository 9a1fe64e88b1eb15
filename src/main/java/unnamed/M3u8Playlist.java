/*
 * Plain data holder returned by the downloader's M3U8 parser. A master playlist uses variants and
 * a media playlist uses segments, and both lists start out empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// M3U8播放列表对象
public class M3u8Playlist {
    public int targetDuration;      // 目标时长
    public int mediaSequence;       // 序列号
    public int sequence;            // 序号
    public boolean isMaster;        // 是否为主播放列表
    public String keyUrl;           // 密钥URL
    public boolean hasEncryption;   // 是否加密
    public List<VideoSegment> segments = new ArrayList();    // 视频片段列表
    public List<StreamVariant> variants = new ArrayList();   // 流变体列表
}
