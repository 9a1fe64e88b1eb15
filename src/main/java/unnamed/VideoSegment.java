package unnamed;

// 视频片段
public class VideoSegment {
    /**
     * Entries are filled by the playlist parser.
     */
    public String url;            // 片段URL
    public int index;             // 片段索引
    public long size;             // 片段大小
    public float duration;        // 片段时长
    public boolean isEncrypted;   // 是否加密
    /**
     * This key url is queued for download and rewritten to a local key.
     */
    public String keyUrl;         // 密钥URL
}
