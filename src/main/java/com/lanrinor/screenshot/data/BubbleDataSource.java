package com.lanrinor.screenshot.data;

import java.util.List;

/**
 * A source of bubble styles.
 */
public interface BubbleDataSource {
    List<BubbleBasicInfo> getBubbles();
}
