package com.lanrinor.indexbitmap;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what a downloaded picture says about itself: its format from the leading bytes, the loop
 * count of a gif, and the storyboard (panel rectangles) a jpeg may carry in a comment segment as
 * "storyboard:left,top,right,bottom;...".
 */
public class IndexedBitmap {
    private static final String STORYBOARD_PREFIX = "storyboard:";

    private static boolean startsWith(byte[] data, int offset, int length, byte[] magic) {
        // Returns false rather than throwing when data is null, length is shorter than the
        // signature, or the signature would run past the array.
        if (data == null || length < magic.length || offset + magic.length > data.length) return false;
        for (int i = 0; i < magic.length; i++) {
            if (data[offset + i] != magic[i]) return false;
        }
        return true;
    }

    public static boolean isSharpP(byte[] data, int offset, int length) {
        return startsWith(data, offset, length, new byte[] { 'S', 'H', 'A', 'R', 'P', 'P' });
    }

    public static boolean isGif(byte[] data, int offset, int length) {
        return startsWith(data, offset, length, new byte[] { 'G', 'I', 'F', '8' });
    }

    public static boolean isPng(byte[] data, int offset, int length) {
        return startsWith(data, offset, length, new byte[] { (byte) 0x89, 'P', 'N', 'G' });
    }

    public static boolean isJpg(byte[] data, int offset, int length) {
        return startsWith(data, offset, length, new byte[] { (byte) 0xFF, (byte) 0xD8 });
    }

    public static String getFormat(byte[] data, int offset, int length) {
        if (isJpg(data, offset, length)) return "jpg";
        if (isSharpP(data, offset, length)) return "sharpp";
        if (isPng(data, offset, length)) return "png";
        if (isGif(data, offset, length)) return "gif";
        // An empty string means none of the four signatures matched.
        return "";
    }

    /**
     * The number of loops the gif asks for in its NETSCAPE2.0 block, the number a ComicGifImage
     * stops after; -1 (never reached, plays on) when the gif gives none.
     */
    public static int getGifOffset(byte[] data, int offset, int length) {
        byte[] app = "NETSCAPE2.0".getBytes();
        // The scan stops at the end of the array even when offset + length goes past it.
        int end = Math.min(data.length, offset + length);
        // The bound leaves room for the four bytes read after the name.
        for (int i = offset; i + app.length + 4 < end; i++) {
            // Sub-block size 3 followed by id 1 marks the loop-count extension.
            if (startsWith(data, i, end - i, app) && data[i + app.length] == 3 && data[i + app.length + 1] == 1) {
                // The count is little-endian: bytes 0x03 0x00 give 3.
                int loops = (data[i + app.length + 2] & 0xFF) | ((data[i + app.length + 3] & 0xFF) << 8);
                // A count of 0 means loop forever, which maps to -1.
                return loops == 0 ? -1 : loops;
            }
        }
        return -1;
    }

    /**
     * Panel rectangles from the jpeg comment segment; empty when the picture carries none.
     */
    public static List<Rect> getStoryboard(byte[] data) {
        List<Rect> rects = new ArrayList<Rect>();
        if (data == null || !isJpg(data, 0, data.length)) return rects;
        // Segments begin right after the two-byte start marker.
        int i = 2;
        // Walk the segments up to the start of the image data.
        while (i + 4 <= data.length && (data[i] & 0xFF) == 0xFF) {
            int marker = data[i + 1] & 0xFF;
            // The big-endian length counts its own two bytes but not the marker.
            int segmentLength = ((data[i + 2] & 0xFF) << 8) | (data[i + 3] & 0xFF);
            // Stops at start of scan, at a length too small to cover itself, or at a segment
            // running past the data.
            if (marker == 0xDA || segmentLength < 2 || i + 2 + segmentLength > data.length) break;
            if (marker == 0xFE) {
                // Decoded with the platform default charset.
                String comment = new String(data, i + 4, segmentLength - 2);
                if (comment.startsWith(STORYBOARD_PREFIX)) {
                    for (String item : comment.substring(STORYBOARD_PREFIX.length()).split(";")) {
                        String[] values = item.trim().split(",");
                        // Items without exactly four values are skipped, such as the empty item
                        // after a trailing ';'.
                        if (values.length != 4) continue;
                        // A value that is not an integer drops only its own rectangle.
                        try {
                            rects.add(new Rect(Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim()), Integer.parseInt(values[2].trim()), Integer.parseInt(values[3].trim())));
                        } catch (NumberFormatException e) {
                        }
                    }
                    // Only the first storyboard comment counts; later segments are not read.
                    return rects;
                }
            }
            // Steps over the two marker bytes plus the segment length.
            i += 2 + segmentLength;
        }
        return rects;
    }
}
