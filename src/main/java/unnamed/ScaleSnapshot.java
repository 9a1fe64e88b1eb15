/*
 * Plain mutable holder that pairs a view with a scale, a focus point and a scale type, with no
 * logic of its own.
 */
package unnamed;

import android.widget.ImageView;

import com.lanrinor.widget.reader.VipComicTouchImageView;

public class ScaleSnapshot {
    final VipComicTouchImageView view;
    public float focusX;
    public float focusY;
    public float scale;
    public ImageView.ScaleType scaleType;

    public ScaleSnapshot(VipComicTouchImageView view, float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.view = view;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
