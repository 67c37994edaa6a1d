package com.pelbelia.dataprocessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native data processor library (dataprocessor_java64) behind the SWIG wrappers:
 * the same static entry points, written in Java. Native objects are Java objects kept in a handle
 * table; a handle is the "pointer" the wrappers hold.
 */
public class dataprocessorJNI {
    private static final Map<Long, Object> sObjects = new HashMap<>();
    private static long sNextHandle = 1;

    private static synchronized long put(Object o) {
        long h = sNextHandle++;
        sObjects.put(h, o);
        return h;
    }

    private static synchronized Object get(long h) {
        return sObjects.get(h);
    }

    private static synchronized void remove(long h) {
        sObjects.remove(h);
    }

    /** Settings of one processor instance. */
    static final class Processor {
        final short settings;
        final short timeOfArrival;
        final double rate;

        Processor(short settings, short timeOfArrival, double rate) {
            this.settings = settings;
            this.timeOfArrival = timeOfArrival;
            this.rate = rate;
        }
    }

    public static long new_DataProcessor(short settings, short timeOfArrival, double playbackSpeed) {
        return put(new Processor(settings, timeOfArrival, playbackSpeed));
    }

    public static void delete_DataProcessor(long cPtr) {
        remove(cPtr);
    }

    /**
     * A packet that already carries orientation and velocity increments is complete. Snapshot
     * packets (XDI_AwindaSnapshot messages) are not integrated here: none of the app's measurement
     * modes streams them, so they stay without increments and the SDK drops them.
     */
    public static boolean DataProcessor_processPacket(long cPtr, DataProcessor self, long packetPtr, XsDataPacket packet) {
        if (get(cPtr) == null || packet == null) {
            return false;
        }
        return packet.containsOrientationIncrement() && packet.containsVelocityIncrement();
    }

    public static int FSFL_ClipAccX_get() { return 0x0001; }
    public static int FSFL_ClipAccY_get() { return 0x0002; }
    public static int FSFL_ClipAccZ_get() { return 0x0004; }
    public static int FSFL_ClipAccMask_get() { return 0x0007; }
    public static int FSFL_ClipGyrX_get() { return 0x0008; }
    public static int FSFL_ClipGyrY_get() { return 0x0010; }
    public static int FSFL_ClipGyrZ_get() { return 0x0020; }
    public static int FSFL_ClipGyrMask_get() { return 0x0038; }
    public static int FSFL_ClipMagX_get() { return 0x0040; }
    public static int FSFL_ClipMagY_get() { return 0x0080; }
    public static int FSFL_ClipMagZ_get() { return 0x0100; }
    public static int FSFL_ClipMagMask_get() { return 0x01C0; }
    public static int FSFL_MagIsNew_get() { return 0x0200; }
    public static int FSFL_BaroIsNew_get() { return 0x0400; }
    public static int FSFL_RotationMask_get() { return 0x1800; }

    public static int ST_Awinda_get() { return 0; }

    public static long new_XsAnalogInData__SWIG_0() {
        return put(new int[1]);
    }

    public static long new_XsAnalogInData__SWIG_1(int data) {
        return put(new int[]{data});
    }

    public static void delete_XsAnalogInData(long cPtr) {
        remove(cPtr);
    }

    public static void XsAnalogInData_m_data_set(long cPtr, XsAnalogInData self, int value) {
        ((int[]) get(cPtr))[0] = value;
    }

    public static int XsAnalogInData_m_data_get(long cPtr, XsAnalogInData self) {
        return ((int[]) get(cPtr))[0];
    }

    public static long new_XsArrayDescriptor() {
        return put(new Object());
    }

    public static void delete_XsArrayDescriptor(long cPtr) {
        remove(cPtr);
    }

    private static byte[] bytesOf(long ptr) {
        Object o = get(ptr);
        return o instanceof byte[] ? (byte[]) o : new byte[0];
    }

    public static long new_XsByteArray__SWIG_0(long length, long dataPtr) {
        byte[] b = new byte[(int) length];
        byte[] src = bytesOf(dataPtr);
        System.arraycopy(src, 0, b, 0, Math.min(src.length, b.length));
        return put(b);
    }

    public static long new_XsByteArray__SWIG_1(long capacity) {
        return put(new byte[0]);
    }

    public static long new_XsByteArray__SWIG_2() {
        return put(new byte[0]);
    }

    public static long new_XsByteArray__SWIG_3(long arrayPtr, XsByteArray array) {
        return put(bytesOf(arrayPtr).clone());
    }

    public static long new_XsByteArray__SWIG_4(long dataPtr, long length, int flags) {
        return new_XsByteArray__SWIG_0(length, dataPtr);
    }

    public static long new_XsByteArray__SWIG_5(long stringPtr, XsString string) {
        // An XsString here never holds a handle: its pointer stays 0 and handles start at 1. So
        // such a string gives an empty array, where the library copies the string's bytes.
        Object o = get(stringPtr);
        return put(o instanceof String ? ((String) o).getBytes() : new byte[0]);
    }

    public static void delete_XsByteArray(long cPtr) {
        remove(cPtr);
    }

    /** The array's own storage is its data pointer. */
    public static long XsByteArray_data__SWIG_0(long cPtr, XsByteArray self) {
        return cPtr;
    }
}
