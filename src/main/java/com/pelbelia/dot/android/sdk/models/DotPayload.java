/*
 * Describes the payload types a sensor can stream, each an integer id, by linking each type to the
 * set of transmit data options it is built from, a display title and a total byte length. The
 * static tables are filled once, when the class loads, through anonymous-subclass initializer
 * blocks, and the shown methods only read them. findPayloadType maps an option set back to its
 * type, getPayloadBytes adds up per-option lengths into a packet size, and the three is*Mode
 * predicates sort a type into one of three disjoint groups by switch. No instance state exists, so
 * every method is a pure lookup.
 */
package com.pelbelia.dot.android.sdk.models;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class provides the information about legal combinations of payloads with additional data and methods to help to determine the payload type
 */
public final class DotPayload {
    private static final String TAG = DotPayload.class.getSimpleName();
    /**
     * Returned by findPayloadType when no known option set matches; it has no entry in any table,
     * so getPayloadTitle gives null and getPayloadBytes gives 0 for it.
     */
    public static final int PAYLOAD_TYPE_UNKNOWN = -1;
    /**
     * Type ids are neither contiguous nor grouped by name, e.g. delta quantities with mag is 18
     * but without mag is 19, so code must compare against these constants rather than rely on
     * ranges.
     */
    public static final int PAYLOAD_TYPE_DELTA_QUANTITIES_NO_MAG = 19;
    public static final int PAYLOAD_TYPE_ORIENTATION_EULER = 4;
    public static final int PAYLOAD_TYPE_EXTENDED_QUATERNION = 2;
    public static final int PAYLOAD_TYPE_COMPLETE_QUATERNION = 3;
    public static final int PAYLOAD_TYPE_COMPLETE_EULER = 16;
    public static final int PAYLOAD_TYPE_MFM = 15;
    public static final int PAYLOAD_TYPE_FREE_ACCELERATION = 6;
    public static final int PAYLOAD_TYPE_ORIENTATION_QUATERNION = 5;
    public static final int PAYLOAD_TYPE_EXTENDED_EULER = 7;
    public static final int PAYLOAD_TYPE_HIGH_FIDELITY_WITH_MAG = 1;
    public static final int PAYLOAD_TYPE_HIGH_FIDELITY_NO_MAG = 17;
    public static final int PAYLOAD_TYPE_DELTA_QUANTITIES_WITH_MAG = 18;
    /**
     * This id has no entry in TYPE_PAYLOAD_MAP or TYPE_PAYLOAD_TITLE_MAP and no case in the mode
     * predicates, so all of them treat it like an unknown type.
     */
    public static final int PAYLOAD_TYPE_RECORDING_DATA = 666;
    public static final int PAYLOAD_TYPE_RATE_QUANTITIES_WITH_MAG = 20;
    public static final int PAYLOAD_TYPE_RATE_QUANTITIES_NO_MAG = 21;
    public static final int PAYLOAD_TYPE_CUSTOM_MODE_1 = 22;
    public static final int PAYLOAD_TYPE_CUSTOM_MODE_2 = 23;
    public static final int PAYLOAD_TYPE_CUSTOM_MODE_3 = 24;
    public static final int PAYLOAD_TYPE_CUSTOM_MODE_4 = 25;
    public static final int PAYLOAD_TYPE_CUSTOM_MODE_5 = 26;
    /**
     * Maps to the option set holding only TD_OPTION_DEFAULT, whose length is
     * LONG_PAYLOAD_LENGTH_LENGTH, so getPayloadBytes(PAYLOAD_TYPE_DEFAULT) returns 63.
     */
    public static final int PAYLOAD_TYPE_DEFAULT = 0;

