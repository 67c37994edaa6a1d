package com.pelbelia.dot.android.sdk.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.pelbelia.dataprocessor.XsQuaternion;
import com.pelbelia.dataprocessor.XsVector;
import com.pelbelia.dot.android.sdk.utils.DotDebugger;

/**
 * This is the Data class to store measured data from the sensor.
 */
public class DotData implements Parcelable {

    /**
     * Default local gravity.
     */
    private static final double localGravity = 9.8127;

    /**
     * CREATOR for DotData.
     */
    public static final Creator<DotData> CREATOR = new Creator<DotData>() {
        // Reads fields in exactly the order writeToParcel writes them; reordering either side
        // misreads every later field. An array written as null comes back null, the setter ignores
        // it, and the getter then returns zeros.
        @Override
        public DotData createFromParcel(Parcel source) {
            DotData event = new DotData();
            // Goes through setPacketCounter, so the negative-value remapping also applies on read.
            event.setPacketCounter(source.readInt());
            event.setSampleTimeFine(source.readLong());
            event.setAcc(source.createDoubleArray());
            event.setGyr(source.createDoubleArray());
            event.setMag(source.createDoubleArray());
            event.setQuat(source.createFloatArray());
            event.setEuler(source.createDoubleArray());
            event.setFreeAcc(source.createFloatArray());
            event.setIq(source.createIntArray());
            event.setIv(source.createIntArray());
            event.setStatus(source.readInt());
            event.setClipCountAcc(source.readInt());
            event.setClipCountGyr(source.readInt());
            event.setDv(source.createDoubleArray());
            event.setDq(source.createDoubleArray());
            return event;
        }

        @Override
        public DotData[] newArray(int size) {
            return new DotData[size];
        }
    };

    /**
     * The packet counter.
     */
    private int packetCnt = 1;

    /**
     * The sample time.
     */
    private long SampleTimeFine = 0;

    /**
     * The acceleration.
     */
    private double[] acc;

    /**
     * The gyration.
     */
    private double[] gyr;

    /**
     * The magnetic field.
     */
    private double[] mag;

    /**
     * The orientation quaternion.
     */
    private float[] quat;

    /**
     * The euler angles.
     */
    private double[] euler;

    /**
     * The free acceleration.
     */
    private float[] freeAcc;

    /**
     * The delta quaternions index.
     */
    private int[] iQ;

    /**
     * The delta velocities index.
     */
    private int[] iV;

    /**
     * The status word.
     */
    private int status;

    /**
     * The accelerator clip counter.
     */
    private int clipCountAcc;

    /**
     * The gyroscope clip counter.
     */
    private int clipCountGyr;

    /**
     * The dV.
     */
    private double[] dV;

    /**
     * The dQ.
     */
    private double[] dQ;

    /**
     * Get the packet counter.
     *
     * @return packetCnt
     */
    public int getPacketCounter() {
        return packetCnt;
    }

    /**
     * Set the packet counter.
     *
     * @param cnt, the packet counter
     */
    public void setPacketCounter(int cnt) {
        // A negative value is shifted back into the positive range. For example, -2 becomes
        // Integer.MAX_VALUE and Integer.MIN_VALUE becomes 1.
        if (cnt < 0) {
            packetCnt = ((Integer.MAX_VALUE + cnt) + 2);
        } else {
            packetCnt = cnt;
        }
    }

    /**
     * Get the sample time.
     *
     * @return SampleTimeFine
     */
    public long getSampleTimeFine() {
        return SampleTimeFine;
    }

    /**
     * Set the sample time.
     *
     * @param time, the sample time
     */
    public void setSampleTimeFine(long time) {
        SampleTimeFine = time;
    }

    /**
     * Get the acceleration.
     *
     * @return acc, x, y and z
     */
    public double[] getAcc() {
        // When unset, this returns a fresh zero array on every call, so writing into it changes
        // nothing here. A set array is returned as the stored reference, so writing into it
        // changes this object.
        return (acc == null) ? new double[3] : acc;
    }

