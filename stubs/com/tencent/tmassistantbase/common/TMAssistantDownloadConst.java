/*
 * Stand-in for the app store SDK's download constants
 * (com.tencent.tmassistantbase.common.TMAssistantDownloadConst). Only the constant the plug-in reads.
 */
package com.tencent.tmassistantbase.common;

public class TMAssistantDownloadConst {
    public static final int SHOW_NOTIFICATION_TRUE = 1;
}