    /**
     * Option ids serve both as keys of TRANSMIT_DATA_OPTIONS_PAYLOAD_MAP and as members of the
     * sets in TYPE_PAYLOAD_MAP; a new option needs an entry in both for lengths and type lookup to
     * work.
     */
    public static final int TD_OPTION_UNKNOWN = -1;
    public static final int TD_OPTION_ACC_GYR_HIGH_FIDELITY = 1;
    public static final int TD_OPTION_ACC_GYR_DELTA_QUANTITIES = 2;
    public static final int TD_OPTION_ACC_GYR_RATE_QUANTITIES = 3;
    static final int MEASUREMENT_DATA_INERTIAL_LENGTH = 35;
    static final int SHORT_PAYLOAD_LENGTH_LENGTH = 20;
    static final int MEASUREMENT_DATA_ORIENTATION_LENGTH = 36;
    /**
     * LONG_PAYLOAD_LENGTH_LENGTH backs the default option and MEDIATE_PAYLOAD_LENGTH_LENGTH the
     * first custom option in the option length table.
     */
    static final int LONG_PAYLOAD_LENGTH_LENGTH = 63;
    static final int MEDIATE_PAYLOAD_LENGTH_LENGTH = 40;
    public static final int TD_OPTION_MAGNETIC_FIELD = 4;
    public static final int TD_OPTION_ORIENTATION_QUATERNION = 5;
    public static final int TD_OPTION_ORIENTATION_EULER_ANGLES = 6;
    public static final int TD_OPTION_FREE_ACC = 7;
    /**
     * Private and present only in the default type's set, so findPayloadType returns
     * PAYLOAD_TYPE_DEFAULT only for a set holding exactly this value.
     */
    private static final int TD_OPTION_DEFAULT = 0;

    public static final int TD_OPTION_STATUS_AND_CLIP_DATA = 8;
    private static final int TD_OPTION_MFM = 9;

    public static final int TD_OPTION_CUSTOM_1 = 10;
    public static final int TD_OPTION_CUSTOM_2 = 11;
    public static final int TD_OPTION_CUSTOM_3 = 12;
    public static final int TD_OPTION_CUSTOM_4 = 13;
    public static final int TD_OPTION_CUSTOM_5 = 14;

    /**
     * Per the note in getPayloadBytes, each option's length counts its own timestamp, so combining
     * n options overstates the size by (n - 1) times these 4 bytes, which getPayloadBytes takes
     * off again.
     */
    private static final int TIMESTAMP_BYTE_SIZE = 4;

    /**
     * Some of these private lengths seed the option length table, e.g. the high fidelity option
     * gets TD_HIGH_FIDELITY_NO_MAG_LENGTH plus TIMESTAMP_BYTE_SIZE = 25 + 4 = 29 bytes.
     */
    private final static int TD_ORIENTATION_EULER_LENGTH = 16;
    private final static int TD_ORIENTATION_QUATERNION_LENGTH = 20;
    private final static int TD_COMPLETE_EULER_LENGTH = 28;
    private final static int TD_COMPLETE_QUATERNION_LENGTH = 32;
    private final static int TD_EXTENDED_LENGTH = 36;
    private final static int TD_DELTA_QUANTITIES_LENGTH = 38;
    private final static int TD_DELTA_QUANTITIES_NO_MAG_LENGTH = 32;
    private final static int TD_HIGH_FIDELITY_LENGTH = 31;
    private final static int TD_HIGH_FIDELITY_NO_MAG_LENGTH = 25;
    private final static int TD_MFM_LENGTH = 26;
    private final static int TD_FREE_ACCELERATION_LENGTH = 16;
    private final static int TD_RATE_QUANTITIES_LENGTH = 34;
    private final static int TD_RATE_QUANTITIES_NO_MAG_LENGTH = 28;

