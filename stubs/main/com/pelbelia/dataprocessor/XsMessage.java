/*
 * Each setter grows the byte array to cover offset plus width, zero-filling any gap, and getData
 * returns a copy.
 */
package com.pelbelia.dataprocessor;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the native data processor's Xbus message (see dataprocessorJNI): a message id and a
 * big-endian payload written at offsets.
 */
public class XsMessage {
    private final XsXbusMessageId messageId;
    private byte[] data = new byte[0];

    public XsMessage(XsXbusMessageId messageId) {
        this.messageId = messageId;
    }

    private void put(long value, long offset, int size) {
        int end = (int) offset + size;
        if (end > data.length) {
            byte[] b = new byte[end];
            System.arraycopy(data, 0, b, 0, data.length);
            data = b;
        }
        for (int i = 0; i < size; i++) {
            data[(int) offset + i] = (byte) (value >> (8 * (size - 1 - i)));
        }
    }

    public void setDataShort(int value, long offset) {
        put(value, offset, 2);
    }

    public void setDataByte(short value, long offset) {
        put(value, offset, 1);
    }

    public void setDataLong(long value, long offset) {
        put(value, offset, 4);
    }

    public XsXbusMessageId getMessageId() {
        return messageId;
    }

    public byte[] getData() {
        return data.clone();
    }
}
