/*
 * Stand-in for the comic SDK's constants (com.qq.ac.sdk.api.AcType). Only the members the plug-in uses.
 */
package com.qq.ac.sdk.api;

public class AcType {
    public enum UidType {
        QQ
    }

    public enum Gender {
        UNKNOWN
    }
}