    private static final String PAYLOAD_TYPE_TITLE_DEFAULT = "Default";
    private static final String PAYLOAD_TYPE_TITLE_COMPLETE_QUATERNION = "Sensor fusion Mode - Complete (Quaternion)";
    private static final String PAYLOAD_TYPE_TITLE_COMPLETE_EULER = "Sensor fusion Mode - Complete (Euler)";
    private static final String PAYLOAD_TYPE_TITLE_EXTENDED_QUATERNION = "Sensor fusion Mode - Extended (Quaternion)";
    private static final String PAYLOAD_TYPE_TITLE_ORIENTATION_EULER = "Sensor fusion Mode - Orientation (Euler)";
    private static final String PAYLOAD_TYPE_TITLE_ORIENTATION_QUATERNION = "Sensor fusion Mode - Orientation (Quaternion)";
    private static final String PAYLOAD_TYPE_TITLE_FREE_ACCELERATION = "Sensor fusion Mode - Free acceleration";
    private static final String PAYLOAD_TYPE_TITLE_EXTENDED_EULER = "Sensor fusion Mode - Extended (Euler)";
    private static final String PAYLOAD_TYPE_TITLE_HIGH_FIDELITY_WITH_MAG = "Inertial Mode - High Fidelity (with mag)";
    private static final String PAYLOAD_TYPE_TITLE_HIGH_FIDELITY_NO_MAG = "Inertial Mode - High Fidelity";
    private static final String PAYLOAD_TYPE_TITLE_DELTA_QUANTITIES_WITH_MAG = "Inertial Mode - Delta quantities (with mag)";
    private static final String PAYLOAD_TYPE_TITLE_DELTA_QUANTITIES_NO_MAG = "Inertial Mode - Delta quantities";
    private static final String PAYLOAD_TYPE_TITLE_RATE_QUANTITIES_WITH_MAG = "Inertial Mode - Rate quantities (with mag)";
    private static final String PAYLOAD_TYPE_TITLE_RATE_QUANTITIES_NO_MAG = "Inertial Mode - Rate quantities";
    private static final String PAYLOAD_TYPE_TITLE_CUSTOM_MODE_1 = "Custom Modes - Custom Mode 1";
    private static final String PAYLOAD_TYPE_TITLE_CUSTOM_MODE_2 = "Custom Modes - Custom Mode 2";
    private static final String PAYLOAD_TYPE_TITLE_CUSTOM_MODE_3 = "Custom Modes - Custom Mode 3";
    private static final String PAYLOAD_TYPE_TITLE_CUSTOM_MODE_4 = "Custom Modes - Custom Mode 4";
    private static final String PAYLOAD_TYPE_TITLE_CUSTOM_MODE_5 = "Custom Modes - Custom Mode 5";

    /**
     * Byte length of each transmit data option. Entries mix named constants and literals, e.g.
     * custom option 2 is 28 + 6 = 34. SparseIntArray.get(int) returns 0 for a key not put here, so
     * such an option adds nothing in getPayloadBytes.
     */
    private static final SparseIntArray TRANSMIT_DATA_OPTIONS_PAYLOAD_MAP = new SparseIntArray() {{
        put(TD_OPTION_DEFAULT, LONG_PAYLOAD_LENGTH_LENGTH);
        put(TD_OPTION_ACC_GYR_HIGH_FIDELITY, TD_HIGH_FIDELITY_NO_MAG_LENGTH + TIMESTAMP_BYTE_SIZE);
        put(TD_OPTION_ACC_GYR_DELTA_QUANTITIES, TD_DELTA_QUANTITIES_NO_MAG_LENGTH);
        put(TD_OPTION_ACC_GYR_RATE_QUANTITIES, TD_RATE_QUANTITIES_NO_MAG_LENGTH);
        put(TD_OPTION_MAGNETIC_FIELD, 10);
        put(TD_OPTION_ORIENTATION_QUATERNION, 20);
        put(TD_OPTION_ORIENTATION_EULER_ANGLES, 16);
        put(TD_OPTION_FREE_ACC, 16);
        put(TD_OPTION_STATUS_AND_CLIP_DATA, 8);
        put(TD_OPTION_CUSTOM_1, MEDIATE_PAYLOAD_LENGTH_LENGTH);
        put(TD_OPTION_CUSTOM_2, TD_RATE_QUANTITIES_NO_MAG_LENGTH + 6);
        put(TD_OPTION_CUSTOM_3, TD_COMPLETE_QUATERNION_LENGTH);
        put(TD_OPTION_CUSTOM_4, 51);
        put(TD_OPTION_CUSTOM_5, 44);
    }};


