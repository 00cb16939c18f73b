/*
 * Represents one key/value pair as a protobuf-micro message with two optional string fields, key
 * (1) and val (2), and converts it to and from the wire format. Each field has a has-flag that
 * setters raise and clear methods drop, and only flagged fields are written and sized. Neither
 * field is required, so isInitialized always returns true.
 */
package com.dratavia.analytics.bean;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Protocol$ProtoMessage$Session$Event$Params extends MessageMicro {
  public static final int KEY_FIELD_NUMBER = 1;
  private boolean hasKey;
  private String key_ = "";
  public final boolean hasKey() { return hasKey; }
  public final String getKey() { return key_; }

  public final Protocol$ProtoMessage$Session$Event$Params setKey(String value) {
    hasKey = true;
    key_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session$Event$Params clearKey() {
    hasKey = false;
    key_ = "";
    return this;
  }

  public static final int VAL_FIELD_NUMBER = 2;
  private boolean hasVal;
  private String val_ = "";
  public final boolean hasVal() { return hasVal; }
  public final String getVal() { return val_; }

  public final Protocol$ProtoMessage$Session$Event$Params setVal(String value) {
    hasVal = true;
    val_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session$Event$Params clearVal() {
    hasVal = false;
    val_ = "";
    return this;
  }

  /**
   * Clears both fields and resets cachedSize to -1, so a later getCachedSize measures again.
   */
  public final Protocol$ProtoMessage$Session$Event$Params clear() {
    clearKey();
    clearVal();
    cachedSize = -1;
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStreamMicro output) throws IOException {
    if (hasKey()) {
      output.writeString(1, getKey());
    }
    if (hasVal()) {
      output.writeString(2, getVal());
    }
  }

  private int cachedSize = -1;
  @Override
  public final int getCachedSize() {
    if (cachedSize < 0) {
      getSerializedSize();
    }
    return cachedSize;
  }

  /**
   * Sums the tag and UTF-8 payload of each present field and caches the total. For example, key
   * "k" with val "v1" measures (1+1+1) + (1+1+2) = 7 bytes.
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;
    if (hasKey()) {
      size += CodedOutputStreamMicro.computeStringSize(1, getKey());
    }
    if (hasVal()) {
      size += CodedOutputStreamMicro.computeStringSize(2, getVal());
    }
    cachedSize = size;
    return size;
  }

  /**
   * Tag 10 is field 1 and tag 18 is field 2, both length-delimited (wire type 2). Reading stops at
   * tag 0 or when parseUnknownField returns false, and a repeated key or val overwrites the
   * earlier one.
   */
  @Override
  public final Protocol$ProtoMessage$Session$Event$Params mergeFrom(CodedInputStreamMicro input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 10: {
          setKey(input.readString());
          break;
        }
        case 18: {
          setVal(input.readString());
          break;
        }
        default: {
          if (!parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static Protocol$ProtoMessage$Session$Event$Params parseFrom(byte[] data) throws IOException {
    return (Protocol$ProtoMessage$Session$Event$Params) new Protocol$ProtoMessage$Session$Event$Params()
        .mergeFrom(data);
  }

  public static Protocol$ProtoMessage$Session$Event$Params parseFrom(CodedInputStreamMicro input) throws IOException {
    return new Protocol$ProtoMessage$Session$Event$Params().mergeFrom(input);
  }
}
