/*
 * Stand-in for protobuf-micro's MessageMicro, which no registry serves. It holds only the members
 * that the com.dratavia.analytics.bean messages call; the wire format itself is handed on to
 * protobuf-javalite.
 */
package com.google.protobuf.micro;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Base for generated messages, joining byte-array parsing and serialization to the streams.
 */
public abstract class MessageMicro {

    public abstract void writeTo(CodedOutputStreamMicro output) throws IOException;

    public abstract int getCachedSize();

    public abstract int getSerializedSize();

    public abstract MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException;

    public MessageMicro mergeFrom(byte[] data) throws IOException {
        return mergeFrom(new CodedInputStreamMicro(data));
    }

    protected boolean parseUnknownField(CodedInputStreamMicro input, int tag) throws IOException {
        return input.skipField(tag);
    }

    public final byte[] toByteArray() {
        byte[] result = new byte[getSerializedSize()];
        try {
            CodedOutputStreamMicro output = new CodedOutputStreamMicro(result);
            writeTo(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            // protobuf-micro throws a plain RuntimeException here instead.
            throw new UncheckedIOException(e);
        }
        return result;
    }
}