    /**
     * Each payload type's unordered set of options. The twenty sets are pairwise distinct, so
     * findPayloadType can match at most one; if two types ever shared a set, the lower id would
     * win because SparseArray iterates keys in ascending order. The sets are mutable HashSets, so
     * callers of this class must not get references to them.
     */
    private static final SparseArray<HashSet<Integer>> TYPE_PAYLOAD_MAP = new SparseArray<HashSet<Integer>>() {{
        put(PAYLOAD_TYPE_DEFAULT, new HashSet<>(Collections.singletonList(TD_OPTION_DEFAULT)));
        put(PAYLOAD_TYPE_COMPLETE_QUATERNION, new HashSet<>(Arrays.asList(TD_OPTION_ORIENTATION_QUATERNION, TD_OPTION_FREE_ACC)));
        put(PAYLOAD_TYPE_COMPLETE_EULER, new HashSet<>(Arrays.asList(TD_OPTION_ORIENTATION_EULER_ANGLES, TD_OPTION_FREE_ACC)));
        put(PAYLOAD_TYPE_EXTENDED_QUATERNION, new HashSet<>(Arrays.asList(TD_OPTION_ORIENTATION_QUATERNION, TD_OPTION_FREE_ACC, TD_OPTION_STATUS_AND_CLIP_DATA)));
        put(PAYLOAD_TYPE_ORIENTATION_EULER, new HashSet<>(Collections.singletonList(TD_OPTION_ORIENTATION_EULER_ANGLES)));
        put(PAYLOAD_TYPE_ORIENTATION_QUATERNION, new HashSet<>(Collections.singletonList(TD_OPTION_ORIENTATION_QUATERNION)));
        put(PAYLOAD_TYPE_FREE_ACCELERATION, new HashSet<>(Collections.singletonList(TD_OPTION_FREE_ACC)));
        put(PAYLOAD_TYPE_EXTENDED_EULER, new HashSet<>(Arrays.asList(TD_OPTION_ORIENTATION_EULER_ANGLES, TD_OPTION_FREE_ACC, TD_OPTION_STATUS_AND_CLIP_DATA)));
        put(PAYLOAD_TYPE_MFM, new HashSet<>(Collections.singletonList(TD_OPTION_MFM)));
        put(PAYLOAD_TYPE_HIGH_FIDELITY_WITH_MAG, new HashSet<>(Arrays.asList(TD_OPTION_ACC_GYR_HIGH_FIDELITY, TD_OPTION_MAGNETIC_FIELD)));
        put(PAYLOAD_TYPE_HIGH_FIDELITY_NO_MAG, new HashSet<>(Collections.singletonList(TD_OPTION_ACC_GYR_HIGH_FIDELITY)));
        put(PAYLOAD_TYPE_DELTA_QUANTITIES_WITH_MAG, new HashSet<>(Arrays.asList(TD_OPTION_ACC_GYR_DELTA_QUANTITIES, TD_OPTION_MAGNETIC_FIELD)));
        put(PAYLOAD_TYPE_DELTA_QUANTITIES_NO_MAG, new HashSet<>(Collections.singletonList(TD_OPTION_ACC_GYR_DELTA_QUANTITIES)));
        put(PAYLOAD_TYPE_RATE_QUANTITIES_WITH_MAG, new HashSet<>(Arrays.asList(TD_OPTION_ACC_GYR_RATE_QUANTITIES, TD_OPTION_MAGNETIC_FIELD)));
        put(PAYLOAD_TYPE_RATE_QUANTITIES_NO_MAG, new HashSet<>(Collections.singletonList(TD_OPTION_ACC_GYR_RATE_QUANTITIES)));
        put(PAYLOAD_TYPE_CUSTOM_MODE_1, new HashSet<>(Collections.singletonList(TD_OPTION_CUSTOM_1)));
        put(PAYLOAD_TYPE_CUSTOM_MODE_2, new HashSet<>(Collections.singletonList(TD_OPTION_CUSTOM_2)));
        put(PAYLOAD_TYPE_CUSTOM_MODE_3, new HashSet<>(Collections.singletonList(TD_OPTION_CUSTOM_3)));
        put(PAYLOAD_TYPE_CUSTOM_MODE_4, new HashSet<>(Collections.singletonList(TD_OPTION_CUSTOM_4)));
        put(PAYLOAD_TYPE_CUSTOM_MODE_5, new HashSet<>(Collections.singletonList(TD_OPTION_CUSTOM_5)));
    }};

