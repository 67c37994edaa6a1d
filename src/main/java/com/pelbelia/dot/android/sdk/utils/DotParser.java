/*
 * Turns raw bytes from DOT sensor notifications into numbers, and feeds snapshot data through the
 * native DataProcessor. Most parse helpers read fixed-width fields at a caller-given offset,
 * either from a byte array or through BluetoothGattCharacteristic.getIntValue, and return new
 * arrays. getXsDataPacket repacks a 31-byte snapshot, or takes ready dQ/dV increments, into an
 * XsDataPacket and runs it through a DataProcessor from getDefaultDataProcessor. The
 * getCalibrated* and get*Increment accessors then read results out of that packet.
 * computeDeltaFrameNumber turns two 32-bit timestamps, as produced by parseTimestamp, into a frame
 * count, and quaternion2Euler converts an orientation into roll, pitch and yaw in degrees.
 */
package com.pelbelia.dot.android.sdk.utils;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.pelbelia.dataprocessor.DataProcessor;
import com.pelbelia.dataprocessor.XsDataIdentifier;
import com.pelbelia.dataprocessor.XsDataPacket;
import com.pelbelia.dataprocessor.XsMessage;
import com.pelbelia.dataprocessor.XsQuaternion;
import com.pelbelia.dataprocessor.XsVector;
import com.pelbelia.dataprocessor.XsXbusMessageId;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * This class is used for parsing data from DOT device
 */
public class DotParser {
    /**
     * Exact byte length getXsDataPacket requires of dataFromBle; any other length makes it return
     * null before anything is copied or swapped.
     */
    private static final int SERIALIZED_SNAPSHOT_SIZE = 31;
    /**
     * Results xsMathAsinClamped returns for inputs at or beyond -1 and 1, so pitch never becomes
     * NaN from a rounding overshoot.
     */
    private static final double XS_MATH_HALF_PI = 1.5707963267948966;
    private static final double XS_MATH_MINUS_HALF_PI = -1.5707963267948966;
    private static final double XS_MATH_ONE = 1.0;
    private static final double XS_MATH_MINUS_ONE = -1.0;
    private static final double XS_MATH_TWO = 2.0;

    /**
     * Divisor of 4096 that turns the raw 16-bit magnetometer counts into doubles; for example a
     * raw 8192 becomes 2.0, so the result stays within about ±8.
     */
    private static final double TWO_POW_TWELVE = Math.pow(2, 12);
    private static final double DEG_TO_RAD = Math.PI / 180.0;
    private static final double RAD_TO_DEG = 180.0 / Math.PI;
    /**
     * Frame period of about 16666.67 timestamp units, used by the two-argument
     * computeDeltaFrameNumber; timestamps must use the same units, one million per 60 frames.
     */
    private static final double FRAME_OUTPUT_RATE = 1000000.0 / 60.0;
    private static final double SDI_DELTA_TIME = 0.016666999086737633;
    /**
     * The three DataProcessor constructor arguments; only the third differs between the
     * getDefaultDataProcessor overloads.
     */
    private static final double DATA_PROCESSOR_PARAM_60HZ = 60;
    private static final short DATA_PROCESSOR_PARAM_A = 16;
    private static final short DATA_PROCESSOR_PARAM_B = 24;

    static {
        // Loads the native code behind DataProcessor and the Xs* types when the class is first
        // used; if the library is missing, class initialisation fails with UnsatisfiedLinkError
        // and no method here can run.
        System.loadLibrary("dataprocessor_java64");
    }

