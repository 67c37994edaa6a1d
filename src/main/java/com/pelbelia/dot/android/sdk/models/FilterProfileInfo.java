/*
 * Mutable holder that is filled through setters only; with no getters, its values come back out
 * only through toString. Until they are set, property is PUBLIC, name is empty, and index and
 * length are 0.
 */
package com.pelbelia.dot.android.sdk.models;

/**
 * One filter profile of a Dot, as listed by the configuration report.
 */
public class FilterProfileInfo {
    public enum PropertyType {
        PUBLIC,
        PRIVATE
    }

    private int mIndex;
    private PropertyType mProperty = PropertyType.PUBLIC;
    private int mLength;
    private String mName = "";

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setProperty(PropertyType property) {
        mProperty = property;
    }

    public void setLength(int length) {
        mLength = length;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        // Example output: FilterProfileInfo{index=1, property=PRIVATE, length=4, name=x}.
        return "FilterProfileInfo{index=" + mIndex + ", property=" + mProperty
                + ", length=" + mLength + ", name=" + mName + "}";
    }
}
