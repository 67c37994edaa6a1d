/*
 * Defines a closed set of status flags whose int values are read from dataprocessorJNI when the
 * class initialises, each paired with its name. swigValue and toString give back the int and the
 * name, and swigToEnum maps a raw int to its instance by searching swigValues. Static fields
 * initialise in declaration order: the constants first, then swigValues, then swigNext.
 */
package com.pelbelia.dataprocessor;

public final class SnapshotStatusFlag {
    /**
     * Each value is fetched once, during class initialisation. The two-argument constructor also
     * sets swigNext to that value plus one.
     */
    public final static SnapshotStatusFlag FSFL_ClipAccX = new SnapshotStatusFlag("FSFL_ClipAccX", dataprocessorJNI.FSFL_ClipAccX_get());
    public final static SnapshotStatusFlag FSFL_ClipAccY = new SnapshotStatusFlag("FSFL_ClipAccY", dataprocessorJNI.FSFL_ClipAccY_get());
    public final static SnapshotStatusFlag FSFL_ClipAccZ = new SnapshotStatusFlag("FSFL_ClipAccZ", dataprocessorJNI.FSFL_ClipAccZ_get());
    public final static SnapshotStatusFlag FSFL_ClipAccMask = new SnapshotStatusFlag("FSFL_ClipAccMask", dataprocessorJNI.FSFL_ClipAccMask_get());
    public final static SnapshotStatusFlag FSFL_ClipGyrX = new SnapshotStatusFlag("FSFL_ClipGyrX", dataprocessorJNI.FSFL_ClipGyrX_get());
    public final static SnapshotStatusFlag FSFL_ClipGyrY = new SnapshotStatusFlag("FSFL_ClipGyrY", dataprocessorJNI.FSFL_ClipGyrY_get());
    public final static SnapshotStatusFlag FSFL_ClipGyrZ = new SnapshotStatusFlag("FSFL_ClipGyrZ", dataprocessorJNI.FSFL_ClipGyrZ_get());
    public final static SnapshotStatusFlag FSFL_ClipGyrMask = new SnapshotStatusFlag("FSFL_ClipGyrMask", dataprocessorJNI.FSFL_ClipGyrMask_get());
    public final static SnapshotStatusFlag FSFL_ClipMagX = new SnapshotStatusFlag("FSFL_ClipMagX", dataprocessorJNI.FSFL_ClipMagX_get());
    public final static SnapshotStatusFlag FSFL_ClipMagY = new SnapshotStatusFlag("FSFL_ClipMagY", dataprocessorJNI.FSFL_ClipMagY_get());
    public final static SnapshotStatusFlag FSFL_ClipMagZ = new SnapshotStatusFlag("FSFL_ClipMagZ", dataprocessorJNI.FSFL_ClipMagZ_get());
    public final static SnapshotStatusFlag FSFL_ClipMagMask = new SnapshotStatusFlag("FSFL_ClipMagMask", dataprocessorJNI.FSFL_ClipMagMask_get());
    public final static SnapshotStatusFlag FSFL_MagIsNew = new SnapshotStatusFlag("FSFL_MagIsNew", dataprocessorJNI.FSFL_MagIsNew_get());
    public final static SnapshotStatusFlag FSFL_BaroIsNew = new SnapshotStatusFlag("FSFL_BaroIsNew", dataprocessorJNI.FSFL_BaroIsNew_get());
    public final static SnapshotStatusFlag FSFL_RotationMask = new SnapshotStatusFlag("FSFL_RotationMask", dataprocessorJNI.FSFL_RotationMask_get());

    public final int swigValue() {
        return this.swigValue;
    }

    public String toString() {
        return this.swigName;
    }

    /**
     * The fast path indexes swigValues directly and hits only when a constant's value equals its
     * position; for example, value 3 hits if the fourth entry holds 3. The bounds checks come
     * first, so a negative or too-large int never indexes the array. Otherwise a linear scan
     * returns the first match, and an int that no constant holds throws IllegalArgumentException.
     */
    public static SnapshotStatusFlag swigToEnum(int swigValue) {
        if (swigValue < SnapshotStatusFlag.swigValues.length && swigValue >= 0 && SnapshotStatusFlag.swigValues[swigValue].swigValue == swigValue) {
            return SnapshotStatusFlag.swigValues[swigValue];
        } else {
            for (int i = 0; i < SnapshotStatusFlag.swigValues.length; i++) {
                if (SnapshotStatusFlag.swigValues[i].swigValue == swigValue)
                    return SnapshotStatusFlag.swigValues[i];
            }
            throw new IllegalArgumentException("No enum " + SnapshotStatusFlag.class + " with value " + swigValue);
        }
    }

    /**
     * Takes swigNext as its value and then increments it; none of the constants here use this
     * form.
     */
    private SnapshotStatusFlag(String swigEnumName) {
        this.swigName = swigEnumName;
        this.swigValue = SnapshotStatusFlag.swigNext++;
    }

    private SnapshotStatusFlag(String swigEnumName, int swigValue) {
        this.swigName = swigEnumName;
        this.swigValue = swigValue;
        SnapshotStatusFlag.swigNext = swigValue + 1;
    }

    /**
     * Copies another constant's value, so two names can share one int; swigToEnum then returns
     * whichever comes first in swigValues.
     */
    private SnapshotStatusFlag(String swigEnumName, SnapshotStatusFlag swigEnum) {
        this.swigName = swigEnumName;
        this.swigValue = swigEnum.swigValue;
        SnapshotStatusFlag.swigNext = this.swigValue + 1;
    }

    /**
     * Must stay below the constants: declared earlier, it would hold nulls and swigToEnum would
     * throw NullPointerException.
     */
    private static SnapshotStatusFlag[] swigValues = {FSFL_ClipAccX, FSFL_ClipAccY, FSFL_ClipAccZ, FSFL_ClipAccMask, FSFL_ClipGyrX, FSFL_ClipGyrY
            , FSFL_ClipGyrZ, FSFL_ClipGyrMask, FSFL_ClipMagX, FSFL_ClipMagY, FSFL_ClipMagZ, FSFL_ClipMagMask, FSFL_MagIsNew, FSFL_BaroIsNew, FSFL_RotationMask};
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;
}
