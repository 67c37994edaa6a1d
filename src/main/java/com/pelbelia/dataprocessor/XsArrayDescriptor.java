/*
 * Owns a native array descriptor created without arguments, with only its handle kept in Java.
 * delete releases the native side once, and finalize also calls it.
 */
package com.pelbelia.dataprocessor;

public class XsArrayDescriptor {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * When cMemoryOwn is false, delete only zeroes the handle and leaves the native object in
     * place.
     */
    protected XsArrayDescriptor(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(XsArrayDescriptor obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                dataprocessorJNI.delete_XsArrayDescriptor(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public XsArrayDescriptor() {
        this(dataprocessorJNI.new_XsArrayDescriptor(), true);
    }

}