    /**
     * Set the acceleration.
     *
     * @param acc, x, y and z, the length of array should be 3
     */
    public void setAcc(double[] acc) {
        // Null or a length other than 3 keeps the previous value and only logs when debugging. A
        // valid array is stored by reference, not copied. The other array setters follow the same
        // rule with their own lengths.
        if (acc == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setAcc() - Array is null");
        } else {
            if (acc.length != 3) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setAcc() - The length of array should be 3");
            } else {
                this.acc = acc;
            }
        }
    }

    /**
     * Get the gyration.
     *
     * @return gyr, x, y and z
     */
    public double[] getGyr() {
        return (gyr == null) ? new double[3] : gyr;
    }

    /**
     * Set the gyration.
     *
     * @param gyr, x, y and z, the length of array should be 3
     */
    public void setGyr(double[] gyr) {
        if (gyr == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setGyr() - Array is null");
        } else {
            if (gyr.length != 3) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setGyr() - The length of array should be 3");
            } else {
                this.gyr = gyr;
            }
        }
    }

    /**
     * Get the magnetic.
     *
     * @return mag, x, y and z
     */
    public double[] getMag() {
        return (mag == null) ? new double[3] : mag;
    }

    /**
     * Set the magnetic.
     *
     * @param mag, x, y and z, the length of array should be 3
     */
    public void setMag(double[] mag) {
        if (mag == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setMag() - Array is null");
        } else {
            if (mag.length != 3) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setMag() - The length of array should be 3");
            } else {
                this.mag = mag;
            }
        }
    }

    /**
     * Get the orientation.
     *
     * @return quat, w, x, y and z
     */
    public float[] getQuat() {
        // Defaults to four zeros (w, x, y, z), not three like the vector fields.
        return (quat == null) ? new float[4] : quat;
    }

    /**
     * Set the orientation.
     *
     * @param quat, w, x, y and z, the length of array should be 4
     */
    public void setQuat(float[] quat) {
        // Needs exactly 4 elements with w first; anything else is ignored.
        if (quat == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setQuat() - Array is null");
        } else {
            if (quat.length != 4) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setQuat() - The length of array should be 4");
            } else {
                this.quat = quat;
            }
        }
    }

    /**
     * Get the euler angles.
     *
     * @return euler, x, y and z
     */
    public double[] getEuler() {
        return (euler == null) ? new double[3] : euler;
    }

    /**
     * Set the euler angles.
     *
     * @param euler, x, y and z, the length of array should be 3
     */
    public void setEuler(double[] euler) {
        if (euler == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setEuler() - Array is null");
        } else {
            if (euler.length != 3) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setEuler() - The length of array should be 3");
            } else {
                this.euler = euler;
            }
        }
    }

    /**
     * Get the free acceleration.
     *
     * @return freeAcc, x, y and z
     */
    public float[] getFreeAcc() {
        return (freeAcc == null) ? new float[3] : freeAcc;
    }

    /**
     * Set the free acceleration.
     *
     * @param freeAcc, x, y and z, the length of array should be 3
     */
    public void setFreeAcc(float[] freeAcc) {
        if (freeAcc == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setFreeAcc() - Array is null");
        } else {
            if (freeAcc.length != 3) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setFreeAcc() - The length of array should be 3");
            } else {
                this.freeAcc = freeAcc;
            }
        }
    }

    /**
     * Get the delta quaternions index.
     *
     * @return iQ, 0, 1 and 2
     */
    public int[] getIq() {
        return (iQ == null) ? new int[3] : iQ;
    }

    /**
     * Set the delta quaternions index.
     *
     * @param iQ, 0, 1 and 2, the length of array should be 3
     */
    public void setIq(int[] iQ) {
        if (iQ == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setIq() - Array is null");
        } else {
            if (iQ.length != 3) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setIq() - The length of array should be 3");
            } else {
                this.iQ = iQ;
            }
        }
    }

    /**
     * Get the delta velocities index.
     *
     * @return iV, 0, 1 and 2
     */
    public int[] getIv() {
        return (iV == null) ? new int[3] : iV;
    }

    /**
     * Set the delta velocities index.
     *
     * @param iV, 0, 1 and 2, the length of array should be 3
     */
    public void setIv(int[] iV) {
        if (iV == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setIv() - Array is null");
        } else {
            if (iV.length != 3) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setIv() - The length of array should be 3");
            } else {
                this.iV = iV;
            }
        }
    }

    /**
     * Get the status word.
     *
     * @return status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Set the status word.
     *
     * @param status, the status word
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Get the accelerator clip counter.
     *
     * @return clipCountAcc
     */
    public int getClipCountAcc() {
        return clipCountAcc;
    }

    /**
     * Set the accelerator clip counter.
     *
     * @param clipCountAcc, the counter
     */
    public void setClipCountAcc(int clipCountAcc) {
        this.clipCountAcc = clipCountAcc;
    }

    /**
     * Get the gyroscope clip counter.
     *
     * @return clipCountGyr
     */
    public int getClipCountGyr() {
        return clipCountGyr;
    }

    /**
     * Set the gyroscope clip counter.
     *
     * @param clipCountGyr, the counter
     */
    public void setClipCountGyr(int clipCountGyr) {
        this.clipCountGyr = clipCountGyr;
    }

    /**
     * Get the dV.
     *
     * @return dV, x, y and z
     */
    public double[] getDv() {
        return (dV == null) ? new double[3] : dV;
    }

    /**
     * Set the dV.
     *
     * @param dV, x, y and z, the length of array should be 3
     */
    public void setDv(double[] dV) {
        if (dV == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setDv() - Array is null");
        } else {
            if (dV.length != 3) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setDv() - The length of array should be 3");
            } else {
                this.dV = dV;
            }
        }
    }

    /**
     * Get the dQ.
     *
     * @return dQ
     */
    public double[] getDq() {
        // Like quat, dQ defaults to four zeros rather than three.
        return (dQ == null) ? new double[4] : dQ;
    }

    /**
     * Set the dQ.
     *
     * @param dQ, the length of array should be 4
     */
    public void setDq(double[] dQ) {
        if (dQ == null) {
            if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setDq() - Array is null");
        } else {
            if (dQ.length != 4) {
                if (DotDebugger.DEBUG) Log.i("PelbeliaDotSdk", "setDq() - The length of array should be 4");
            } else {
                this.dQ = dQ;
            }
        }
    }

    /**
     * Get the calculated free acceleration with the local gravity 9.8127.
     *
     * @return freeAcceleration
     */
    public float[] getCalFreeAcc() {
        // Uses the fixed 9.8127. Call the overload to subtract a different gravity value.
        return getCalFreeAcc(localGravity);
    }

    /**
     * Get the calculated free acceleration with the local gravity.
     * The acceleration is rotated by the orientation quaternion and the gravity is
     * subtracted from the z axis.
     *
     * @param localGravity The local gravity value
     * @return freeAcceleration
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public float[] getCalFreeAcc(double localGravity) {
        // Needs both orientation and acceleration. If either is unset, the stored freeAcc is
        // returned unchanged, and unlike getFreeAcc() it may be null here.
        if (quat != null && acc != null) {
            XsQuaternion q = new XsQuaternion();
            // Stored floats are widened to double for the rotation.
            q.assign(quat[0], quat[1], quat[2], quat[3]);
            XsQuaternion qv = new XsQuaternion();
            qv.assign(0, acc[0], acc[1], acc[2]);
            // Rotates acc as q * v * q^-1. Computing v * q^-1 first gives the same result because
            // the product is associative, but operand order inside each multiply matters.
            XsQuaternion qi = q.inverse();
            qv = multiply(qv, qi);
            qv = multiply(q, qv);

            XsVector accL = new XsVector(3);
            accL.setValue(0, qv.x());
            accL.setValue(1, qv.y());
            accL.setValue(2, qv.z());
            // Overwrites the stored freeAcc, so getFreeAcc() and parcelling afterwards see the
            // computed value. Example: quat (1,0,0,0) with acc (0,0,9.8127) gives (0,0,0) at the
            // default gravity.
            freeAcc = new float[3];
            freeAcc[0] = (float) accL.value(0);
            freeAcc[1] = (float) accL.value(1);
            // Gravity is subtracted only from z, after the rotation.
            freeAcc[2] = (float) (accL.value(2) - localGravity);
        }
        return freeAcc;
    }

    /**
     * Quaternion help method.
     *
     * @param a The first quaternion
     * @param b The second quaternion
     * @return The new quaternion from 2 quaternion
     */
    private static XsQuaternion multiply(XsQuaternion a, XsQuaternion b) {
        // Hamilton product a * b with components in w, x, y, z order. It is not commutative, so
        // swapping a and b changes the result.
        double qa0 = a.w();
        double qa1 = a.x();
        double qa2 = a.y();
        double qa3 = a.z();
        double qb0 = b.w();
        double qb1 = b.x();
        double qb2 = b.y();
        double qb3 = b.z();

        XsQuaternion q = new XsQuaternion();
        q.assign(qa0 * qb0 - qa1 * qb1 - qa2 * qb2 - qa3 * qb3,
                qa1 * qb0 + qa0 * qb1 - qa3 * qb2 + qa2 * qb3,
                qa2 * qb0 + qa3 * qb1 + qa0 * qb2 - qa1 * qb3,
                qa3 * qb0 - qa2 * qb1 + qa1 * qb2 + qa0 * qb3);

        return q;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout read by CREATOR; keep both in step when adding a
        // field.
        dest.writeInt(packetCnt);
        dest.writeLong(SampleTimeFine);
        dest.writeDoubleArray(acc);
        dest.writeDoubleArray(gyr);
        dest.writeDoubleArray(mag);
        dest.writeFloatArray(quat);
        dest.writeDoubleArray(euler);
        dest.writeFloatArray(freeAcc);
        dest.writeIntArray(iQ);
        dest.writeIntArray(iV);
        dest.writeInt(status);
        dest.writeInt(clipCountAcc);
        dest.writeInt(clipCountGyr);
        dest.writeDoubleArray(dV);
        dest.writeDoubleArray(dQ);
    }
}
