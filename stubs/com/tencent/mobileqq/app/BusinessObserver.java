/*
 * Stand-in for the host app's observer type (com.tencent.mobileqq.app.BusinessObserver): receives
 * the updates a business handler posts.
 */
package com.tencent.mobileqq.app;

public interface BusinessObserver {
    void onUpdate(int type, boolean isSuccess, Object data);
}
