package com.lanrinor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A section row: in the download manager it marks the section being read with a bar on its left
 * and dims sections already read; in download selection a section that cannot be chosen is shown
 * faded.
 */
public class VipRelativeLayout extends RelativeLayout {
    private static final int MODE_DOWNLOAD_MANAGER = 1;
    private static final int MODE_DOWNLOAD_SELECT = 2;
    private int mode;
    private int lookMode = 3;
    private final Paint markPaint = new Paint();

    public VipRelativeLayout(Context context) {
        this(context, null);
    }

    public VipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.markPaint.setColor(Color.parseColor("#ff4a8eff"));
        setWillNotDraw(false);
    }

    public void setDownloadManagerMode() {
        this.mode = MODE_DOWNLOAD_MANAGER;
        invalidate();
    }

    public void setDownloadSelectMode() {
        this.mode = MODE_DOWNLOAD_SELECT;
        invalidate();
    }

    /** lookMode as in ComicSection: 1 being read, 2 read, 3 not read. */
    public void setLookMode(int mode) {
        this.lookMode = mode;
        if (this.mode == MODE_DOWNLOAD_MANAGER) setAlpha(mode == 2 ? 0.6f : 1.0f);
        invalidate();
    }

    public void setIsCanSelect(boolean canSelect) {
        setEnabled(canSelect);
        if (this.mode == MODE_DOWNLOAD_SELECT) setAlpha(canSelect ? 1.0f : 0.4f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.mode == MODE_DOWNLOAD_MANAGER && this.lookMode == 1) {
            float width = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(0, 0, width, getHeight(), this.markPaint);
        }
    }
}
