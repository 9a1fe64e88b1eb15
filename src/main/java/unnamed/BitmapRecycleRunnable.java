/*
 * Releases one bitmap when run: it drops the bitmap from the factory's allocated-bitmap tracking,
 * then either recycles it at once or keeps it as a soft reference in the factory's shared reuse
 * pool. Null or already recycled bitmaps are skipped entirely.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.bitmaphelper.CompactBitmapFactory;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.SoftReference;

public final class BitmapRecycleRunnable implements Runnable {
    final Bitmap bitmap;

    public BitmapRecycleRunnable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The isRecycled check turns a second run, or a bitmap recycled elsewhere, into a no-op.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            if (QLog.isColorLevel()) {
                QLog.d("CompactBitmapFactory", QLog.CLR, "do recycle " + this.bitmap);
            }
            // The tracking key is the bitmap's hashCode boxed as an Integer, so only an entry
            // stored under that same boxed hash is removed.
            CompactBitmapFactory.getAllocatedBitmaps().remove(Integer.valueOf(this.bitmap.hashCode()));
            // When skipBitmapReuse is set, pooling is bypassed whatever the factory's reuse flags
            // say.
            if (VipComicPluginRuntime.skipBitmapReuse) {
                if (QLog.isColorLevel()) {
                    QLog.d("CompactBitmapFactory", QLog.CLR, "No bitmap reuse, call recycle() directly.");
                }
                this.bitmap.recycle();
            } else if ((CompactBitmapFactory.sReuseEnabled || CompactBitmapFactory.canReuseBitmap() || CompactBitmapFactory.sForceReuse) && CompactBitmapFactory.getReusableBitmaps() != null && CompactBitmapFactory.getReusableBitmaps().size() <= 10) {
                // Keep the bitmap for reuse while the pool holds at most 10 entries
                synchronized (CompactBitmapFactory.getReusableBitmaps()) {
                    // A pool of 10 still passes the size check and grows to 11; a pool of 11 sends
                    // the bitmap to the recycle() branch instead. The soft reference lets the
                    // garbage collector reclaim pooled bitmaps under memory pressure.
                    CompactBitmapFactory.getReusableBitmaps().add(new SoftReference<>(this.bitmap));
                }
            } else {
                this.bitmap.recycle();
            }
        }
    }
}
