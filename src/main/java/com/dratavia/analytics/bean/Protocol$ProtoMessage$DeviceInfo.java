/*
 * Holds one protobuf-micro message of ten optional fields, one int32 and nine strings, and
 * converts it to and from the protobuf wire format. Each field pairs a value with a has-flag.
 * Setters raise the flag, clear methods drop it and restore the default, and only flagged fields
 * are counted by getSerializedSize and emitted by writeTo, in field-number order. mergeFrom reads
 * tags until the input ends and sends each known tag to the matching setter, so parsing is just a
 * run of setter calls. getSerializedSize stores its total in cachedSize, which getCachedSize
 * reuses until clear resets it.
 */
package com.dratavia.analytics.bean;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/*
 * 客户端设备信息
 */
public final class Protocol$ProtoMessage$DeviceInfo extends MessageMicro {
  /**
   * Field number 1 on the wire. The has-flag below tells an explicit 0 apart from an unset field,
   * since both leave sysType_ at 0.
   */
  public static final int SYS_TYPE_FIELD_NUMBER = 1;
  private boolean hasSysType;
  private int sysType_ = 0;
  public final boolean hasSysType() { return hasSysType; }
  public final int getSysType() { return sysType_; }

  /**
   * Sets the value and raises the flag, so the field is written even when the value equals the
   * default 0. Returns this so setters can be chained.
   */
  public final Protocol$ProtoMessage$DeviceInfo setSysType(int value) {
    hasSysType = true;
    sysType_ = value;
    return this;
  }
  /**
   * Drops the flag so writeTo and getSerializedSize skip field 1, and restores the default that
   * getSysType returns when the field is unset.
   */
  public final Protocol$ProtoMessage$DeviceInfo clearSysType() {
    hasSysType = false;
    sysType_ = 0;
    return this;
  }

  public static final int SYS_VERSION_FIELD_NUMBER = 2;
  private boolean hasSysVersion;
  private String sysVersion_ = "";
  public final boolean hasSysVersion() { return hasSysVersion; }
  public final String getSysVersion() { return sysVersion_; }

