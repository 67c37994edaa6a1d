package com.pelbelia.dot.android.sdk.models;

/**
 * The kinds of Pelbelia DOT sensor product ids which the SDK supports.
 */
public final class DotProductId {
    /**
     * An unknown sensor product id.
     */
    public static final String UNKNOWN = "unknown";
    /**
     * These are plain String constants, so compare them with equals, not ==.
     */
    public static final String V1 = "XS-T01";
    public static final String V2 = "XS-T02";
}
