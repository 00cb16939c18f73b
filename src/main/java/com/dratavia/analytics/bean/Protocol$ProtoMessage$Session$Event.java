/*
 * Encodes a single event as a protobuf-micro message: name, type, enter and leave times, a
 * repeated list of key/value Params messages, and two more int32 fields. Scalar fields carry
 * has-flags that setters set and clear methods drop. The params list instead starts as a shared
 * empty list and becomes an ArrayList on the first addParams. writeTo and getSerializedSize walk
 * the fields in number order and write each params element as its own nested field 5. mergeFrom
 * rebuilds the list by parsing each nested message and appending it.
 */
package com.dratavia.analytics.bean;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Protocol$ProtoMessage$Session$Event extends MessageMicro {
  public static final int NAME_FIELD_NUMBER = 1;
  private boolean hasName;
  private String name_ = "";
  public final boolean hasName() { return hasName; }
  public final String getName() { return name_; }

  public final Protocol$ProtoMessage$Session$Event setName(String value) {
    hasName = true;
    name_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session$Event clearName() {
    hasName = false;
    name_ = "";
    return this;
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private boolean hasType;
  private int type_ = 0;
  public final boolean hasType() { return hasType; }
  public final int getType() { return type_; }

  public final Protocol$ProtoMessage$Session$Event setType(int value) {
    hasType = true;
    type_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session$Event clearType() {
    hasType = false;
    type_ = 0;
    return this;
  }

  public static final int ENTER_TIME_FIELD_NUMBER = 3;
  private boolean hasEnterTime;
  private long enterTime_ = 0L;
  public final boolean hasEnterTime() { return hasEnterTime; }
  public final long getEnterTime() { return enterTime_; }

  public final Protocol$ProtoMessage$Session$Event setEnterTime(long value) {
    hasEnterTime = true;
    enterTime_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session$Event clearEnterTime() {
    hasEnterTime = false;
    enterTime_ = 0L;
    return this;
  }

  public static final int LEAVE_TIME_FIELD_NUMBER = 4;
  private boolean hasLeaveTime;
  private long leaveTime_ = 0L;
  public final boolean hasLeaveTime() { return hasLeaveTime; }
  public final long getLeaveTime() { return leaveTime_; }

  public final Protocol$ProtoMessage$Session$Event setLeaveTime(long value) {
    hasLeaveTime = true;
    leaveTime_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session$Event clearLeaveTime() {
    hasLeaveTime = false;
    leaveTime_ = 0L;
    return this;
  }

  public static final int PARAMS_FIELD_NUMBER = 5;
  /**
   * Starts as the immutable Collections.emptyList() and is swapped for an ArrayList only inside
   * addParams. As a result, setParams on a message that never had params added throws on that
   * empty list instead of growing it.
   */
  private List<Protocol$ProtoMessage$Session$Event$Params> params_ =
    Collections.emptyList();
  /**
   * Returns the stored list itself, not a copy, so changes a caller makes through it affect what
   * writeTo emits. While empty, it is the immutable shared list.
   */
  public final List<Protocol$ProtoMessage$Session$Event$Params> getParamsList() {
    return params_;
  }

  public final int getParamsCount() { return params_.size(); }

  public final Protocol$ProtoMessage$Session$Event$Params getParams(int index) {
    return params_.get(index);
  }
  /**
   * Replaces an existing element only, so index must lie between 0 and getParamsCount() - 1. A
   * null value is refused with NullPointerException.
   */
  public final Protocol$ProtoMessage$Session$Event setParams(int index, Protocol$ProtoMessage$Session$Event$Params value) {
    if (value == null) {
      throw new NullPointerException();
    }
    params_.set(index, value);
    return this;
  }
  /**
   * Rejects null, then replaces any empty list, including the shared immutable one, with a fresh
   * ArrayList before appending. Params therefore keep their insertion order on the wire.
   */
  public final Protocol$ProtoMessage$Session$Event addParams(Protocol$ProtoMessage$Session$Event$Params value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (params_.isEmpty()) {
      params_ = new ArrayList<Protocol$ProtoMessage$Session$Event$Params>();
    }
    params_.add(value);
    return this;
  }

  /**
   * Points the field back at the shared empty list rather than emptying the old one, so a list
   * obtained earlier from getParamsList keeps its elements.
   */
  public final Protocol$ProtoMessage$Session$Event clearParams() {
    params_ = Collections.emptyList();
    return this;
  }

  public static final int BROWSETYPE_FIELD_NUMBER = 6;
  private boolean hasBrowsetype;
  private int browsetype_ = 0;
  public final boolean hasBrowsetype() { return hasBrowsetype; }
  public final int getBrowsetype() { return browsetype_; }

  public final Protocol$ProtoMessage$Session$Event setBrowsetype(int value) {
    hasBrowsetype = true;
    browsetype_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session$Event clearBrowsetype() {
    hasBrowsetype = false;
    browsetype_ = 0;
    return this;
  }

  public static final int NET_TYPE_FIELD_NUMBER = 7;
  private boolean hasNetType;
  private int netType_ = 0;
  public final boolean hasNetType() { return hasNetType; }
  public final int getNetType() { return netType_; }

  public final Protocol$ProtoMessage$Session$Event setNetType(int value) {
    hasNetType = true;
    netType_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session$Event clearNetType() {
    hasNetType = false;
    netType_ = 0;
    return this;
  }

  public final Protocol$ProtoMessage$Session$Event clear() {
    clearName();
    clearType();
    clearEnterTime();
    clearLeaveTime();
    clearParams();
    clearBrowsetype();
    clearNetType();
    cachedSize = -1;
    return this;
  }

  /**
   * Requires name, type, enterTime and leaveTime to be flagged. Params, browsetype and netType are
   * optional, and the params elements are not checked, since Params is always initialized.
   */
  public final boolean isInitialized() {
    if (!hasName) return false;
    if (!hasType) return false;
    if (!hasEnterTime) return false;
    if (!hasLeaveTime) return false;
    return true;
  }

  /**
   * Writes fields 1–4, then every params element as a separate field-5 nested message in list
   * order, then fields 6 and 7. An empty list writes nothing for field 5.
   */
  @Override
  public final void writeTo(CodedOutputStreamMicro output) throws IOException {
    if (hasName()) {
      output.writeString(1, getName());
    }
    if (hasType()) {
      output.writeInt32(2, getType());
    }
    if (hasEnterTime()) {
      output.writeInt64(3, getEnterTime());
    }
    if (hasLeaveTime()) {
      output.writeInt64(4, getLeaveTime());
    }
    for (Protocol$ProtoMessage$Session$Event$Params element : getParamsList()) {
      output.writeMessage(5, element);
    }
    if (hasBrowsetype()) {
      output.writeInt32(6, getBrowsetype());
    }
    if (hasNetType()) {
      output.writeInt32(7, getNetType());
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
   * Mirrors writeTo and caches the total. Each params element adds its own computeMessageSize, so
   * two params of 7 bytes each add 2 × (1 tag + 1 length + 7) = 18 bytes.
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;
    if (hasName()) {
      size += CodedOutputStreamMicro.computeStringSize(1, getName());
    }
    if (hasType()) {
      size += CodedOutputStreamMicro.computeInt32Size(2, getType());
    }
    if (hasEnterTime()) {
      size += CodedOutputStreamMicro.computeInt64Size(3, getEnterTime());
    }
    if (hasLeaveTime()) {
      size += CodedOutputStreamMicro.computeInt64Size(4, getLeaveTime());
    }
    for (Protocol$ProtoMessage$Session$Event$Params element : getParamsList()) {
      size += CodedOutputStreamMicro.computeMessageSize(5, element);
    }
    if (hasBrowsetype()) {
      size += CodedOutputStreamMicro.computeInt32Size(6, getBrowsetype());
    }
    if (hasNetType()) {
      size += CodedOutputStreamMicro.computeInt32Size(7, getNetType());
    }
    cachedSize = size;
    return size;
  }

  /**
   * Tags follow (field << 3) | wire type. Tags 16, 24, 32, 48 and 56 are the varint fields 2, 3,
   * 4, 6 and 7, tag 10 is the name string, and tag 42 is field 5 as a length-delimited nested
   * message.
   */
  @Override
  public final Protocol$ProtoMessage$Session$Event mergeFrom(CodedInputStreamMicro input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 10: {
          setName(input.readString());
          break;
        }
        case 16: {
          setType(input.readInt32());
          break;
        }
        case 24: {
          setEnterTime(input.readInt64());
          break;
        }
        case 32: {
          setLeaveTime(input.readInt64());
          break;
        }
        // Each field-5 occurrence is parsed into a new Params and appended. Repeated entries
        // therefore accumulate, instead of overwriting as the scalar cases do.
        case 42: {
          Protocol$ProtoMessage$Session$Event$Params subBuilder = new Protocol$ProtoMessage$Session$Event$Params();
          input.readMessage(subBuilder);
          addParams(subBuilder);
          break;
        }
        case 48: {
          setBrowsetype(input.readInt32());
          break;
        }
        case 56: {
          setNetType(input.readInt32());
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

  public static Protocol$ProtoMessage$Session$Event parseFrom(byte[] data) throws IOException {
    return (Protocol$ProtoMessage$Session$Event) new Protocol$ProtoMessage$Session$Event().mergeFrom(data);
  }

  public static Protocol$ProtoMessage$Session$Event parseFrom(CodedInputStreamMicro input) throws IOException {
    return new Protocol$ProtoMessage$Session$Event().mergeFrom(input);
  }
}