    /**
     * Returns a new array holding array1 followed by array2; parseIq uses it to put a sign byte in
     * front of a 3-byte value.
     */
    private static byte[] concatByteArrays(byte[] array1, byte[] array2) {
        byte[] merged = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, merged, 0, array1.length);
        System.arraycopy(array2, 0, merged, array1.length, array2.length);
        return merged;
    }

    /**
     * The byte argument is sign-extended to int before the shift, so for any negative byte bit 7
     * reads as 1; for example 0x80 (-128) >> 7 is -1, and & 1 gives 1.
     */
    private static byte getBit(int targetByte, int position) {
        return (byte) ((targetByte >> position) & 1);
    }

    public static int getDataCount(BluetoothGattCharacteristic characteristic, int offset) {
        // Reads an unsigned 32-bit little-endian field through Android's getIntValue, which
        // returns null when the value is too short for offset + 4, so auto-unboxing then throws.
        return characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, offset);
    }

    public static long parseTimestamp(byte[] values) {
        // Same as reading at offset 0.
        return parseTimestamp(values, 0);
    }

    /**
     * Builds an unsigned 32-bit little-endian value in a long, starting from the highest byte and
     * shifting left after each OR; the & 0xFFL stops sign extension. For example, bytes 10 27 00
     * 00 give 0x2710 = 10000.
     */
    public static long parseTimestamp(byte[] values, int offset) {
        long value = 0;
        value = (value | (values[3 + offset] & 0xFFL)) << 8;
        value = (value | (values[2 + offset] & 0xFFL)) << 8;
        value = (value | (values[1 + offset] & 0xFFL)) << 8;
        return value | (values[offset] & 0xFFL);
    }

    public static float[] parseOrienQuat(byte[] values, int offset) {
        float[] quat = new float[4];
        // Four consecutive little-endian floats starting at offset; copyOfRange pads with zeros
        // past the array end, so a short buffer yields trailing zeros instead of an exception,
        // unless offset itself lies beyond the end.
        quat[0] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset, offset + 4)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        quat[1] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 4, offset + 8)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        quat[2] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 8, offset + 12)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        quat[3] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 12, offset + 16)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        return quat;
    }

    public static float[] parseFreeAcc(byte[] values, int offset) {
        float[] acc = new float[3];
        // Three little-endian floats, laid out like parseOrienQuat but one component shorter.
        acc[0] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset, offset + 4)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        acc[1] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 4, offset + 8)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        acc[2] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 8, offset + 12)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        return acc;
    }

    /**
     * Decodes 9 bytes as three big-endian signed 24-bit integers; null or any other length logs in
     * debug builds and returns {0, 0, 0}, which callers cannot tell apart from real zeros.
     */
    public static int[] parseIq(byte[] values) {
        int[] iQ = new int[3];
        if (values == null) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "parseiQ() - values is null");
            }
            return iQ;
        }

        if (values.length != 9) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "parseiQ() - The length of values is not correct");
            }
            return iQ;
        }

        byte[] tmp;
        // Sign-extends to 32 bits by prepending 0xFF when the top bit of the first (most
        // significant) byte is set, otherwise 0x00; for example FF FF FE becomes FFFFFFFE = -2,
        // while 00 00 05 becomes 5.
        tmp = getBit(Arrays.copyOfRange(values, 0, 1)[0], 7) == 1 ? new byte[]{(byte) 0xFF} : new byte[1];
        iQ[0] = ByteBuffer.wrap(concatByteArrays(tmp, Arrays.copyOfRange(values, 0, 3))).order(ByteOrder.BIG_ENDIAN).getInt();
        tmp = getBit(Arrays.copyOfRange(values, 3, 4)[0], 7) == 1 ? new byte[]{(byte) 0xFF} : new byte[1];
        iQ[1] = ByteBuffer.wrap(concatByteArrays(tmp, Arrays.copyOfRange(values, 3, 6))).order(ByteOrder.BIG_ENDIAN).getInt();
        tmp = getBit(Arrays.copyOfRange(values, 6, 7)[0], 7) == 1 ? new byte[]{(byte) 0xFF} : new byte[1];
        iQ[2] = ByteBuffer.wrap(concatByteArrays(tmp, Arrays.copyOfRange(values, 6, 9))).order(ByteOrder.BIG_ENDIAN).getInt();

        return iQ;
    }

    /**
     * Decodes exactly 12 bytes as three big-endian signed 32-bit integers; null or any other
     * length gives {0, 0, 0}.
     */
    public static int[] parseIv(byte[] values) {
        int[] iV = new int[3];
        if (values == null) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "parseiV() - values is null");
            }
            return iV;
        }
        if (values.length != 12) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "parseiV() - The length of values is not correct");
            }
            return iV;
        }

        iV[0] = ByteBuffer.wrap(Arrays.copyOfRange(values, 0, 4)).order(ByteOrder.BIG_ENDIAN).getInt();
        iV[1] = ByteBuffer.wrap(Arrays.copyOfRange(values, 4, 8)).order(ByteOrder.BIG_ENDIAN).getInt();
        iV[2] = ByteBuffer.wrap(Arrays.copyOfRange(values, 8, 12)).order(ByteOrder.BIG_ENDIAN).getInt();
        return iV;
    }

    /**
     * Exactly 2 bytes are read as a big-endian signed short, widened to int with sign; for example
     * FF FE returns -2. Null or any other length returns 0.
     */
    public static int parseSnapshotStatus(byte[] values) {
        if (values == null) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "parseSnapshotStatus() - values is null");
            }
            return 0;
        }
        if (values.length != 2) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "parseSnapshotStatus() - The length of values is not correct");
            }
            return 0;
        }

        return ByteBuffer.wrap(Arrays.copyOfRange(values, 0, 2)).order(ByteOrder.BIG_ENDIAN).getShort();
    }

    /**
     * Little-endian variant of parseIq with no length check: nine bytes from offset must exist, or
     * indexing throws. Each value takes its 3 bytes low-first, with a fourth sign byte taken from
     * bit 7 of the last byte, so 01 00 80 becomes 0xFF800001 = -8388607.
     */
    public static int[] parseIq(byte[] values, int offset) {
        int[] iQ = new int[3];
        byte[] tmp = new byte[4];

        tmp[0] = values[offset];
        tmp[1] = values[offset + 1];
        tmp[2] = values[offset + 2];
        tmp[3] = getBit(values[offset + 2], 7) == 1 ? (byte) 0xFF : 0;
        // The buffer wrapped here is reused for the next value, which works only because getInt is
        // read before tmp is overwritten.
        iQ[0] = ByteBuffer.wrap(tmp).order(ByteOrder.LITTLE_ENDIAN).getInt();
        tmp[0] = values[offset + 3];
        tmp[1] = values[offset + 4];
        tmp[2] = values[offset + 5];
        tmp[3] = getBit(values[offset + 5], 7) == 1 ? (byte) 0xFF : 0;
        iQ[1] = ByteBuffer.wrap(tmp).order(ByteOrder.LITTLE_ENDIAN).getInt();
        tmp[0] = values[offset + 6];
        tmp[1] = values[offset + 7];
        tmp[2] = values[offset + 8];
        tmp[3] = getBit(values[offset + 8], 7) == 1 ? (byte) 0xFF : 0;
        iQ[2] = ByteBuffer.wrap(tmp).order(ByteOrder.LITTLE_ENDIAN).getInt();
        return iQ;
    }

    /**
     * Three signed 32-bit little-endian integers read through getIntValue at offset, offset + 4
     * and offset + 8.
     */
    public static int[] parseIv(BluetoothGattCharacteristic characteristic, int offset) {
        int[] iV = new int[3];
        iV[0] = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, offset);
        iV[1] = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, offset + 4);
        iV[2] = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, offset + 8);
        return iV;
    }

    public static int parseSnapshotStatus(BluetoothGattCharacteristic characteristic, int offset) {
        // Signed 16-bit little-endian read, unlike the big-endian byte-array overload of the same
        // name.
        return characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, offset);
    }

    public static int parseClipCountAcc(byte[] values, int offset) {
        // Returns the raw signed byte, so stored counts of 128 to 255 come back as -128 to -1.
        return values[offset];
    }

    public static int parseClipCountGyr(byte[] values, int offset) {
        return values[offset];
    }

    /**
     * Three signed 16-bit little-endian values, each divided by 4096; for example a raw -4096
     * becomes -1.0.
     */
    public static double[] parseCalibratedMag(BluetoothGattCharacteristic characteristic, int offset) {
        double[] mag = new double[3];
        mag[0] = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, offset);
        mag[1] = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, offset + 2);
        mag[2] = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, offset + 4);
        mag[0] = mag[0] / TWO_POW_TWELVE;
        mag[1] = mag[1] / TWO_POW_TWELVE;
        mag[2] = mag[2] / TWO_POW_TWELVE;
        return mag;
    }

    public static double[] parseCalibratedMag(byte[] values, int offset) {
        double[] mag = new double[3];
        // Byte-array version of the scaling above: three little-endian shorts at offset, offset +
        // 2 and offset + 4, each divided by 4096.
        mag[0] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset, offset + 2)).order(ByteOrder.LITTLE_ENDIAN).getShort();
        mag[1] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 2, offset + 4)).order(ByteOrder.LITTLE_ENDIAN).getShort();
        mag[2] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 4, offset + 6)).order(ByteOrder.LITTLE_ENDIAN).getShort();
        mag[0] = mag[0] / TWO_POW_TWELVE;
        mag[1] = mag[1] / TWO_POW_TWELVE;
        mag[2] = mag[2] / TWO_POW_TWELVE;
        return mag;
    }

    public static double[] parseEuler(byte[] values, int offset) {
        double[] euler = new double[3];
        // Three little-endian 32-bit floats widened to double; the values are returned as stored,
        // with no unit conversion.
        euler[0] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset, offset + 4)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        euler[1] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 4, offset + 8)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        euler[2] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 8, offset + 12)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        return euler;
    }

    public static double[] parseDq(byte[] values, int offset) {
        double[] dQ = new double[4];
        // Four little-endian floats; the order is kept as stored, and
        // getXsDataPacket(dataProcessor, dQ, dV) passes them to XsQuaternion.assign in that same
        // order.
        dQ[0] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset, offset + 4)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        dQ[1] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 4, offset + 8)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        dQ[2] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 8, offset + 12)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        dQ[3] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 12, offset + 16)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        return dQ;
    }

    public static double[] parseDv(byte[] values, int offset) {
        double[] dV = new double[3];
        // Three little-endian floats read the same way as parseAcceleration and
        // parseAngularVelocity; only the name differs.
        dV[0] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset, offset + 4)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        dV[1] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 4, offset + 8)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        dV[2] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 8, offset + 12)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        return dV;
    }

    public static double[] parseAcceleration(byte[] values, int offset) {
        double[] acc = new double[3];
        acc[0] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset, offset + 4)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        acc[1] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 4, offset + 8)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        acc[2] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 8, offset + 12)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        return acc;
    }

    public static double[] parseAngularVelocity(byte[] values, int offset) {
        double[] gyr = new double[3];
        gyr[0] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset, offset + 4)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        gyr[1] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 4, offset + 8)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        gyr[2] = ByteBuffer.wrap(Arrays.copyOfRange(values, offset + 8, offset + 12)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        return gyr;
    }

    /**
     * Data processor helps you to read incremental data parsed from DOT device.
     *
     * @return dataProcessor
     */
    public static DataProcessor getDefaultDataProcessor() {
        // Each call builds a new DataProcessor, so any state it keeps between processPacket calls
        // belongs to the returned instance alone.
        return new DataProcessor(DATA_PROCESSOR_PARAM_A,
                DATA_PROCESSOR_PARAM_B,
                DATA_PROCESSOR_PARAM_60HZ);
    }

    /**
     * Same as the default, with a caller-chosen third argument in place of 60.
     */
    public static DataProcessor getDefaultDataProcessor(int outputRate) {
        return new DataProcessor(DATA_PROCESSOR_PARAM_A,
                DATA_PROCESSOR_PARAM_B,
                outputRate);
    }

    /**
     * Get the delta frame number between two continuous snapshots.
     *
     * @param prevSnapshotTimestamp
     * @param currentSnapshotTimestamp
     * @return The delta frame number
     */
    public static int computeDeltaFrameNumber(long prevSnapshotTimestamp, long currentSnapshotTimestamp) {
        // A negative difference is taken as a 32-bit counter wrap: the gap is then current + (2^32
        // - 2 - prev). For example, prev 4294960000 and current 10000 give 10000 + 7294 = 17294.
        long deltaTime = currentSnapshotTimestamp - prevSnapshotTimestamp;
        if (deltaTime < 0) {
            long roll_over = (long) Math.pow(2, 32) - 2;
            deltaTime = currentSnapshotTimestamp + (roll_over - prevSnapshotTimestamp);
        }
        // Rounds the gap to the nearest whole frame by adding 0.5 before truncation; 17294 /
        // 16666.67 = 1.04 gives 1, and 33333 gives 2.0 and so 2.
        return (int) (((double) deltaTime / FRAME_OUTPUT_RATE) + 0.5);
    }

    public static int computeDeltaFrameNumber(long prevSnapshotTimestamp, long currentSnapshotTimestamp, int outputRate) {
        // A zero rate would divide by zero below, so it returns 0 frames instead; negative rates
        // are not checked.
        if (outputRate == 0) {
            return 0;
        }
        long deltaTime = currentSnapshotTimestamp - prevSnapshotTimestamp;
        if (deltaTime < 0) {
            long roll_over = (long) Math.pow(2, 32) - 2;
            deltaTime = currentSnapshotTimestamp + (roll_over - prevSnapshotTimestamp);
        }
        // The frame period for the given rate; at 120 it is 8333.33, so a gap of 25000 rounds to 3
        // frames.
        double standardOutputRate = 1000000.0 / (double) outputRate;
        return (int) (((double) deltaTime / standardOutputRate) + 0.5);
    }

    /**
     * Process the snapshot data given by dot device.
     *
     * @param dataProcessor
     * @param frameNumber
     * @param dataFromBle
     * @param isChangeDataToBigEndian
     * @return the processed packet, or null if it could not be processed
     */
    public static XsDataPacket getXsDataPacket(DataProcessor dataProcessor, long frameNumber, byte[] dataFromBle, boolean isChangeDataToBigEndian) {
        if (dataProcessor == null) {
            return null;
        }

        // Both checks run before any swap, so a rejected array is never changed.
        if (dataFromBle == null || dataFromBle.length != SERIALIZED_SNAPSHOT_SIZE) {
            return null;
        }

        int index = 0;
        if (DotDebugger.DEBUG) {
            Log.i("PelbeliaDotSdk", "----------------------------------");
            Log.i("PelbeliaDotSdk", "Start Data Processor dataFromBle length " + dataFromBle.length);
            Log.i("PelbeliaDotSdk", "Start Data Processor frameNumber " + frameNumber);
            StringBuilder sb = new StringBuilder();
            for (byte aByte : dataFromBle) {
                sb.append(String.format("%02X", aByte));
            }
            Log.i("PelbeliaDotSdk", "Start Data Processor dataFromBle " + sb.toString());
        }

        if (isChangeDataToBigEndian) {
            // Swaps bytes inside the caller's own array, so the change persists after return;
            // passing the same array twice with this flag set swaps it back.
            changeSnapshotDataToBigEndian(dataFromBle);
        }

        // Builds the message payload that processPacket reads, ending with 49 bytes at indices 0
        // to 48: a 2-byte identifier, one byte, two 4-byte fields, then the snapshot data.
        XsMessage message = new XsMessage(XsXbusMessageId.XMID_MtData2);
        message.setDataShort(XsDataIdentifier.XDI_AwindaSnapshot.swigValue(), index);
        index += 2;
        // 0x2e is 46, equal to the number of bytes written after it: 4 + 4 + 12 + 18 + 4 + 4.
        message.setDataByte((short) 0x2e, index);
        index += 1;
        message.setDataLong(0x12345678, index);
        index += 4;
        // Frame number is written at indices 7 to 10, after the fixed 4-byte constant at indices 3
        // to 6.
        message.setDataLong(frameNumber, index);
        index += 4;

        byte snapshot_data;
        // Input bytes 0 to 8 form three 3-byte groups; each is copied and followed by a zero byte,
        // filling message indices 11 to 22.
        for (int i = 0; i < 3; i++) {
            //three 3-byte values, each padded to 4 bytes
            for (int j = 0; j < 3; j++) {
                snapshot_data = dataFromBle[i * 3 + j];
                message.setDataByte(snapshot_data, index++);
            }
            message.setDataByte((short) 0x00, index++); //add padding byte
        }

        //next 18 bytes copied unchanged
        for (int i = 0; i < 18; i++) {
            // Input bytes 9 to 26 go to message indices 23 to 40 unchanged.
            snapshot_data = dataFromBle[i + 9];
            message.setDataByte(snapshot_data, index++);
        }

        //four zero bytes
        message.setDataLong(0x00000000, index);
        index += 4;

        //copy the remaining bytes from dataFromBle into msg
        for (int i = 27; i < SERIALIZED_SNAPSHOT_SIZE; i++) {
            snapshot_data = dataFromBle[i];
            message.setDataByte(snapshot_data, index++);
        }

        XsDataPacket packet = new XsDataPacket(message);
        // The result of processPacket is kept but only checked after the increment test and the
        // debug logging.
        boolean isProcessPacketSuccess = dataProcessor.processPacket(packet);

        // Without both increments the packet is dropped before any logging, regardless of the
        // processPacket result.
        if (!packet.containsVelocityIncrement() || !packet.containsOrientationIncrement()) {
            return null;
        }

        if (DotDebugger.DEBUG) {
            Log.i("PelbeliaDotSdk", "[Status output] Data Processor, isProcessPacketSuccess " + isProcessPacketSuccess);
            Log.i("PelbeliaDotSdk", "Get the result: packet containsCalibratedAcceleration " + packet.containsCalibratedAcceleration());
            Log.i("PelbeliaDotSdk", "Get the result: packet containsCalibratedGyroscopeData " + packet.containsCalibratedGyroscopeData());
            Log.i("PelbeliaDotSdk", "Get the result: packet containsCalibratedMagneticField " + packet.containsCalibratedMagneticField());
            Log.i("PelbeliaDotSdk", "Get the result: packet containsVelocityIncrement " + packet.containsVelocityIncrement());
            Log.i("PelbeliaDotSdk", "Get the result: packet containsOrientationIncrement " + packet.containsOrientationIncrement());
            Log.i("PelbeliaDotSdk", "Get the result: packet containsFrameRange " + packet.containsFrameRange());

            if (packet.containsCalibratedAcceleration()) {
                Log.i("PelbeliaDotSdk", "calibratedAcceleration x,y,z " + packet.calibratedAcceleration().value(0) + ", " + packet.calibratedAcceleration().value(1) + ", " + packet.calibratedAcceleration().value(2));
            }
            if (packet.containsCalibratedGyroscopeData()) {
                Log.i("PelbeliaDotSdk", "calibratedGyroscopeData x,y,z " + packet.calibratedGyroscopeData().value(0) + ", " + packet.calibratedGyroscopeData().value(1) + ", " + packet.calibratedGyroscopeData().value(2));
            }
            if (packet.containsCalibratedMagneticField()) {
                Log.i("PelbeliaDotSdk", "calibratedMagneticField x,y,z " + packet.calibratedMagneticField().value(0) + ", " + packet.calibratedMagneticField().value(1) + ", " + packet.calibratedMagneticField().value(2));
            }
            if (packet.containsVelocityIncrement()) {
                Log.i("PelbeliaDotSdk", "velocityIncrement " + packet.velocityIncrement().value(0) + ", " + packet.velocityIncrement().value(1) + ", " + packet.velocityIncrement().value(2));
            }
            if (packet.containsOrientationIncrement()) {
                Log.i("PelbeliaDotSdk", "orientationIncrement " + packet.orientationIncrement().w() + ", " + packet.orientationIncrement().x() + ", " + packet.orientationIncrement().y() + ", " + packet.orientationIncrement().z());
            }
        }

        // Reached only when both increments are present; a failed processPacket still returns null
        // here.
        if (!isProcessPacketSuccess) {
            return null;
        }
        return packet;
    }

    /**
     * Reverses byte order in place, field by field: the three 3-byte groups at 0, 3 and 6 swap
     * their outer bytes; the 4-byte groups at 9, 13 and 17 are fully reversed by two swaps each;
     * the pairs at 21, 23, 25 and 27 are swapped. Bytes 29 and 30 are left as they are. The array
     * must hold at least 29 bytes.
     */
    private static void changeSnapshotDataToBigEndian(byte[] dataFromBle) {
        byte temp = dataFromBle[0];
        dataFromBle[0] = dataFromBle[2];
        dataFromBle[2] = temp;
        temp = dataFromBle[3];
        dataFromBle[3] = dataFromBle[5];
        dataFromBle[5] = temp;
        temp = dataFromBle[6];
        dataFromBle[6] = dataFromBle[8];
        dataFromBle[8] = temp;
        temp = dataFromBle[9];
        dataFromBle[9] = dataFromBle[12];
        dataFromBle[12] = temp;
        temp = dataFromBle[10];
        dataFromBle[10] = dataFromBle[11];
        dataFromBle[11] = temp;
        temp = dataFromBle[13];
        dataFromBle[13] = dataFromBle[16];
        dataFromBle[16] = temp;
        temp = dataFromBle[14];
        dataFromBle[14] = dataFromBle[15];
        dataFromBle[15] = temp;
        temp = dataFromBle[17];
        dataFromBle[17] = dataFromBle[20];
        dataFromBle[20] = temp;
        temp = dataFromBle[18];
        dataFromBle[18] = dataFromBle[19];
        dataFromBle[19] = temp;
        temp = dataFromBle[21];
        dataFromBle[21] = dataFromBle[22];
        dataFromBle[22] = temp;
        temp = dataFromBle[23];
        dataFromBle[23] = dataFromBle[24];
        dataFromBle[24] = temp;
        temp = dataFromBle[25];
        dataFromBle[25] = dataFromBle[26];
        dataFromBle[26] = temp;
        temp = dataFromBle[27];
        dataFromBle[27] = dataFromBle[28];
        dataFromBle[28] = temp;
    }

    /**
     * Builds a packet directly from ready increments instead of a snapshot; dQ needs at least 4
     * entries and dV at least 3, otherwise indexing throws, and null arrays throw too. A null
     * dataProcessor returns null before the arrays are touched.
     */
    public static XsDataPacket getXsDataPacket(DataProcessor dataProcessor, double[] dQ, double[] dV) {
        XsDataPacket packet = null;
        if (dataProcessor == null) {
            return packet;
        }

        if (DotDebugger.DEBUG) {
            Log.i("PelbeliaDotSdk", "----------------------------------");
            Log.i("PelbeliaDotSdk", "Start Data Processor dQ " + dQ[0] + ", " + dQ[1] + ", " + dQ[2] + ", " + dQ[3]);
            Log.i("PelbeliaDotSdk", "Start Data Processor dV " + dV[0] + ", " + dV[1] + ", " + dV[2]);
        }

        packet = new XsDataPacket();
        XsQuaternion xsQuaternion = new XsQuaternion();
        // dQ[0] goes in the first assign slot, which getOrientationIncrement later reads back as
        // w, so the order w, x, y, z round-trips.
        xsQuaternion.assign(dQ[0], dQ[1], dQ[2], dQ[3]);
        packet.setOrientationIncrement(xsQuaternion);
        XsVector xsVector = new XsVector(3);
        xsVector.setValue(0, dV[0]);
        xsVector.setValue(1, dV[1]);
        xsVector.setValue(2, dV[2]);
        packet.setVelocityIncrement(xsVector);
        // The same result handling as the snapshot overload follows: null if either increment is
        // missing, then null if processing failed.
        boolean isProcessPacketSuccess = dataProcessor.processPacket(packet);

        if (!packet.containsVelocityIncrement() || !packet.containsOrientationIncrement()) {
            return null;
        }

        if (DotDebugger.DEBUG) {
            Log.i("PelbeliaDotSdk", "[Status output] Data Processor, isProcessPacketSuccess " + isProcessPacketSuccess);
            Log.i("PelbeliaDotSdk", "Get the result: packet containsCalibratedAcceleration " + packet.containsCalibratedAcceleration());
            Log.i("PelbeliaDotSdk", "Get the result: packet containsCalibratedGyroscopeData " + packet.containsCalibratedGyroscopeData());
            Log.i("PelbeliaDotSdk", "Get the result: packet containsVelocityIncrement " + packet.containsVelocityIncrement());
            Log.i("PelbeliaDotSdk", "Get the result: packet containsOrientationIncrement " + packet.containsOrientationIncrement());
            Log.i("PelbeliaDotSdk", "Get the result: packet containsFrameRange " + packet.containsFrameRange());

            if (packet.containsCalibratedAcceleration()) {
                Log.i("PelbeliaDotSdk", "calibratedAcceleration x,y,z " + packet.calibratedAcceleration().value(0) + ", " + packet.calibratedAcceleration().value(1) + ", " + packet.calibratedAcceleration().value(2));
            }
            if (packet.containsCalibratedGyroscopeData()) {
                Log.i("PelbeliaDotSdk", "calibratedGyroscopeData x,y,z " + packet.calibratedGyroscopeData().value(0) + ", " + packet.calibratedGyroscopeData().value(1) + ", " + packet.calibratedGyroscopeData().value(2));
            }
            if (packet.containsVelocityIncrement()) {
                Log.i("PelbeliaDotSdk", "velocityIncrement " + packet.velocityIncrement().value(0) + ", " + packet.velocityIncrement().value(1) + ", " + packet.velocityIncrement().value(2));
            }
            if (packet.containsOrientationIncrement()) {
                Log.i("PelbeliaDotSdk", "orientationIncrement " + packet.orientationIncrement().w() + ", " + packet.orientationIncrement().x() + ", " + packet.orientationIncrement().y() + ", " + packet.orientationIncrement().z());
            }
        }

        if (!isProcessPacketSuccess) {
            return null;
        }
        return packet;
    }

    /**
     * Get calibrated acceleration from the packet filed by DataProcessor#processPacket.
     *
     * @param xsDataPacket
     * @return the calibated acceleration, or an array of zeros if the packet is null or lacks it.
     */
    public static double[] getCalibratedAcceleration(XsDataPacket xsDataPacket) {
        // Starts from zeros so a null packet or a missing field returns {0, 0, 0} rather than
        // throwing; the same holds for all the accessors below.
        double[] acc = new double[3];
        if (xsDataPacket != null && xsDataPacket.containsCalibratedAcceleration()) {
            XsVector xsVector = xsDataPacket.calibratedAcceleration();
            acc[0] = xsVector.value(0);
            acc[1] = xsVector.value(1);
            acc[2] = xsVector.value(2);
        }
        return acc;
    }

    /**
     * Get calibrated gyroscope data from the packet filed by DataProcessor#processPacket.
     *
     * @param xsDataPacket
     * @return the calibrated gyroscope data, or an array of zeros if the packet is null or lacks it.
     * Unit: degrees/s
     */
    public static double[] getCalibratedGyroscopeData(XsDataPacket xsDataPacket) {
        double[] gyr = new double[3];
        if (xsDataPacket != null && xsDataPacket.containsCalibratedGyroscopeData()) {
            XsVector xsVector = xsDataPacket.calibratedGyroscopeData();
            // Multiplies by RAD_TO_DEG so that, for example, a stored 1.0 becomes about 57.2958;
            // the other accessors return values unconverted.
            gyr[0] = xsVector.value(0) * RAD_TO_DEG;
            gyr[1] = xsVector.value(1) * RAD_TO_DEG;
            gyr[2] = xsVector.value(2) * RAD_TO_DEG;
        }
        return gyr;
    }

    /**
     * Get calibrated magnetic from the packet filed by DataProcessor#processPacket.
     *
     * @param xsDataPacket
     * @return the calibrated magnetic, or an array of zeros if the packet is null or lacks it.
     */
    public static double[] getCalibratedMagneticField(XsDataPacket xsDataPacket) {
        double[] mag = new double[3];
        if (xsDataPacket != null && xsDataPacket.containsCalibratedMagneticField()) {
            XsVector xsVector = xsDataPacket.calibratedMagneticField();
            mag[0] = xsVector.value(0);
            mag[1] = xsVector.value(1);
            mag[2] = xsVector.value(2);
        }
        return mag;
    }

    /**
     * Get velocity increment from the packet filed by DataProcessor#processPacket.
     *
     * @param xsDataPacket
     * @return the velocity increment, or an array of zeros if the packet is null or lacks it.
     */
    public static double[] getVelocityIncrement(XsDataPacket xsDataPacket) {
        double[] dV = new double[3];
        if (xsDataPacket != null && xsDataPacket.containsVelocityIncrement()) {
            XsVector xsVector = xsDataPacket.velocityIncrement();
            dV[0] = xsVector.value(0);
            dV[1] = xsVector.value(1);
            dV[2] = xsVector.value(2);
        }
        return dV;
    }

    /**
     * Get orientation increment from the packet filed by DataProcessor#processPacket.
     *
     * @param xsDataPacket
     * @return the orientation increment, or an array of zeros if the packet is null or lacks it.
     */
    public static double[] getOrientationIncrement(XsDataPacket xsDataPacket) {
        double[] dQ = new double[4];
        if (xsDataPacket != null && xsDataPacket.containsOrientationIncrement()) {
            XsQuaternion xsQuaternion = xsDataPacket.orientationIncrement();
            // Output order is w, x, y, z, matching what getXsDataPacket(dataProcessor, dQ, dV)
            // expects for dQ.
            dQ[0] = xsQuaternion.w();
            dQ[1] = xsQuaternion.x();
            dQ[2] = xsQuaternion.y();
            dQ[3] = xsQuaternion.z();
        }
        return dQ;
    }

    /**
     * Convert a quaternion to euler angles
     *
     * @param quaternion: float[4], field value <p>
     *                    Offset: 0, Length: 4 - q0 <p>
     *                    Offset: 4, Length: 4 - q1 <p>
     *                    Offset: 8, Length: 4 - q2 <p>
     *                    Offset: 12, Length: 4 - q3
     * @return euler: double[3], field value <p>
     * Offset: 0, Length: 8 - roll <p>
     * Offset: 8, Length: 8 - pitch <p>
     * Offset: 16,Length: 8 - yaw
     */
    public static double[] quaternion2Euler(float[] quaternion) {
        double[] euler = new double[3];
        // Null or a length other than 4 gives {0, 0, 0}, which also equals the result for the
        // identity quaternion (1, 0, 0, 0).
        if (quaternion == null || quaternion.length != 4) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "Quaternion2Euler() - The length of quaternion array should be 4");
            }
            return euler;
        }

        float q0 = quaternion[0];
        float q1 = quaternion[1];
        float q2 = quaternion[2];
        float q3 = quaternion[3];

        // The products are computed in float and only then widened to double; q0 is used as the
        // scalar part throughout.
        double sqQ0 = q0 * q0;
        // The two atan2 denominators: 2(q0² + q3²) - 1 for roll and 2(q0² + q1²) - 1 for yaw.
        double dPhi = (q3 * q3 + sqQ0) * XS_MATH_TWO - XS_MATH_ONE;
        double dPsi = (q1 * q1 + sqQ0) * XS_MATH_TWO - XS_MATH_ONE;

        // Roll is atan2(2(q2q3 + q0q1), dPhi) in degrees, within -180 to 180.
        euler[0] = Math.atan2((q2 * q3 + q0 * q1) * XS_MATH_TWO, dPhi) * RAD_TO_DEG;
        // Pitch is the negated clamped asin; for (0.7071, 0, -0.7071, 0) the argument is about 1,
        // which clamps to π/2, giving -90 rather than NaN if rounding pushes it past 1.
        euler[1] = -xsMathAsinClamped((q1 * q3 - q0 * q2) * XS_MATH_TWO) * RAD_TO_DEG;
        // Yaw is atan2(2(q1q2 + q0q3), dPsi); for (0.7071, 0, 0, 0.7071), dPsi is 0 and the
        // numerator is 1, so yaw is 90.
        euler[2] = Math.atan2((q1 * q2 + q0 * q3) * XS_MATH_TWO, dPsi) * RAD_TO_DEG;

        return euler;
    }

    private static double xsMathAsinClamped(double dVal) {
        // Inputs at or beyond ±1 return ±π/2 without calling asin; NaN fails both tests and passes
        // to Math.asin, which returns NaN.
        if (dVal <= XS_MATH_MINUS_ONE) return XS_MATH_MINUS_HALF_PI;
        else if (dVal >= XS_MATH_ONE) return XS_MATH_HALF_PI;
        else return Math.asin(dVal);
    }
}
