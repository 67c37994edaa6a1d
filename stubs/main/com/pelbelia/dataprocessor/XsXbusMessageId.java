package com.pelbelia.dataprocessor;

/**
 * Stand-in for the native data processor's Xbus message ids (see dataprocessorJNI).
 */
public enum XsXbusMessageId {
    XMID_MtData2
}
