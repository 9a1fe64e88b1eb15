/*
 * Stand-in for the host app's byte packing helpers (com.tencent.mobileqq.utils.httputils.PkgTools):
 * big-endian ints and array copies, under the names the plug-in calls.
 */
package com.tencent.mobileqq.utils.httputils;

public class PkgTools {
    /** Writes value as a big-endian 4-byte int at offset. */
    public static void a(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value >>> 24);
        buffer[offset + 1] = (byte) (value >>> 16);
        buffer[offset + 2] = (byte) (value >>> 8);
        buffer[offset + 3] = (byte) value;
    }

    /** Copies the first length bytes of src into dst at dstOffset. */
    public static void a(byte[] dst, int dstOffset, byte[] src, int length) {
        System.arraycopy(src, 0, dst, dstOffset, length);
    }

    /** Copies length bytes of src from srcOffset into dst at dstOffset. */
    public static void a(byte[] dst, int dstOffset, byte[] src, int srcOffset, int length) {
        System.arraycopy(src, srcOffset, dst, dstOffset, length);
    }

    public static void copyData(byte[] dst, int dstOffset, byte[] src, int srcOffset, int length) {
        System.arraycopy(src, srcOffset, dst, dstOffset, length);
    }
}
