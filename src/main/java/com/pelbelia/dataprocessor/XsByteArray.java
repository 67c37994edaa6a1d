/*
 * Wraps a native byte array built in one of several ways: empty, with an initial capacity, from
 * raw bytes with a length and flags, or from another XsByteArray or an XsString. Every public
 * constructor makes this wrapper the owner, and data exposes the native buffer as a raw pointer.
 */
package com.pelbelia.dataprocessor;

public class XsByteArray {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected XsByteArray(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(XsByteArray obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                dataprocessorJNI.delete_XsByteArray(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public XsByteArray(long length, SWIGTYPE_p_unsigned_char dataPtr) {
        this(dataprocessorJNI.new_XsByteArray__SWIG_0(length, SWIGTYPE_p_unsigned_char.getCPtr(dataPtr)), true);
    }

    public XsByteArray(long VECTOR_INITIAL_CAPACITY) {
        this(dataprocessorJNI.new_XsByteArray__SWIG_1(VECTOR_INITIAL_CAPACITY), true);
    }

    public XsByteArray() {
        this(dataprocessorJNI.new_XsByteArray__SWIG_2(), true);
    }

    public XsByteArray(XsByteArray array) {
        this(dataprocessorJNI.new_XsByteArray__SWIG_3(XsByteArray.getCPtr(array), array), true);
    }

    public XsByteArray(SWIGTYPE_p_unsigned_char data, long length, XsDataFlags flags) {
        // flags.swigValue() passes the flag as its int, so a null flags throws
        // NullPointerException here before any native call.
        this(dataprocessorJNI.new_XsByteArray__SWIG_4(SWIGTYPE_p_unsigned_char.getCPtr(data), length, flags.swigValue()), true);
    }

    public XsByteArray(XsString string) {
        this(dataprocessorJNI.new_XsByteArray__SWIG_5(XsString.getCPtr(string), string), true);
    }

    /**
     * Returns null when the native pointer is 0. Otherwise the returned wrapper is built with
     * false, so it never frees a buffer that still belongs to this array.
     */
    public SWIGTYPE_p_unsigned_char data() {
        long cPtr = dataprocessorJNI.XsByteArray_data__SWIG_0(this.swigCPtr, this);
        return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
    }

}
