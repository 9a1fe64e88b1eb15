package com.lanrinor.screenshot.data;

/**
 * Marker type for bubble style sources.
 */
public interface BubbleDataSource {
}
