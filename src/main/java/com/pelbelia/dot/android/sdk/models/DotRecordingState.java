package com.pelbelia.dot.android.sdk.models;

/**
 * This enum class presents the states of the internal storage can be in.
 */
public enum DotRecordingState {
    /**
     * -1 lies outside the non-negative status codes below, so unknown cannot collide with them.
     */
    unknown(-1),
    /**
     * Successfully executed the requested operation.
     */
    success(0),
    /**
     * An internal error occurred.
     */
    fail(1),
    /**
     * An invalid command or parameter was given.
     */
    invalidCmd(2),
    /**
     * There is no file.
     */
    idle(6),

    /**
     * The content is being deleted.
     */
    onErasing(0x30),

    /**
     * There are data been recording.
     */
    onRecording(0x40),

    /**
     * The flash information is being exported.
     */
    onExportFlashInfo(0x50),

    /**
     * The file information is being exported.
     */
    onExportRecordingFileInfo(0x60),

    /**
     * The record file is being exported.
     */
    onExportRecordingFileData(0x70);

    /**
     * Assigned only by the constructor. valueOf(int) maps this raw code back to its constant.
     */
    private int mState;

    DotRecordingState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    /**
     * This overloads the generated valueOf(String). Any code not listed, such as 3 to 5 or 0x31,
     * returns null rather than unknown, so callers must check for null.
     */
    public static DotRecordingState valueOf(int state) {
        switch (state) {
            case 0:
                return success;
            case 1:
                return fail;
            case 2:
                return invalidCmd;
            case 6:
                return idle;
            case 0x30:
                return onErasing;
            case 0x40:
                return onRecording;
            case 0x50:
                return onExportFlashInfo;
            case 0x60:
                return onExportRecordingFileInfo;
            case 0x70:
                return onExportRecordingFileData;
            case -1:
                return unknown;
            default:
                return null;
        }
    }
}
