/*
 * Wraps a native data processor, built from settings, time of arrival and playback speed, behind
 * the long handle swigCPtr. processPacket hands each XsDataPacket's handle to it through
 * dataprocessorJNI and returns the boolean result.
 */
package com.pelbelia.dataprocessor;

public class DataProcessor {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected DataProcessor(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DataProcessor obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Repeat calls do nothing: the handle is zeroed after the first call. The native delete runs
     * only when this wrapper owns the memory, and finalize also calls this method.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                dataprocessorJNI.delete_DataProcessor(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public DataProcessor(short settings, short timeOfArrival, double playbackSpeed) {
        this(dataprocessorJNI.new_DataProcessor(settings, timeOfArrival, playbackSpeed), true);
    }

    public boolean processPacket(XsDataPacket packet) {
        return dataprocessorJNI.DataProcessor_processPacket(this.swigCPtr, this, XsDataPacket.getCPtr(packet), packet);
    }

}
