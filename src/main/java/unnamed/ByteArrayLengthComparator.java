/*
 * Orders byte arrays by length alone, shorter first, so arrays of equal length compare equal
 * whatever their contents.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator<byte[]> {
    @Override
    public int compare(byte[] first, byte[] second) {
        return compareLength(first, second);
    }

    public int compareLength(byte[] first, byte[] second) {
        return first.length - second.length;
    }
}
