package com.pelbelia.dataprocessor;

/**
 * Stand-in for the native data processor's data identifiers (see dataprocessorJNI).
 */
public enum XsDataIdentifier {
    XDI_AwindaSnapshot(0x0001);

    private final int value;

    XsDataIdentifier(int value) {
        this.value = value;
    }

    public final int swigValue() {
        return value;
    }
}
