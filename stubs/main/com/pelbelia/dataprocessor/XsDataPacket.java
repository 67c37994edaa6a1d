package com.pelbelia.dataprocessor;

/**
 * Stand-in for the native data processor's data packet (see dataprocessorJNI): the values the
 * processor has filled in, each present or not.
 */
public class XsDataPacket {
    private final XsMessage message;
    private XsQuaternion orientationIncrement;
    private XsVector velocityIncrement;
    private XsVector calibratedAcceleration;
    private XsVector calibratedGyroscopeData;
    private XsVector calibratedMagneticField;

    public XsDataPacket() {
        this(null);
    }

    public XsDataPacket(XsMessage message) {
        this.message = message;
    }

    /**
     * A SWIG wrapper returns the object's native pointer here. This stub always returns 0.
     */
    protected static long getCPtr(XsDataPacket obj) {
        return 0;
    }

    public XsMessage message() { return message; }

    public boolean containsVelocityIncrement() { return velocityIncrement != null; }
    public boolean containsOrientationIncrement() { return orientationIncrement != null; }
    public boolean containsCalibratedAcceleration() { return calibratedAcceleration != null; }
    public boolean containsCalibratedGyroscopeData() { return calibratedGyroscopeData != null; }
    public boolean containsCalibratedMagneticField() { return calibratedMagneticField != null; }
    /**
     * Always false here, whatever the packet was built from.
     */
    public boolean containsFrameRange() { return false; }

    public XsVector velocityIncrement() { return velocityIncrement; }
    public XsQuaternion orientationIncrement() { return orientationIncrement; }
    public XsVector calibratedAcceleration() { return calibratedAcceleration; }
    public XsVector calibratedGyroscopeData() { return calibratedGyroscopeData; }
    public XsVector calibratedMagneticField() { return calibratedMagneticField; }

    public void setOrientationIncrement(XsQuaternion q) { orientationIncrement = q; }
    public void setVelocityIncrement(XsVector v) { velocityIncrement = v; }
}
