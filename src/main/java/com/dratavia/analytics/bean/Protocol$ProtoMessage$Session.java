/*
 * Encodes one session as a protobuf-micro message: a session id, a repeated list of Event
 * messages, a time, an int32 and two strings. Scalar fields use has-flags raised by setters and
 * dropped by clear methods. The event list starts as a shared empty list that addEvent replaces
 * with an ArrayList. writeTo and getSerializedSize visit the fields in number order and emit each
 * event as its own nested field 2, and mergeFrom parses each nested event into a new object and
 * appends it. isInitialized recurses into every event.
 */
package com.dratavia.analytics.bean;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Protocol$ProtoMessage$Session extends MessageMicro {
  public static final int SESSION_ID_FIELD_NUMBER = 1;
  private boolean hasSessionId;
  private String sessionId_ = "";
  public final boolean hasSessionId() { return hasSessionId; }
  public final String getSessionId() { return sessionId_; }

  public final Protocol$ProtoMessage$Session setSessionId(String value) {
    hasSessionId = true;
    sessionId_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session clearSessionId() {
    hasSessionId = false;
    sessionId_ = "";
    return this;
  }

  public static final int EVENT_FIELD_NUMBER = 2;
  /**
   * Shared immutable empty list until the first addEvent. setEvent cannot grow it and throws while
   * it is still empty.
   */
  private List<Protocol$ProtoMessage$Session$Event> event_ =
    Collections.emptyList();
  /**
   * Hands back the internal list itself, so edits made through it change what is serialized.
   */
  public final List<Protocol$ProtoMessage$Session$Event> getEventList() {
    return event_;
  }

  public final int getEventCount() { return event_.size(); }

  public final Protocol$ProtoMessage$Session$Event getEvent(int index) {
    return event_.get(index);
  }
  public final Protocol$ProtoMessage$Session setEvent(int index, Protocol$ProtoMessage$Session$Event value) {
    if (value == null) {
      throw new NullPointerException();
    }
    event_.set(index, value);
    return this;
  }
  /**
   * Refuses null, swaps an empty list for a new ArrayList, and appends. Events stay in the order
   * they will be written.
   */
  public final Protocol$ProtoMessage$Session addEvent(Protocol$ProtoMessage$Session$Event value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (event_.isEmpty()) {
      event_ = new ArrayList<Protocol$ProtoMessage$Session$Event>();
    }
    event_.add(value);
    return this;
  }

  /**
   * Reassigns the shared empty list instead of clearing the old ArrayList, so a list fetched
   * earlier is left intact.
   */
  public final Protocol$ProtoMessage$Session clearEvent() {
    event_ = Collections.emptyList();
    return this;
  }

  public static final int TIME_FIELD_NUMBER = 3;
  private boolean hasTime;
  private long time_ = 0L;
  public final boolean hasTime() { return hasTime; }
  public final long getTime() { return time_; }

  public final Protocol$ProtoMessage$Session setTime(long value) {
    hasTime = true;
    time_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session clearTime() {
    hasTime = false;
    time_ = 0L;
    return this;
  }

  public static final int NET_TYPE_SESSION_FIELD_NUMBER = 4;
  private boolean hasNetTypeSession;
  private int netTypeSession_ = 0;
  public final boolean hasNetTypeSession() { return hasNetTypeSession; }
  public final int getNetTypeSession() { return netTypeSession_; }

  public final Protocol$ProtoMessage$Session setNetTypeSession(int value) {
    hasNetTypeSession = true;
    netTypeSession_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session clearNetTypeSession() {
    hasNetTypeSession = false;
    netTypeSession_ = 0;
    return this;
  }

  public static final int CITY_FIELD_NUMBER = 5;
  private boolean hasCity;
  private String city_ = "";
  public final boolean hasCity() { return hasCity; }
  public final String getCity() { return city_; }

  public final Protocol$ProtoMessage$Session setCity(String value) {
    hasCity = true;
    city_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session clearCity() {
    hasCity = false;
    city_ = "";
    return this;
  }

  public static final int PROVINCE_FIELD_NUMBER = 6;
  private boolean hasProvince;
  private String province_ = "";
  public final boolean hasProvince() { return hasProvince; }
  public final String getProvince() { return province_; }

  public final Protocol$ProtoMessage$Session setProvince(String value) {
    hasProvince = true;
    province_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Session clearProvince() {
    hasProvince = false;
    province_ = "";
    return this;
  }

  /**
   * Clears every field and sets cachedSize to -1, so the size is measured again on the next
   * getCachedSize.
   */
  public final Protocol$ProtoMessage$Session clear() {
    clearSessionId();
    clearEvent();
    clearTime();
    clearNetTypeSession();
    clearCity();
    clearProvince();
    cachedSize = -1;
    return this;
  }

  /**
   * Needs sessionId flagged and each event to pass its own check, while an empty event list
   * passes. A single event missing leaveTime makes the whole session uninitialized.
   */
  public final boolean isInitialized() {
    if (!hasSessionId) return false;
    for (Protocol$ProtoMessage$Session$Event element : getEventList()) {
      if (!element.isInitialized()) return false;
    }
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStreamMicro output) throws IOException {
    if (hasSessionId()) {
      output.writeString(1, getSessionId());
    }
    for (Protocol$ProtoMessage$Session$Event element : getEventList()) {
      output.writeMessage(2, element);
    }
    if (hasTime()) {
      output.writeInt64(3, getTime());
    }
    if (hasNetTypeSession()) {
      output.writeInt32(4, getNetTypeSession());
    }
    if (hasCity()) {
      output.writeString(5, getCity());
    }
    if (hasProvince()) {
      output.writeString(6, getProvince());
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
   * Sums the same fields writeTo emits and caches the result. Each event adds 1 tag byte, its
   * length varint and its own serialized size.
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;
    if (hasSessionId()) {
      size += CodedOutputStreamMicro.computeStringSize(1, getSessionId());
    }
    for (Protocol$ProtoMessage$Session$Event element : getEventList()) {
      size += CodedOutputStreamMicro.computeMessageSize(2, element);
    }
    if (hasTime()) {
      size += CodedOutputStreamMicro.computeInt64Size(3, getTime());
    }
    if (hasNetTypeSession()) {
      size += CodedOutputStreamMicro.computeInt32Size(4, getNetTypeSession());
    }
    if (hasCity()) {
      size += CodedOutputStreamMicro.computeStringSize(5, getCity());
    }
    if (hasProvince()) {
      size += CodedOutputStreamMicro.computeStringSize(6, getProvince());
    }
    cachedSize = size;
    return size;
  }

  /**
   * Tag 18 is field 2 as a nested message. Tags 24 and 32 are the varint fields 3 and 4 (3<<3|0,
   * 4<<3|0), and tags 10, 42 and 50 are the strings in fields 1, 5 and 6. Parsing ends at tag 0 or
   * when parseUnknownField returns false.
   */
  @Override
  public final Protocol$ProtoMessage$Session mergeFrom(CodedInputStreamMicro input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 10: {
          setSessionId(input.readString());
          break;
        }
        // Each occurrence becomes a new Event appended to the list. The nested event is not
        // checked with isInitialized here.
        case 18: {
          Protocol$ProtoMessage$Session$Event subBuilder = new Protocol$ProtoMessage$Session$Event();
          input.readMessage(subBuilder);
          addEvent(subBuilder);
          break;
        }
        case 24: {
          setTime(input.readInt64());
          break;
        }
        case 32: {
          setNetTypeSession(input.readInt32());
          break;
        }
        case 42: {
          setCity(input.readString());
          break;
        }
        case 50: {
          setProvince(input.readString());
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
   * Fills a fresh instance through the inherited mergeFrom(byte[]) and casts the result back.
   */
  public static Protocol$ProtoMessage$Session parseFrom(byte[] data) throws IOException {
    return (Protocol$ProtoMessage$Session) new Protocol$ProtoMessage$Session().mergeFrom(data);
  }

  public static Protocol$ProtoMessage$Session parseFrom(CodedInputStreamMicro input) throws IOException {
    return new Protocol$ProtoMessage$Session().mergeFrom(input);
  }
}
