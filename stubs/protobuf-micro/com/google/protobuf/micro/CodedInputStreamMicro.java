/*
 * Stand-in for protobuf-micro's CodedInputStreamMicro, which no registry serves. It holds only the
 * members that the com.dratavia.analytics.bean messages call and hands the decoding on to
 * protobuf-javalite's CodedInputStream. The messages' mergeFrom declares no checked exception, so
 * read errors are thrown as UncheckedIOException.
 */
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class CodedInputStreamMicro {

    private final CodedInputStream input;

    CodedInputStreamMicro(byte[] data) {
        input = CodedInputStream.newInstance(data);
    }

    public int readTag() {
        try {
            return input.readTag();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readString() {
        try {
            return input.readString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readInt32() {
        try {
            return input.readInt32();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public long readInt64() {
        try {
            return input.readInt64();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void readMessage(MessageMicro message) {
        try {
            int oldLimit = input.pushLimit(input.readRawVarint32());
            message.mergeFrom(this);
            input.popLimit(oldLimit);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    boolean skipField(int tag) {
        try {
            return input.skipField(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
