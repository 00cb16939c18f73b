/*
 * Models a protobuf-micro message of twelve optional fields, eleven strings plus one int64 at
 * field 8, and serializes it to and from the protobuf wire format. Every field keeps a value plus
 * a has-flag. Setters raise the flag, clear methods drop it and restore the default, and writeTo
 * and getSerializedSize handle only flagged fields, in field-number order. mergeFrom decodes tags
 * into setter calls, so a parsed message carries the same flags as a built one. isInitialized
 * demands the first four fields, and getSerializedSize caches its total in cachedSize for
 * getCachedSize.
 */
package com.dratavia.analytics.bean;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Protocol$ProtoMessage$Dimension extends MessageMicro {
  /**
   * Field 1 is one of the four fields isInitialized requires. The flag, not the string, records
   * presence, so an empty key set through setAppKey still counts.
   */
  public static final int APP_KEY_FIELD_NUMBER = 1;
  private boolean hasAppKey;
  private String appKey_ = "";
  public final boolean hasAppKey() { return hasAppKey; }
  public final String getAppKey() { return appKey_; }

  /**
   * Marks field 1 present and stores the string as given. Returns this for chaining.
   */
  public final Protocol$ProtoMessage$Dimension setAppKey(String value) {
    hasAppKey = true;
    appKey_ = value;
    return this;
  }
  /**
   * Clearing a required field makes isInitialized false again until the field is set.
   */
  public final Protocol$ProtoMessage$Dimension clearAppKey() {
    hasAppKey = false;
    appKey_ = "";
    return this;
  }

  public static final int APP_VERSION_FIELD_NUMBER = 2;
  private boolean hasAppVersion;
  private String appVersion_ = "";
  public final boolean hasAppVersion() { return hasAppVersion; }
  public final String getAppVersion() { return appVersion_; }

  public final Protocol$ProtoMessage$Dimension setAppVersion(String value) {
    hasAppVersion = true;
    appVersion_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearAppVersion() {
    hasAppVersion = false;
    appVersion_ = "";
    return this;
  }

  /**
   * Field 3 is required by isInitialized, like fields 1, 2 and 4.
   */
  public static final int CHANNEL_NO_FIELD_NUMBER = 3;
  private boolean hasChannelNo;
  private String channelNo_ = "";
  public final boolean hasChannelNo() { return hasChannelNo; }
  public final String getChannelNo() { return channelNo_; }

  public final Protocol$ProtoMessage$Dimension setChannelNo(String value) {
    hasChannelNo = true;
    channelNo_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearChannelNo() {
    hasChannelNo = false;
    channelNo_ = "";
    return this;
  }

  public static final int MOBILES_FIELD_NUMBER = 4;
  private boolean hasMobiles;
  private String mobiles_ = "";
  public final boolean hasMobiles() { return hasMobiles; }
  public final String getMobiles() { return mobiles_; }

  public final Protocol$ProtoMessage$Dimension setMobiles(String value) {
    hasMobiles = true;
    mobiles_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearMobiles() {
    hasMobiles = false;
    mobiles_ = "";
    return this;
  }

  public static final int PT_U_ID_FIELD_NUMBER = 5;
  private boolean hasPtUId;
  private String ptUId_ = "";
  public final boolean hasPtUId() { return hasPtUId; }
  public final String getPtUId() { return ptUId_; }

  public final Protocol$ProtoMessage$Dimension setPtUId(String value) {
    hasPtUId = true;
    ptUId_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearPtUId() {
    hasPtUId = false;
    ptUId_ = "";
    return this;
  }

  public static final int PT_TOKEN_FIELD_NUMBER = 6;
  private boolean hasPtToken;
  private String ptToken_ = "";
  public final boolean hasPtToken() { return hasPtToken; }
  public final String getPtToken() { return ptToken_; }

  public final Protocol$ProtoMessage$Dimension setPtToken(String value) {
    hasPtToken = true;
    ptToken_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearPtToken() {
    hasPtToken = false;
    ptToken_ = "";
    return this;
  }

  public static final int IP_FIELD_NUMBER = 7;
  private boolean hasIp;
  private String ip_ = "";
  public final boolean hasIp() { return hasIp; }
  public final String getIp() { return ip_; }

  public final Protocol$ProtoMessage$Dimension setIp(String value) {
    hasIp = true;
    ip_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearIp() {
    hasIp = false;
    ip_ = "";
    return this;
  }

  /**
   * Field 8 is the only numeric field here and travels as an int64 varint, not a string. An
   * explicit 0 is told apart from an unset value only by hasCTime.
   */
  public static final int C_TIME_FIELD_NUMBER = 8;
  private boolean hasCTime;
  private long cTime_ = 0L;
  public final boolean hasCTime() { return hasCTime; }
  public final long getCTime() { return cTime_; }

  /**
   * Marks field 8 present, so writeTo emits it even when the value is 0.
   */
  public final Protocol$ProtoMessage$Dimension setCTime(long value) {
    hasCTime = true;
    cTime_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearCTime() {
    hasCTime = false;
    cTime_ = 0L;
    return this;
  }

  public static final int U_ID_FIELD_NUMBER = 9;
  private boolean hasUId;
  private String uId_ = "";
  public final boolean hasUId() { return hasUId; }
  public final String getUId() { return uId_; }

  public final Protocol$ProtoMessage$Dimension setUId(String value) {
    hasUId = true;
    uId_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearUId() {
    hasUId = false;
    uId_ = "";
    return this;
  }

  public static final int UUID_FIELD_NUMBER = 10;
  private boolean hasUuid;
  private String uuid_ = "";
  public final boolean hasUuid() { return hasUuid; }
  public final String getUuid() { return uuid_; }

  public final Protocol$ProtoMessage$Dimension setUuid(String value) {
    hasUuid = true;
    uuid_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearUuid() {
    hasUuid = false;
    uuid_ = "";
    return this;
  }

  public static final int ANDROIDID_FIELD_NUMBER = 11;
  private boolean hasAndroidid;
  private String androidid_ = "";
  public final boolean hasAndroidid() { return hasAndroidid; }
  public final String getAndroidid() { return androidid_; }

  public final Protocol$ProtoMessage$Dimension setAndroidid(String value) {
    hasAndroidid = true;
    androidid_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearAndroidid() {
    hasAndroidid = false;
    androidid_ = "";
    return this;
  }

  public static final int PTCID_FIELD_NUMBER = 12;
  private boolean hasPtcid;
  private String ptcid_ = "";
  public final boolean hasPtcid() { return hasPtcid; }
  public final String getPtcid() { return ptcid_; }

  public final Protocol$ProtoMessage$Dimension setPtcid(String value) {
    hasPtcid = true;
    ptcid_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$Dimension clearPtcid() {
    hasPtcid = false;
    ptcid_ = "";
    return this;
  }

  /**
   * Runs each field's clear method and sets cachedSize to -1. The next getCachedSize then
   * remeasures rather than returning a size from before the reset.
   */
  public final Protocol$ProtoMessage$Dimension clear() {
    clearAppKey();
    clearAppVersion();
    clearChannelNo();
    clearMobiles();
    clearPtUId();
    clearPtToken();
    clearIp();
    clearCTime();
    clearUId();
    clearUuid();
    clearAndroidid();
    clearPtcid();
    cachedSize = -1;
    return this;
  }

  /**
   * Returns true only when appKey, appVersion, channelNo and mobiles (fields 1 to 4) are all
   * flagged, whatever their values. Fields 5 to 12 are optional. A message with only fields 1, 2
   * and 3 set fails at the mobiles check.
   */
  public final boolean isInitialized() {
    if (!hasAppKey) return false;
    if (!hasAppVersion) return false;
    if (!hasChannelNo) return false;
    if (!hasMobiles) return false;
    return true;
  }

  /**
   * Emits present fields in order 1 to 12. Field 8 goes through writeInt64 and all the rest are
   * written as strings. The numbers here must agree with the *_FIELD_NUMBER constants and with the
   * tags mergeFrom accepts.
   */
  @Override
  public final void writeTo(CodedOutputStreamMicro output) throws IOException {
    if (hasAppKey()) {
      output.writeString(1, getAppKey());
    }
    if (hasAppVersion()) {
      output.writeString(2, getAppVersion());
    }
    if (hasChannelNo()) {
      output.writeString(3, getChannelNo());
    }
    if (hasMobiles()) {
      output.writeString(4, getMobiles());
    }
    if (hasPtUId()) {
      output.writeString(5, getPtUId());
    }
    if (hasPtToken()) {
      output.writeString(6, getPtToken());
    }
    if (hasIp()) {
      output.writeString(7, getIp());
    }
    if (hasCTime()) {
      output.writeInt64(8, getCTime());
    }
    if (hasUId()) {
      output.writeString(9, getUId());
    }
    if (hasUuid()) {
      output.writeString(10, getUuid());
    }
    if (hasAndroidid()) {
      output.writeString(11, getAndroidid());
    }
    if (hasPtcid()) {
      output.writeString(12, getPtcid());
    }
  }

  /**
   * Size stored by the latest getSerializedSize. It is -1 until measured and again after clear,
   * and setters leave it unchanged.
   */
  private int cachedSize = -1;
  @Override
  public final int getCachedSize() {
    if (cachedSize < 0) {
      getSerializedSize();
    }
    return cachedSize;
  }

  /**
   * Adds the tag and payload bytes of each present field, mirroring writeTo, and caches the sum.
   * For example, appKey "ab" gives 1 + 1 + 2 = 4 bytes and cTime 100 gives 1 tag byte plus 1
   * varint byte = 2, so a message with just these two fields measures 6.
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;
    if (hasAppKey()) {
      size += CodedOutputStreamMicro.computeStringSize(1, getAppKey());
    }
    if (hasAppVersion()) {
      size += CodedOutputStreamMicro.computeStringSize(2, getAppVersion());
    }
    if (hasChannelNo()) {
      size += CodedOutputStreamMicro.computeStringSize(3, getChannelNo());
    }
    if (hasMobiles()) {
      size += CodedOutputStreamMicro.computeStringSize(4, getMobiles());
    }
    if (hasPtUId()) {
      size += CodedOutputStreamMicro.computeStringSize(5, getPtUId());
    }
    if (hasPtToken()) {
      size += CodedOutputStreamMicro.computeStringSize(6, getPtToken());
    }
    if (hasIp()) {
      size += CodedOutputStreamMicro.computeStringSize(7, getIp());
    }
    if (hasCTime()) {
      size += CodedOutputStreamMicro.computeInt64Size(8, getCTime());
    }
    if (hasUId()) {
      size += CodedOutputStreamMicro.computeStringSize(9, getUId());
    }
    if (hasUuid()) {
      size += CodedOutputStreamMicro.computeStringSize(10, getUuid());
    }
    if (hasAndroidid()) {
      size += CodedOutputStreamMicro.computeStringSize(11, getAndroidid());
    }
    if (hasPtcid()) {
      size += CodedOutputStreamMicro.computeStringSize(12, getPtcid());
    }
    cachedSize = size;
    return size;
  }

  /**
   * Loops on readTag until 0 marks the end of input. Tags are (field << 3) | wire type. Tags 10 to
   * 58 and 74 to 98 are the string fields 1–7 and 9–12 (wire type 2), while 64 is field 8 as a
   * varint (8<<3|0). A repeated occurrence of a field overwrites the earlier one.
   */
  @Override
  public final Protocol$ProtoMessage$Dimension mergeFrom(CodedInputStreamMicro input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 10: {
          setAppKey(input.readString());
          break;
        }
        case 18: {
          setAppVersion(input.readString());
          break;
        }
        case 26: {
          setChannelNo(input.readString());
          break;
        }
        case 34: {
          setMobiles(input.readString());
          break;
        }
        case 42: {
          setPtUId(input.readString());
          break;
        }
        case 50: {
          setPtToken(input.readString());
          break;
        }
        case 58: {
          setIp(input.readString());
          break;
        }
        // This is the only varint case here. A cTime sent with a different wire type produces a
        // different tag and falls through to parseUnknownField instead.
        case 64: {
          setCTime(input.readInt64());
          break;
        }
        case 74: {
          setUId(input.readString());
          break;
        }
        case 82: {
          setUuid(input.readString());
          break;
        }
        case 90: {
          setAndroidid(input.readString());
          break;
        }
        case 98: {
          setPtcid(input.readString());
          break;
        }
        // Any other tag is handed to parseUnknownField. When it reports false, parsing stops and
        // the partly filled message is returned.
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
   * Builds a fresh instance, fills it through the inherited mergeFrom(byte[]) and casts the result
   * back. isInitialized is not checked.
   */
  public static Protocol$ProtoMessage$Dimension parseFrom(byte[] data) throws IOException {
    return (Protocol$ProtoMessage$Dimension) new Protocol$ProtoMessage$Dimension().mergeFrom(data);
  }

  /**
   * Parses from a stream into a new instance, with no required-field check.
   */
  public static Protocol$ProtoMessage$Dimension parseFrom(CodedInputStreamMicro input) throws IOException {
    return new Protocol$ProtoMessage$Dimension().mergeFrom(input);
  }
}
