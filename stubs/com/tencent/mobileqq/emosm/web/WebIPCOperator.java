/*
 * Stand-in for the host app's WebIPCOperator (com.tencent.mobileqq.emosm.web.WebIPCOperator). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.emosm.web;

public class WebIPCOperator {
}
