/*
 * Public static mutable flag, false at start; setDebugEnabled or direct assignment changes it for
 * the whole process.
 */
package com.pelbelia.dot.android.sdk.utils;

/**
 * Holds the SDK-wide debug switch that the SDK's classes read before logging.
 */
public class DotDebugger {
    public static boolean DEBUG = false;

    public static void setDebugEnabled(boolean enabled) {
        DEBUG = enabled;
    }
}
