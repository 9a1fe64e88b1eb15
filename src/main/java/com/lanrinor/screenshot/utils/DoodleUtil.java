/*
 * Helpers for doodle layers and touch geometry: ordering a layer list with LayerTimeComparator,
 * float, rectangle and point equality within a tolerance, Euclidean distances, and the angle of
 * one point about another.
 */
package com.lanrinor.screenshot.utils;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lanrinor.screenshot.layer.BaseLayer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.LayerTimeComparator;

public class DoodleUtil {

    static Comparator<BaseLayer> LAYER_COMPARATOR = null;

    static {
        LAYER_COMPARATOR = new LayerTimeComparator();
    }

    /**
     * Sorts the list in place, and returns false without sorting for a null or empty list.
     */
    public static boolean sortLayers(List<BaseLayer> layers) {
        if (layers == null || layers.size() <= 0) {
            return false;
        }

        Collections.sort(layers, LAYER_COMPARATOR);
        return true;
    }

    /**
     * Sorts layers in place, then returns getLayerId of the element that sorts last, or 0 for a
     * null or empty list.
     */
    public static long getLastLayerTime(List<BaseLayer> layers) {
        long lastLayerTime = 0;
        if (layers != null && layers.size() > 0 && sortLayers(layers)) {
            BaseLayer lastLayer = layers.get(layers.size() - 1);
            lastLayerTime = lastLayer.getLayerId();
        }

        return lastLayerTime;
    }

    /**
     * Tolerance for float equality: 1.00005 and 1.0 count as equal, 1.0002 and 1.0 do not.
     */
    private static final float F_ESPISON = 0.0001f;

    public static boolean isEqualFloat(float a, float b) {
        return Math.abs(a - b) < F_ESPISON;
    }

    public static boolean isSameRect(RectF r1, RectF r2) {
        return r1 != null && r2 != null && isEqualFloat(r1.left, r2.left) && isEqualFloat(r1.top, r2.top)
                && isEqualFloat(r1.right, r2.right) && isEqualFloat(r1.bottom, r2.bottom);
    }

    public static boolean isSamePoint(PointF p1, PointF p2) {
        return p1 != null && p2 != null && isEqualFloat(p1.x, p2.x) && isEqualFloat(p1.y, p2.y);
    }

    public static float eventDistanceTo(MotionEvent event, PointF point) {
        return distance(event.getX(), event.getY(), point.x, point.y);
    }

    public static float pointDistance(PointF p1, PointF p2) {
        return distance(p1.x, p1.y, p2.x, p2.y);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        final float dx = x1 - x2;
        final float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Returns, in degrees within (-180, 180], the direction from point to center. asin covers only
     * -90..90, so the signs of dx and dy pick the half-plane. For center (0,0) and point (1,1), dx
     * = -1 and dy = -1, asin(-0.707) = -45, and the result is -180 + 45 = -135.
     */
    public static float angle(PointF center, PointF point) {
        final float dx = center.x - point.x;
        final float dy = center.y - point.y;
        final float xyDis = pointDistance(center, point);
        final float angle = (float) Math.toDegrees(Math.asin(dy / xyDis));
        // Coinciding points give 0/0, so asin yields NaN and the angle falls back to 0.
        if (Float.isNaN(angle)) {
            return 0;
        }

        if (dy >= 0 && dx >= 0) {
            return angle;
        } else if (dy >= 0 && dx <= 0) {
            return 180 - angle;
        } else if (dy <= 0 && dx >= 0) {
            return angle;
        } else if (dy <= 0 && dx <= 0) {
            return -180 - angle;
        }

        return 0;
    }
}
