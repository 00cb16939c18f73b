/*
 * Top-level protobuf-micro message that ties the others together: an id, a nested Dimension, a
 * repeated list of Session messages, a nested DeviceInfo, and two int32 fields. Singular nested
 * messages are held by reference with a has-flag and are null when absent. The session list starts
 * as a shared empty list that addSession replaces with an ArrayList. writeTo and getSerializedSize
 * emit nested messages through writeMessage and computeMessageSize in field-number order, and
 * mergeFrom builds each nested message from its own length-delimited field. isInitialized descends
 * into dimension, every session and device.
 */
package com.dratavia.analytics.bean;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Protocol$ProtoMessage extends MessageMicro {
  public static final int ID_FIELD_NUMBER = 1;
  private boolean hasId;
  private String id_ = "";
  public final boolean hasId() { return hasId; }
  public final String getId() { return id_; }

  public final Protocol$ProtoMessage setId(String value) {
    hasId = true;
    id_ = value;
    return this;
  }
  public final Protocol$ProtoMessage clearId() {
    hasId = false;
    id_ = "";
    return this;
  }

  public static final int DIMENSION_FIELD_NUMBER = 2;
  private boolean hasDimension;
  /**
   * Null until setDimension is called. getDimension returns null whenever hasDimension is false.
   */
  private Protocol$ProtoMessage$Dimension dimension_ = null;
  public final boolean hasDimension() { return hasDimension; }
  public final Protocol$ProtoMessage$Dimension getDimension() { return dimension_; }

  /**
   * Refuses null, so a raised flag always comes with an object. The object is stored by reference,
   * so later changes to it show up when this message is written.
   */
  public final Protocol$ProtoMessage setDimension(Protocol$ProtoMessage$Dimension value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasDimension = true;
    dimension_ = value;
    return this;
  }
  public final Protocol$ProtoMessage clearDimension() {
    hasDimension = false;
    dimension_ = null;
    return this;
  }

  public static final int SESSION_FIELD_NUMBER = 3;
  /**
   * Shared immutable empty list until addSession. setSession needs an existing index and throws
   * while the list is still empty.
   */
  private List<Protocol$ProtoMessage$Session> session_ =
    Collections.emptyList();
  public final List<Protocol$ProtoMessage$Session> getSessionList() {
    return session_;
  }

  public final int getSessionCount() { return session_.size(); }

  public final Protocol$ProtoMessage$Session getSession(int index) {
    return session_.get(index);
  }
  public final Protocol$ProtoMessage setSession(int index, Protocol$ProtoMessage$Session value) {
    if (value == null) {
      throw new NullPointerException();
    }
    session_.set(index, value);
    return this;
  }
  /**
   * Rejects null, replaces an empty list with a new ArrayList, and appends, so sessions are
   * written in insertion order.
   */
  public final Protocol$ProtoMessage addSession(Protocol$ProtoMessage$Session value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (session_.isEmpty()) {
      session_ = new ArrayList<Protocol$ProtoMessage$Session>();
    }
    session_.add(value);
    return this;
  }

  /**
   * Rebinds the field to the shared empty list, so a list obtained earlier from getSessionList
   * keeps its elements.
   */
  public final Protocol$ProtoMessage clearSession() {
    session_ = Collections.emptyList();
    return this;
  }

  public static final int DEVICE_FIELD_NUMBER = 4;
  private boolean hasDevice;
  private Protocol$ProtoMessage$DeviceInfo device_ = null;
  public final boolean hasDevice() { return hasDevice; }
  public final Protocol$ProtoMessage$DeviceInfo getDevice() { return device_; }

  public final Protocol$ProtoMessage setDevice(Protocol$ProtoMessage$DeviceInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasDevice = true;
    device_ = value;
    return this;
  }
  public final Protocol$ProtoMessage clearDevice() {
    hasDevice = false;
    device_ = null;
    return this;
  }

  public static final int DEVICETYPE_FIELD_NUMBER = 5;
  private boolean hasDevicetype;
  private int devicetype_ = 0;
  public final boolean hasDevicetype() { return hasDevicetype; }
  public final int getDevicetype() { return devicetype_; }

  public final Protocol$ProtoMessage setDevicetype(int value) {
    hasDevicetype = true;
    devicetype_ = value;
    return this;
  }
  public final Protocol$ProtoMessage clearDevicetype() {
    hasDevicetype = false;
    devicetype_ = 0;
    return this;
  }

  public static final int VERSION_FIELD_NUMBER = 6;
  private boolean hasVersion;
  private int version_ = 0;
  public final boolean hasVersion() { return hasVersion; }
  public final int getVersion() { return version_; }

  public final Protocol$ProtoMessage setVersion(int value) {
    hasVersion = true;
    version_ = value;
    return this;
  }
  public final Protocol$ProtoMessage clearVersion() {
    hasVersion = false;
    version_ = 0;
    return this;
  }

  public final Protocol$ProtoMessage clear() {
    clearId();
    clearDimension();
    clearSession();
    clearDevice();
    clearDevicetype();
    clearVersion();
    cachedSize = -1;
    return this;
  }

  /**
   * Requires id, dimension and device to be flagged before their nested checks run, which keeps
   * getDimension() and getDevice() from being null when dereferenced. Dimension, each session and
   * device must then pass their own isInitialized. An empty session list is allowed.
   */
  public final boolean isInitialized() {
    if (!hasId) return false;
    if (!hasDimension) return false;
    if (!hasDevice) return false;
    if (!getDimension().isInitialized()) return false;
    for (Protocol$ProtoMessage$Session element : getSessionList()) {
      if (!element.isInitialized()) return false;
    }
    if (!getDevice().isInitialized()) return false;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStreamMicro output) throws IOException {
    if (hasId()) {
      output.writeString(1, getId());
    }
    if (hasDimension()) {
      output.writeMessage(2, getDimension());
    }
    for (Protocol$ProtoMessage$Session element : getSessionList()) {
      output.writeMessage(3, element);
    }
    if (hasDevice()) {
      output.writeMessage(4, getDevice());
    }
    if (hasDevicetype()) {
      output.writeInt32(5, getDevicetype());
    }
    if (hasVersion()) {
      output.writeInt32(6, getVersion());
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

  @Override
  public final int getSerializedSize() {
    int size = 0;
    if (hasId()) {
      size += CodedOutputStreamMicro.computeStringSize(1, getId());
    }
    if (hasDimension()) {
      size += CodedOutputStreamMicro.computeMessageSize(2, getDimension());
    }
    for (Protocol$ProtoMessage$Session element : getSessionList()) {
      size += CodedOutputStreamMicro.computeMessageSize(3, element);
    }
    if (hasDevice()) {
      size += CodedOutputStreamMicro.computeMessageSize(4, getDevice());
    }
    if (hasDevicetype()) {
      size += CodedOutputStreamMicro.computeInt32Size(5, getDevicetype());
    }
    if (hasVersion()) {
      size += CodedOutputStreamMicro.computeInt32Size(6, getVersion());
    }
    cachedSize = size;
    return size;
  }

  /**
   * Tags 18, 26 and 34 are the nested fields 2, 3 and 4 (wire type 2), tags 40 and 48 are the
   * varint fields 5 and 6, and tag 10 is the id string. Reading stops at tag 0 or when
   * parseUnknownField returns false.
   */
  @Override
  public final Protocol$ProtoMessage mergeFrom(CodedInputStreamMicro input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 10: {
          setId(input.readString());
          break;
        }
        // Each field-2 occurrence is parsed into a brand-new Dimension that replaces the old one.
        // Two dimension fields in the input therefore leave only the second rather than merging
        // them, and field 4 behaves the same way.
        case 18: {
          Protocol$ProtoMessage$Dimension subBuilder = new Protocol$ProtoMessage$Dimension();
          input.readMessage(subBuilder);
          setDimension(subBuilder);
          break;
        }
        // Sessions accumulate: every field-3 occurrence is parsed and appended.
        case 26: {
          Protocol$ProtoMessage$Session subBuilder = new Protocol$ProtoMessage$Session();
          input.readMessage(subBuilder);
          addSession(subBuilder);
          break;
        }
        case 34: {
          Protocol$ProtoMessage$DeviceInfo subBuilder = new Protocol$ProtoMessage$DeviceInfo();
          input.readMessage(subBuilder);
          setDevice(subBuilder);
          break;
        }
        case 40: {
          setDevicetype(input.readInt32());
          break;
        }
        case 48: {
          setVersion(input.readInt32());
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

  /**
   * Creates a fresh instance, fills it via the inherited mergeFrom(byte[]), and casts the result
   * back. Required fields are not checked, so callers that need that check must call
   * isInitialized.
   */
  public static Protocol$ProtoMessage parseFrom(byte[] data) throws IOException {
    return (Protocol$ProtoMessage) new Protocol$ProtoMessage().mergeFrom(data);
  }

  public static Protocol$ProtoMessage parseFrom(CodedInputStreamMicro input) throws IOException {
    return new Protocol$ProtoMessage().mergeFrom(input);
  }
}
