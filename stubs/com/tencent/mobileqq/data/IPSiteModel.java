/*
 * Stand-in for the host app's IP-site items (com.tencent.mobileqq.data.IPSiteModel).
 * Only the item types and fields the plug-in reads.
 */
package com.tencent.mobileqq.data;

public class IPSiteModel {
    public static class Book {
        public String jumpUrl;
    }

    public static class Game {
        public String jumpUrl;
    }

    public static class GameRich {
        public String richJumpUrl;
    }

    public static class Goods {
        public String url;
    }

    public static class Video {
        public String redirectUrl;
    }
}
