package com.pelbelia.dataprocessor;

/**
 * Stand-in for the native data processor's quaternion (see dataprocessorJNI).
 */
public class XsQuaternion {
    private double w = 1, x, y, z;

    public void assign(double w, double x, double y, double z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The inverse: the conjugate divided by the squared norm. */
    public XsQuaternion inverse() {
        double n = w * w + x * x + y * y + z * z;
        XsQuaternion q = new XsQuaternion();
        q.assign(w / n, -x / n, -y / n, -z / n);
        return q;
    }

    public double w() { return w; }
    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }
}
