/*
 * Keeps one int in native memory behind swigCPtr, which setM_data and getM_data write and read
 * through dataprocessorJNI. delete frees that memory once, and only when this wrapper owns it.
 */
package com.pelbelia.dataprocessor;

public class XsAnalogInData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected XsAnalogInData(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null, so a null argument reaches native calls as a zero handle.
     */
    protected static long getCPtr(XsAnalogInData obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                dataprocessorJNI.delete_XsAnalogInData(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void setM_data(int value) {
        dataprocessorJNI.XsAnalogInData_m_data_set(this.swigCPtr, this, value);
    }

    public int getM_data() {
        return dataprocessorJNI.XsAnalogInData_m_data_get(this.swigCPtr, this);
    }

    /**
     * Both public constructors pass true, which makes this wrapper the owner that delete frees.
     */
    public XsAnalogInData() {
        this(dataprocessorJNI.new_XsAnalogInData__SWIG_0(), true);
    }

    public XsAnalogInData(int data) {
        this(dataprocessorJNI.new_XsAnalogInData__SWIG_1(data), true);
    }

}
