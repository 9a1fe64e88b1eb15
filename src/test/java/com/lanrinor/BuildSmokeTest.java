/*
 * Robolectric smoke test: it fails unless the app's string resource app_name resolves to
 * "VipComic".
 */
package com.lanrinor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void resourcesComeFromTheGeneratedApk() {
        assertEquals("VipComic", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
