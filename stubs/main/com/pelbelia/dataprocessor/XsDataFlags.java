package com.pelbelia.dataprocessor;

/**
 * Stand-in for the native data processor's data flags enum (see dataprocessorJNI).
 */
public enum XsDataFlags {
    XSDF_None,
    XSDF_Managed,
    XSDF_FixedSize;

    public final int swigValue() {
        return ordinal() == 0 ? 0 : 1 << (ordinal() - 1);
    }
}
