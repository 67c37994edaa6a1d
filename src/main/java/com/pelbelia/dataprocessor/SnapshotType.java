/*
 * Maps snapshot kinds to ints: one value comes from dataprocessorJNI and the next is derived from
 * it. swigToEnum turns an int back into an instance by direct index or by linear scan.
 */
package com.pelbelia.dataprocessor;

public final class SnapshotType {
    public final static SnapshotType ST_Awinda = new SnapshotType("ST_Awinda", dataprocessorJNI.ST_Awinda_get());
    /**
     * Gets no explicit value, because the constructor call on the line above already set swigNext;
     * if ST_Awinda is 5, ST_Full becomes 6. swigNext's own initialiser to 0 runs afterwards and
     * changes no existing value.
     */
    public final static SnapshotType ST_Full = new SnapshotType("ST_Full");

    public final int swigValue() {
        return this.swigValue;
    }

    public String toString() {
        return this.swigName;
    }

    /**
     * Throws IllegalArgumentException for an int that neither constant holds.
     */
    public static SnapshotType swigToEnum(int swigValue) {
        if (swigValue < SnapshotType.swigValues.length && swigValue >= 0 && SnapshotType.swigValues[swigValue].swigValue == swigValue) {
            return SnapshotType.swigValues[swigValue];
        } else {
            for (int i = 0; i < SnapshotType.swigValues.length; i++) {
                if (SnapshotType.swigValues[i].swigValue == swigValue)
                    return SnapshotType.swigValues[i];
            }
            throw new IllegalArgumentException("No enum " + SnapshotType.class + " with value " + swigValue);
        }
    }

    private SnapshotType(String swigEnumName) {
        this.swigName = swigEnumName;
        this.swigValue = SnapshotType.swigNext++;
    }

    private SnapshotType(String swigEnumName, int swigValue) {
        this.swigName = swigEnumName;
        this.swigValue = swigValue;
        SnapshotType.swigNext = swigValue + 1;
    }

    private SnapshotType(String swigEnumName, SnapshotType swigEnum) {
        this.swigName = swigEnumName;
        this.swigValue = swigEnum.swigValue;
        SnapshotType.swigNext = this.swigValue + 1;
    }

    private static SnapshotType[] swigValues = {ST_Awinda, ST_Full};
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;
}