    /**
     * Display title per payload type; keys missing here make getPayloadTitle return null, since
     * SparseArray.get(int) defaults to null.
     */
    private static final SparseArray<String> TYPE_PAYLOAD_TITLE_MAP = new SparseArray<String>() {{
        put(PAYLOAD_TYPE_DEFAULT, PAYLOAD_TYPE_TITLE_DEFAULT);
        put(PAYLOAD_TYPE_COMPLETE_QUATERNION, PAYLOAD_TYPE_TITLE_COMPLETE_QUATERNION);
        put(PAYLOAD_TYPE_COMPLETE_EULER, PAYLOAD_TYPE_TITLE_COMPLETE_EULER);
        put(PAYLOAD_TYPE_EXTENDED_QUATERNION, PAYLOAD_TYPE_TITLE_EXTENDED_QUATERNION);
        put(PAYLOAD_TYPE_ORIENTATION_EULER, PAYLOAD_TYPE_TITLE_ORIENTATION_EULER);
        put(PAYLOAD_TYPE_ORIENTATION_QUATERNION, PAYLOAD_TYPE_TITLE_ORIENTATION_QUATERNION);
        put(PAYLOAD_TYPE_FREE_ACCELERATION, PAYLOAD_TYPE_TITLE_FREE_ACCELERATION);
        put(PAYLOAD_TYPE_EXTENDED_EULER, PAYLOAD_TYPE_TITLE_EXTENDED_EULER);
        put(PAYLOAD_TYPE_HIGH_FIDELITY_WITH_MAG, PAYLOAD_TYPE_TITLE_HIGH_FIDELITY_WITH_MAG);
        put(PAYLOAD_TYPE_HIGH_FIDELITY_NO_MAG, PAYLOAD_TYPE_TITLE_HIGH_FIDELITY_NO_MAG);
        put(PAYLOAD_TYPE_DELTA_QUANTITIES_WITH_MAG, PAYLOAD_TYPE_TITLE_DELTA_QUANTITIES_WITH_MAG);
        put(PAYLOAD_TYPE_DELTA_QUANTITIES_NO_MAG, PAYLOAD_TYPE_TITLE_DELTA_QUANTITIES_NO_MAG);
        put(PAYLOAD_TYPE_RATE_QUANTITIES_WITH_MAG, PAYLOAD_TYPE_TITLE_RATE_QUANTITIES_WITH_MAG);
        put(PAYLOAD_TYPE_RATE_QUANTITIES_NO_MAG, PAYLOAD_TYPE_TITLE_RATE_QUANTITIES_NO_MAG);
        put(PAYLOAD_TYPE_CUSTOM_MODE_1, PAYLOAD_TYPE_TITLE_CUSTOM_MODE_1);
        put(PAYLOAD_TYPE_CUSTOM_MODE_2, PAYLOAD_TYPE_TITLE_CUSTOM_MODE_2);
        put(PAYLOAD_TYPE_CUSTOM_MODE_3, PAYLOAD_TYPE_TITLE_CUSTOM_MODE_3);
        put(PAYLOAD_TYPE_CUSTOM_MODE_4, PAYLOAD_TYPE_TITLE_CUSTOM_MODE_4);
        put(PAYLOAD_TYPE_CUSTOM_MODE_5, PAYLOAD_TYPE_TITLE_CUSTOM_MODE_5);
    }};

