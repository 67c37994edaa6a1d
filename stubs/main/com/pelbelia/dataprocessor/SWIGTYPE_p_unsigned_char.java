package com.pelbelia.dataprocessor;

/**
 * Stand-in for the native data processor's opaque "unsigned char *" handle (see dataprocessorJNI).
 */
public class SWIGTYPE_p_unsigned_char {
    private final long swigCPtr;

    protected SWIGTYPE_p_unsigned_char(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    protected static long getCPtr(SWIGTYPE_p_unsigned_char obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
