package unnamed;

// 流变体，表示不同质量的视频流
public class StreamVariant {
    /**
     * Variants are ordered and chosen by bandwidth.
     */
    public int width;          // 视频宽度
    public int bandwidth;      // 带宽
    public int height;         // 视频高度
    /**
     * Not read by the code here.
     */
    public int height2;
    public String url;         // 该变体的URL
    public String codec;       // 编解码器
    public float frameRate;    // 帧率
    public String name;        // 变体名称
}
