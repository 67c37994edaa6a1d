/*
 * Plain holder for one recording file. The id is set once in the constructor, while the name and
 * size can change later through setters. The start timestamp is not a constructor argument and
 * reads 0 until setStartRecordingTimestamp is called.
 */
package com.pelbelia.dot.android.sdk.models;

/**
 * A recording file stored on a Dot.
 */
public class DotRecordingFileInfo {
    private final int mFileId;
    private String mFileName;
    private int mDataSize;
    private long mStartRecordingTimestamp;

    public DotRecordingFileInfo(int fileId, String fileName, int dataSize) {
        mFileId = fileId;
        mFileName = fileName;
        mDataSize = dataSize;
    }

    public int getFileId() {
        return mFileId;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public int getDataSize() {
        return mDataSize;
    }

    public void setDataSize(int dataSize) {
        mDataSize = dataSize;
    }

    public long getStartRecordingTimestamp() {
        return mStartRecordingTimestamp;
    }

    public void setStartRecordingTimestamp(long startRecordingTimestamp) {
        mStartRecordingTimestamp = startRecordingTimestamp;
    }
}
