/*
 * Stand-in for protobuf-micro's CodedOutputStreamMicro, which no registry serves. It holds only the
 * members that the com.dratavia.analytics.bean messages call and hands the encoding on to
 * protobuf-javalite's CodedOutputStream.
 */
package com.google.protobuf.micro;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Encodes fields into one fixed byte array through javalite's CodedOutputStream; writeMessage uses
 * the size cached by an earlier getSerializedSize call, as protobuf-micro does.
 */
public final class CodedOutputStreamMicro {

    private final CodedOutputStream output;

    CodedOutputStreamMicro(byte[] buffer) {
        output = CodedOutputStream.newInstance(buffer);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        output.writeString(fieldNumber, value);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        output.writeInt32(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        output.writeInt64(fieldNumber, value);
    }

    public void writeMessage(int fieldNumber, MessageMicro value) throws IOException {
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        output.writeUInt32NoTag(value.getCachedSize());
        value.writeTo(this);
    }

    void checkNoSpaceLeft() {
        output.checkNoSpaceLeft();
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return CodedOutputStream.computeStringSize(fieldNumber, value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return CodedOutputStream.computeInt64Size(fieldNumber, value);
    }

    public static int computeMessageSize(int fieldNumber, MessageMicro value) {
        int size = value.getSerializedSize();
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }
}