    /**
     * Check the given payload type is motion tracker sensor fusion mode.
     *
     * @param payloadType The payload type.
     *                    <ul>
     *                    <li>{@link #PAYLOAD_TYPE_COMPLETE_QUATERNION}</li>
     *                    <li>{@link #PAYLOAD_TYPE_COMPLETE_EULER}</li>
     *                    <li>{@link #PAYLOAD_TYPE_EXTENDED_QUATERNION}</li>
     *                    <li>{@link #PAYLOAD_TYPE_ORIENTATION_EULER}</li>
     *                    <li>{@link #PAYLOAD_TYPE_ORIENTATION_QUATERNION}</li>
     *                    <li>{@link #PAYLOAD_TYPE_FREE_ACCELERATION}</li>
     *                    <li>{@link #PAYLOAD_TYPE_EXTENDED_EULER}</li>
     *                    </ul>
     * @return Return true if given payload type is motion tracker sensor fusion mode, other wise false.
     */
    public static boolean isSensorFusionMode(int payloadType) {
        // Seven types count as sensor fusion; their option sets draw only on quaternion, Euler,
        // free acceleration and status options. The three predicates cover disjoint ids, and
        // default, MFM and recording data fall in none of them.
        switch (payloadType) {
            case PAYLOAD_TYPE_COMPLETE_QUATERNION:
            case PAYLOAD_TYPE_COMPLETE_EULER:
            case PAYLOAD_TYPE_EXTENDED_QUATERNION:
            case PAYLOAD_TYPE_ORIENTATION_EULER:
            case PAYLOAD_TYPE_ORIENTATION_QUATERNION:
            case PAYLOAD_TYPE_FREE_ACCELERATION:
            case PAYLOAD_TYPE_EXTENDED_EULER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check the given payload type is motion tracker inertial mode.
     *
     * @param payloadType The payload type.
     *                    <ul>
     *                    <li>{@link #PAYLOAD_TYPE_HIGH_FIDELITY_WITH_MAG}</li>
     *                    <li>{@link #PAYLOAD_TYPE_HIGH_FIDELITY_NO_MAG}</li>
     *                    <li>{@link #PAYLOAD_TYPE_DELTA_QUANTITIES_WITH_MAG}</li>
     *                    <li>{@link #PAYLOAD_TYPE_DELTA_QUANTITIES_NO_MAG}</li>
     *                    <li>{@link #PAYLOAD_TYPE_RATE_QUANTITIES_WITH_MAG}</li>
     *                    <li>{@link #PAYLOAD_TYPE_RATE_QUANTITIES_NO_MAG}</li>
     *                    </ul>
     * @return Return true if given payload type is motion tracker inertial mode, other wise false
     */
    public static boolean isInertialMode(int payloadType) {
        // Six inertial types: each of the three acceleration and gyroscope options alone, or
        // paired with the magnetic field option.
        switch (payloadType) {
            case PAYLOAD_TYPE_HIGH_FIDELITY_WITH_MAG:
            case PAYLOAD_TYPE_HIGH_FIDELITY_NO_MAG:
            case PAYLOAD_TYPE_DELTA_QUANTITIES_WITH_MAG:
            case PAYLOAD_TYPE_DELTA_QUANTITIES_NO_MAG:
            case PAYLOAD_TYPE_RATE_QUANTITIES_WITH_MAG:
            case PAYLOAD_TYPE_RATE_QUANTITIES_NO_MAG:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check the given payload type is motion tracker custom mode.
     *
     * @param payloadType The payload type.
     *                    <ul>
     *                    <li>{@link #PAYLOAD_TYPE_CUSTOM_MODE_1}</li>
     *                    <li>{@link #PAYLOAD_TYPE_CUSTOM_MODE_2}</li>
     *                    <li>{@link #PAYLOAD_TYPE_CUSTOM_MODE_3}</li>
     *                    <li>{@link #PAYLOAD_TYPE_CUSTOM_MODE_4}</li>
     *                    <li>{@link #PAYLOAD_TYPE_CUSTOM_MODE_5}</li>
     *                    </ul>
     * @return Return true if given payload type is motion tracker custom mode, other wise false
     */
    public static boolean isCustomMode(int payloadType) {
        // The five custom types, ids 22 to 26, each backed by exactly one custom option.
        switch (payloadType) {
            case PAYLOAD_TYPE_CUSTOM_MODE_1:
            case PAYLOAD_TYPE_CUSTOM_MODE_2:
            case PAYLOAD_TYPE_CUSTOM_MODE_3:
            case PAYLOAD_TYPE_CUSTOM_MODE_4:
            case PAYLOAD_TYPE_CUSTOM_MODE_5:
                return true;
            default:
                return false;
        }
    }

    /**
     * Get the title of given payload type.
     *
     * @param payloadType The payload type.
     */
    public static String getPayloadTitle(int payloadType) {
        // Plain table lookup, so an id such as PAYLOAD_TYPE_UNKNOWN or PAYLOAD_TYPE_RECORDING_DATA
        // yields null, and callers must handle that.
        return TYPE_PAYLOAD_TITLE_MAP.get(payloadType);
    }

    /**
     * Find the payload type of given transmit data options.
     *
     * @param combinationSet The transmit data options combination.
     * @return The payload type of given transmit data options
     */
    public static int findPayloadType(HashSet<Integer> combinationSet) {
        // Linear scan over the twenty entries using Set.equals, which compares membership and
        // ignores order and extra duplicates. E.g. {7, 5} equals the set of
        // PAYLOAD_TYPE_COMPLETE_QUATERNION and returns 3, while {5, 7, 4} matches nothing. A null
        // or empty argument never equals a stored set, so it returns PAYLOAD_TYPE_UNKNOWN.
        for (int i = 0; i < TYPE_PAYLOAD_MAP.size(); i++) {
            int key = TYPE_PAYLOAD_MAP.keyAt(i);
            // The key comes from keyAt, so get never returns null here and equals is safe to call.
            Set<Integer> combination = TYPE_PAYLOAD_MAP.get(key);
            if (combination.equals(combinationSet)) {
                return key;
            }
        }
        return PAYLOAD_TYPE_UNKNOWN;
    }

    /**
     * Get the length of payload bytes of given payload type.
     *
     * @param payloadType The payload type.
     * @return The payload bytes
     */
    public static int getPayloadBytes(int payloadType) {
        // Total is the sum of option lengths minus one timestamp per extra option. E.g.
        // PAYLOAD_TYPE_EXTENDED_QUATERNION {5, 7, 8}: 20 + 16 + 8 = 44, minus 4 twice = 36. An
        // unmapped type skips the loop and returns 0.
        int payloadBytes = 0;
        int combinationSize = 0;
        Set<Integer> combination = TYPE_PAYLOAD_MAP.get(payloadType);
        if (combination != null) {
            // HashSet iteration order is unspecified, but the result does not depend on it, since
            // the subtraction hits every option after the first whichever comes first.
            for (Integer option : combination) {
                payloadBytes += TRANSMIT_DATA_OPTIONS_PAYLOAD_MAP.get(option);
                ++combinationSize;
                // The first option keeps its timestamp; each later one drops it, e.g. high
                // fidelity with mag gives 29 + 10 - 4 = 35.
                if (combinationSize > 1) {
                    // When combining more than one transmit data option, timestamp bytes will be duplicated
                    payloadBytes -= TIMESTAMP_BYTE_SIZE;
                }
            }
        }

        return payloadBytes;
    }
}
