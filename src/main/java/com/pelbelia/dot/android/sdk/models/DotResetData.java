package com.pelbelia.dot.android.sdk.models;

/**
 * A model for a reset data callback
 * it encapsulates {@link DotDevice} object for which the reset data is looked up
 * the expected count of characteristics which has to be read before the callback can happen
 * the flag to indicate if the sensor has been disconnected just after the reset, so that the correct initialization can be executed
 * the flag to indicate the reset initialization has already read the required characteristics (and we do not have to do it again)
 */
public class DotResetData {

    /**
     * A mutable holder with a setter for every field. Anyone sharing an instance sees changes made
     * through those setters.
     */
    private DotDevice dotDevice;
    private int charReadCount;
    /**
     * These false initializers have no effect, because the constructor always assigns both flags.
     */
    private boolean didDisconnectAfterReset = false;
    private boolean isReadingAfterDeviceReset = false;

    /**
     * No argument is checked. A null device or a negative read count is stored exactly as given.
     */
    public DotResetData(DotDevice dotDevice, int charReadCount, boolean didDisconnectAfterReset, boolean isReadingAfterDeviceReset) {
        this.dotDevice = dotDevice;
        this.charReadCount = charReadCount;
        this.didDisconnectAfterReset = didDisconnectAfterReset;
        this.isReadingAfterDeviceReset = isReadingAfterDeviceReset;
    }

    public DotDevice getDotDevice() {
        return dotDevice;
    }

    public void setDotDevice(DotDevice dotDevice) {
        this.dotDevice = dotDevice;
    }

    public int getCharReadCount() {
        return charReadCount;
    }

    public void setCharReadCount(int charReadCount) {
        this.charReadCount = charReadCount;
    }

    public boolean isDidDisconnectAfterReset() {
        return didDisconnectAfterReset;
    }

    public void setDidDisconnectAfterReset(boolean didDisconnectAfterReset) {
        this.didDisconnectAfterReset = didDisconnectAfterReset;
    }

    public boolean isReadingAfterDeviceReset() {
        return isReadingAfterDeviceReset;
    }

    public void setReadingAfterDeviceReset(boolean readingAfterDeviceReset) {
        isReadingAfterDeviceReset = readingAfterDeviceReset;
    }
}
