/*
 * Stand-in for protobuf-micro's CodedInputStreamMicro, which no registry serves. It holds only the
 * members that the com.dratavia.analytics.bean messages call and hands the decoding on to
 * protobuf-javalite's CodedInputStream; read errors are thrown as IOException.
 */
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Decodes fields from one byte array through javalite's CodedInputStream.
 */
public final class CodedInputStreamMicro {

    private final CodedInputStream input;

    CodedInputStreamMicro(byte[] data) {
        input = CodedInputStream.newInstance(data);
    }

    public int readTag() throws IOException {
        return input.readTag();
    }

    public String readString() throws IOException {
        return input.readString();
    }

    public int readInt32() throws IOException {
        return input.readInt32();
    }

    public long readInt64() throws IOException {
        return input.readInt64();
    }

    /**
     * Unlike protobuf-micro, skips its recursion-limit and end-tag checks.
     */
    public void readMessage(MessageMicro message) throws IOException {
        int oldLimit = input.pushLimit(input.readRawVarint32());
        message.mergeFrom(this);
        input.popLimit(oldLimit);
    }

    boolean skipField(int tag) throws IOException {
        return input.skipField(tag);
    }
}
