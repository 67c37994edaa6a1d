package com.pelbelia.dataprocessor;

/**
 * Stand-in for the native data processor's vector (see dataprocessorJNI).
 */
public class XsVector {
    private final double[] values;

    public XsVector(int size) {
        values = new double[size];
    }

    public void setValue(int index, double value) {
        values[index] = value;
    }

    public double value(int index) {
        return values[index];
    }
}
