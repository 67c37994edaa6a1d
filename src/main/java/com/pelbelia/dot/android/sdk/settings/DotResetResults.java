/*
 * Two-valued result; nothing between success and failure is represented.
 */
package com.pelbelia.dot.android.sdk.settings;

/**
 * Outcome of a factory reset, handed to SettingsCallback.onFactoryResetResult.
 */
public enum DotResetResults {
    SUCCESS,
    FAILURE
}
