/*
 * Compares StreamVariant objects only by their bandwidth field; both arguments are cast to
 * StreamVariant without a type check, so any other element type throws ClassCastException.
 */
package unnamed;

import com.lanrinor.downloader.VipComicHLSDownloader;

import java.util.Comparator;

// 带宽比较器，按照带宽由高到低排序
public class BandwidthComparator implements Comparator
{
    final VipComicHLSDownloader hlsDownloader;
    
    public BandwidthComparator(VipComicHLSDownloader downloader)
    {
        this.hlsDownloader = downloader;
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
        int result = 0;
        // A null on either side makes the pair count as equal, and so do equal bandwidths. For
        // example, 500 against 800 returns 1, which places the 800 entry first.
        if (o1 != null && o2 != null)
        {
            StreamVariant var1 = (StreamVariant)o1;
            StreamVariant var2 = (StreamVariant)o2;
            if (var1.bandwidth < var2.bandwidth)
            {
                return 1;
            }
            else if (var1.bandwidth > var2.bandwidth)
            {
                return -1;
            }
        }
        
        return result;
    }
}
