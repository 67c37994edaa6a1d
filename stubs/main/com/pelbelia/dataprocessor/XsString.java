package com.pelbelia.dataprocessor;

/**
 * Stand-in for the native data processor's string wrapper (see dataprocessorJNI).
 */
public class XsString {
    private long swigCPtr;

    protected static long getCPtr(XsString obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