  /**
   * Stores the given string as is and marks field 2 present, so an empty string is still written
   * as a zero-length field.
   */
  public final Protocol$ProtoMessage$DeviceInfo setSysVersion(String value) {
    hasSysVersion = true;
    sysVersion_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$DeviceInfo clearSysVersion() {
    hasSysVersion = false;
    sysVersion_ = "";
    return this;
  }

  public static final int VENDOR_FIELD_NUMBER = 3;
  private boolean hasVendor;
  private String vendor_ = "";
  public final boolean hasVendor() { return hasVendor; }
  public final String getVendor() { return vendor_; }

  public final Protocol$ProtoMessage$DeviceInfo setVendor(String value) {
    hasVendor = true;
    vendor_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$DeviceInfo clearVendor() {
    hasVendor = false;
    vendor_ = "";
    return this;
  }

  public static final int SUBTYPE_FIELD_NUMBER = 4;
  private boolean hasSubtype;
  private String subtype_ = "";
  public final boolean hasSubtype() { return hasSubtype; }
  public final String getSubtype() { return subtype_; }

  public final Protocol$ProtoMessage$DeviceInfo setSubtype(String value) {
    hasSubtype = true;
    subtype_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$DeviceInfo clearSubtype() {
    hasSubtype = false;
    subtype_ = "";
    return this;
  }

  public static final int MAC_FIELD_NUMBER = 5;
  private boolean hasMac;
  private String mac_ = "";
  public final boolean hasMac() { return hasMac; }
  public final String getMac() { return mac_; }

  public final Protocol$ProtoMessage$DeviceInfo setMac(String value) {
    hasMac = true;
    mac_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$DeviceInfo clearMac() {
    hasMac = false;
    mac_ = "";
    return this;
  }

  public static final int IMSI_FIELD_NUMBER = 6;
  private boolean hasImsi;
  private String imsi_ = "";
  public final boolean hasImsi() { return hasImsi; }
  public final String getImsi() { return imsi_; }

  public final Protocol$ProtoMessage$DeviceInfo setImsi(String value) {
    hasImsi = true;
    imsi_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$DeviceInfo clearImsi() {
    hasImsi = false;
    imsi_ = "";
    return this;
  }

  public static final int SCREEN_FIELD_NUMBER = 7;
  private boolean hasScreen;
  private String screen_ = "";
  public final boolean hasScreen() { return hasScreen; }
  public final String getScreen() { return screen_; }

  public final Protocol$ProtoMessage$DeviceInfo setScreen(String value) {
    hasScreen = true;
    screen_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$DeviceInfo clearScreen() {
    hasScreen = false;
    screen_ = "";
    return this;
  }

  public static final int IMEI_FIELD_NUMBER = 8;
  private boolean hasImei;
  private String imei_ = "";
  public final boolean hasImei() { return hasImei; }
  public final String getImei() { return imei_; }

  public final Protocol$ProtoMessage$DeviceInfo setImei(String value) {
    hasImei = true;
    imei_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$DeviceInfo clearImei() {
    hasImei = false;
    imei_ = "";
    return this;
  }

  public static final int DEVNO_FIELD_NUMBER = 9;
  private boolean hasDevno;
  private String devno_ = "";
  public final boolean hasDevno() { return hasDevno; }
  public final String getDevno() { return devno_; }

  public final Protocol$ProtoMessage$DeviceInfo setDevno(String value) {
    hasDevno = true;
    devno_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$DeviceInfo clearDevno() {
    hasDevno = false;
    devno_ = "";
    return this;
  }

  public static final int ADR_ID_FIELD_NUMBER = 10;
  private boolean hasAdrId;
  private String adrId_ = "";
  public final boolean hasAdrId() { return hasAdrId; }
  public final String getAdrId() { return adrId_; }

  public final Protocol$ProtoMessage$DeviceInfo setAdrId(String value) {
    hasAdrId = true;
    adrId_ = value;
    return this;
  }
  public final Protocol$ProtoMessage$DeviceInfo clearAdrId() {
    hasAdrId = false;
    adrId_ = "";
    return this;
  }

  /**
   * Resets every field through its clear method and sets cachedSize to -1, so the next
   * getCachedSize recomputes the size instead of returning the one measured before the reset.
   */
  public final Protocol$ProtoMessage$DeviceInfo clear() {
    clearSysType();
    clearSysVersion();
    clearVendor();
    clearSubtype();
    clearMac();
    clearImsi();
    clearScreen();
    clearImei();
    clearDevno();
    clearAdrId();
    cachedSize = -1;
    return this;
  }

  /**
   * Only sysType (field 1) is required. A message holding nothing else is still initialized, while
   * one with every string set but no sysType is not. mergeFrom does not call this, so parsed
   * messages are not checked here.
   */
  public final boolean isInitialized() {
    if (!hasSysType) return false;
    return true;
  }

  /**
   * Writes each present field as a tag plus a value, in ascending field order 1 to 10. The field
   * numbers passed here must match SYS_TYPE_FIELD_NUMBER and the other constants, and the tags
   * accepted in mergeFrom.
   */
  @Override
  public final void writeTo(CodedOutputStreamMicro output) throws IOException {
    if (hasSysType()) {
      output.writeInt32(1, getSysType());
    }
    if (hasSysVersion()) {
      output.writeString(2, getSysVersion());
    }
    if (hasVendor()) {
      output.writeString(3, getVendor());
    }
    if (hasSubtype()) {
      output.writeString(4, getSubtype());
    }
    if (hasMac()) {
      output.writeString(5, getMac());
    }
    if (hasImsi()) {
      output.writeString(6, getImsi());
    }
    if (hasScreen()) {
      output.writeString(7, getScreen());
    }
    if (hasImei()) {
      output.writeString(8, getImei());
    }
    if (hasDevno()) {
      output.writeString(9, getDevno());
    }
    if (hasAdrId()) {
      output.writeString(10, getAdrId());
    }
  }

  /**
   * Byte size from the last getSerializedSize call, where -1 means not yet measured. Setters do
   * not touch it, so it reflects the field values at the time of that call.
   */
  private int cachedSize = -1;
  /**
   * Returns the stored size, computing it first only while cachedSize is still negative.
   */
  @Override
  public final int getCachedSize() {
    if (cachedSize < 0) {
      getSerializedSize();
    }
    return cachedSize;
  }

  /**
   * Sums the tag and payload bytes of each present field, matching what writeTo emits, then caches
   * the total. For example, sysType 5 alone gives 2 bytes (one tag byte for field 1 and one varint
   * byte), and sysVersion "9.0" adds 5 (tag, length and three UTF-8 bytes).
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;
    if (hasSysType()) {
      size += CodedOutputStreamMicro.computeInt32Size(1, getSysType());
    }
    if (hasSysVersion()) {
      size += CodedOutputStreamMicro.computeStringSize(2, getSysVersion());
    }
    if (hasVendor()) {
      size += CodedOutputStreamMicro.computeStringSize(3, getVendor());
    }
    if (hasSubtype()) {
      size += CodedOutputStreamMicro.computeStringSize(4, getSubtype());
    }
    if (hasMac()) {
      size += CodedOutputStreamMicro.computeStringSize(5, getMac());
    }
    if (hasImsi()) {
      size += CodedOutputStreamMicro.computeStringSize(6, getImsi());
    }
    if (hasScreen()) {
      size += CodedOutputStreamMicro.computeStringSize(7, getScreen());
    }
    if (hasImei()) {
      size += CodedOutputStreamMicro.computeStringSize(8, getImei());
    }
    if (hasDevno()) {
      size += CodedOutputStreamMicro.computeStringSize(9, getDevno());
    }
    if (hasAdrId()) {
      size += CodedOutputStreamMicro.computeStringSize(10, getAdrId());
    }
    cachedSize = size;
    return size;
  }

  /**
   * Reads until readTag returns 0 at the end of input. Each tag is (field number << 3) | wire
   * type, so 8 is field 1 as a varint, and 18 through 82 are fields 2 to 10 as length-delimited
   * strings (2<<3|2 = 18, 10<<3|2 = 82). A field seen twice keeps its last value.
   */
  @Override
  public final Protocol$ProtoMessage$DeviceInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 8: {
          setSysType(input.readInt32());
          break;
        }
        case 18: {
          setSysVersion(input.readString());
          break;
        }
        case 26: {
          setVendor(input.readString());
          break;
        }
        case 34: {
          setSubtype(input.readString());
          break;
        }
        case 42: {
          setMac(input.readString());
          break;
        }
        case 50: {
          setImsi(input.readString());
          break;
        }
        case 58: {
          setScreen(input.readString());
          break;
        }
        case 66: {
          setImei(input.readString());
          break;
        }
        case 74: {
          setDevno(input.readString());
          break;
        }
        case 82: {
          setAdrId(input.readString());
          break;
        }
        // Unknown tags go to parseUnknownField. A false result ends parsing and returns the
        // message built so far.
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
   * Parses a byte array through the inherited mergeFrom(byte[]) on a fresh instance and casts the
   * result back to this type.
   */
  public static Protocol$ProtoMessage$DeviceInfo parseFrom(byte[] data) throws IOException {
    return (Protocol$ProtoMessage$DeviceInfo) new Protocol$ProtoMessage$DeviceInfo().mergeFrom(data);
  }

  /**
   * Parses from an existing stream into a fresh instance. Reading continues until the stream ends
   * or parseUnknownField signals a stop.
   */
  public static Protocol$ProtoMessage$DeviceInfo parseFrom(CodedInputStreamMicro input) throws IOException {
    return new Protocol$ProtoMessage$DeviceInfo().mergeFrom(input);
  }
}
