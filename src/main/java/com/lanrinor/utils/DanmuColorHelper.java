/*
 * Keeps the ordered list of danmu color strings, seeded with six defaults, and a map from each
 * color string to its DanmuColor. updateColors rebuilds the order from a server list, while
 * getColors, getColor and indexOfColor read it.
 */
package com.lanrinor.utils;

import com.lanrinor.entity.DanmuColor;
import com.lanrinor.pb.ComicPb;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DanmuColorHelper {

    public static final String[] defaultColors = {"#ffffff", "#fe5028", "#ec3efc", "#ffd906", "#3dee46", "#1fe7ff"};

    private static final ConcurrentLinkedQueue<String> colorKeys = new ConcurrentLinkedQueue<String>();
    private static final ConcurrentHashMap<String, DanmuColor> colorMap = new ConcurrentHashMap<String, DanmuColor>();

    static {
        // Only the order is seeded. colorMap stays empty, so getColor returns null for a default
        // color until updateColors supplies it.
        colorKeys.addAll(Arrays.asList(DanmuColorHelper.defaultColors));
    }

    public static Collection<String> getColors() {
        // ConcurrentLinkedQueue is not a List (it is a Queue)
        return colorKeys;
    }

    public static void updateColors(List<ComicPb.SDanmuColorInfoV2> newListV2) {
        if (newListV2 == null || newListV2.isEmpty()) {
            return;
        }
        // A null or empty list has already returned, which keeps the old order. Map entries for
        // colors that are no longer listed are kept.
        colorKeys.clear();
        for (int i = 0; i < newListV2.size(); i++) {
            ComicPb.SDanmuColorInfoV2 urlClrInfo = newListV2.get(i);
            if (urlClrInfo != null) {
                String rgb = urlClrInfo.color.get();
                // An existing DanmuColor is updated in place, so objects already returned by
                // getColor stay current.
                DanmuColor curr = colorMap.get(rgb);
                if (curr == null) {
                    curr = new DanmuColor(urlClrInfo);
                } else {
                    curr.update(urlClrInfo);
                }
                colorKeys.add(rgb);
                colorMap.put(rgb, curr);
            }
        }
    }

    public static DanmuColor getColor(String rgb) {
        return rgb == null ? null : colorMap.get(rgb);
    }

    /**
     * Returns a 1-based, case-insensitive position, or 0 when the color is absent. With the
     * defaults, "#FE5028" gives 2.
     */
    public static int indexOfColor(String color) {
        int ret = 0;
        int i = 0;
        for(String c : colorKeys) {
            if(c.equalsIgnoreCase(color)) {
                ret = i + 1;
                break;
            }
            ++i;
        }
        return ret;
    }
}
