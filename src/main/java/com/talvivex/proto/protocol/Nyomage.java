package com.talvivex.proto.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.talvivex.proto.incomingnyom.EventsOuterClass;
import com.talvivex.proto.incomingnyom.LocationOuterClass;
import com.talvivex.proto.incomingnyom.StatusOuterClass;

import java.util.List;

/**
 * Protobuf type {@code Nyomage}
 */
public  final class Nyomage extends
    GeneratedMessageLite<
        Nyomage, Nyomage.Builder> implements
    // @@protoc_insertion_point(message_implements:Nyomage)
    NyomageOrBuilder {
  private Nyomage() {
    nativeId_ = "";
    location_ = emptyProtobufList();
    status_ = emptyProtobufList();
    events_ = emptyProtobufList();
    secret_ = "";
  }
  public static final int SEQNUM_FIELD_NUMBER = 1;
  private int seqNum_;
  /**
   * @return The seqNum.
   */
  @java.lang.Override
  public int getSeqNum() {
    return seqNum_;
  }
  /**
   * @param value The seqNum to set.
   */
  private void setSeqNum(int value) {
    
    seqNum_ = value;
  }
  private void clearSeqNum() {

    seqNum_ = 0;
  }

  public static final int NATIVEID_FIELD_NUMBER = 2;
  private String nativeId_;
  /**
   * @return The nativeId.
   */
  @java.lang.Override
  public String getNativeId() {
    return nativeId_;
  }
  /**
   * @return The bytes for nativeId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNativeIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(nativeId_);
  }
  /**
   * @param value The nativeId to set.
   */
  private void setNativeId(
      String value) {
    value.getClass();

    nativeId_ = value;
  }
  private void clearNativeId() {

    nativeId_ = getDefaultInstance().getNativeId();
  }
  /**
   * @param value The bytes for nativeId to set.
   */
  private void setNativeIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    nativeId_ = value.toStringUtf8();

  }

  public static final int LOCATION_FIELD_NUMBER = 3;
  private Internal.ProtobufList<LocationOuterClass.Location> location_;
  /**
   * <code>repeated .Location location = 3;</code>
   */
  @java.lang.Override
  public List<LocationOuterClass.Location> getLocationList() {
    return location_;
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  public List<? extends LocationOuterClass.LocationOrBuilder>
      getLocationOrBuilderList() {
    return location_;
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  @java.lang.Override
  public int getLocationCount() {
    return location_.size();
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  @java.lang.Override
  public LocationOuterClass.Location getLocation(int index) {
    return location_.get(index);
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  public LocationOuterClass.LocationOrBuilder getLocationOrBuilder(
      int index) {
    return location_.get(index);
  }
  private void ensureLocationIsMutable() {
    Internal.ProtobufList<LocationOuterClass.Location> tmp = location_;
     if (!tmp.isModifiable()) {
        location_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  private void setLocation(
      int index, LocationOuterClass.Location value) {
    value.getClass();
  ensureLocationIsMutable();
    location_.set(index, value);
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  private void addLocation(LocationOuterClass.Location value) {
    value.getClass();
  ensureLocationIsMutable();
    location_.add(value);
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  private void addLocation(
      int index, LocationOuterClass.Location value) {
    value.getClass();
  ensureLocationIsMutable();
    location_.add(index, value);
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  private void addAllLocation(
      Iterable<? extends LocationOuterClass.Location> values) {
    ensureLocationIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, location_);
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  private void clearLocation() {
    location_ = emptyProtobufList();
  }
  /**
   * <code>repeated .Location location = 3;</code>
   */
  private void removeLocation(int index) {
    ensureLocationIsMutable();
    location_.remove(index);
  }

  public static final int STATUS_FIELD_NUMBER = 4;
  private Internal.ProtobufList<StatusOuterClass.Status> status_;
  /**
   * <code>repeated .Status status = 4;</code>
   */
  @java.lang.Override
  public List<StatusOuterClass.Status> getStatusList() {
    return status_;
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  public List<? extends StatusOuterClass.StatusOrBuilder>
      getStatusOrBuilderList() {
    return status_;
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  @java.lang.Override
  public int getStatusCount() {
    return status_.size();
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  @java.lang.Override
  public StatusOuterClass.Status getStatus(int index) {
    return status_.get(index);
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  public StatusOuterClass.StatusOrBuilder getStatusOrBuilder(
      int index) {
    return status_.get(index);
  }
  private void ensureStatusIsMutable() {
    Internal.ProtobufList<StatusOuterClass.Status> tmp = status_;
     if (!tmp.isModifiable()) {
        status_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  private void setStatus(
      int index, StatusOuterClass.Status value) {
    value.getClass();
  ensureStatusIsMutable();
    status_.set(index, value);
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  private void addStatus(StatusOuterClass.Status value) {
    value.getClass();
  ensureStatusIsMutable();
    status_.add(value);
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  private void addStatus(
      int index, StatusOuterClass.Status value) {
    value.getClass();
  ensureStatusIsMutable();
    status_.add(index, value);
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  private void addAllStatus(
      Iterable<? extends StatusOuterClass.Status> values) {
    ensureStatusIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, status_);
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  private void clearStatus() {
    status_ = emptyProtobufList();
  }
  /**
   * <code>repeated .Status status = 4;</code>
   */
  private void removeStatus(int index) {
    ensureStatusIsMutable();
    status_.remove(index);
  }

  public static final int EVENTS_FIELD_NUMBER = 5;
  private Internal.ProtobufList<EventsOuterClass.Events> events_;
  /**
   * <code>repeated .Events events = 5;</code>
   */
  @java.lang.Override
  public List<EventsOuterClass.Events> getEventsList() {
    return events_;
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  public List<? extends EventsOuterClass.EventsOrBuilder>
      getEventsOrBuilderList() {
    return events_;
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  @java.lang.Override
  public int getEventsCount() {
    return events_.size();
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  @java.lang.Override
  public EventsOuterClass.Events getEvents(int index) {
    return events_.get(index);
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  public EventsOuterClass.EventsOrBuilder getEventsOrBuilder(
      int index) {
    return events_.get(index);
  }
  private void ensureEventsIsMutable() {
    Internal.ProtobufList<EventsOuterClass.Events> tmp = events_;
     if (!tmp.isModifiable()) {
        events_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  private void setEvents(
      int index, EventsOuterClass.Events value) {
    value.getClass();
  ensureEventsIsMutable();
    events_.set(index, value);
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  private void addEvents(EventsOuterClass.Events value) {
    value.getClass();
  ensureEventsIsMutable();
    events_.add(value);
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  private void addEvents(
      int index, EventsOuterClass.Events value) {
    value.getClass();
  ensureEventsIsMutable();
    events_.add(index, value);
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  private void addAllEvents(
      Iterable<? extends EventsOuterClass.Events> values) {
    ensureEventsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, events_);
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  private void clearEvents() {
    events_ = emptyProtobufList();
  }
  /**
   * <code>repeated .Events events = 5;</code>
   */
  private void removeEvents(int index) {
    ensureEventsIsMutable();
    events_.remove(index);
  }

  public static final int SECRET_FIELD_NUMBER = 6;
  private String secret_;
  /**
   * <code>string secret = 6;</code>
   * @return The secret.
   */
  @java.lang.Override
  public String getSecret() {
    return secret_;
  }
  /**
   * <code>string secret = 6;</code>
   * @return The bytes for secret.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSecretBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(secret_);
  }
  /**
   * <code>string secret = 6;</code>
   * @param value The secret to set.
   */
  private void setSecret(
      String value) {
    value.getClass();

    secret_ = value;
  }
  /**
   * <code>string secret = 6;</code>
   */
  private void clearSecret() {

    secret_ = getDefaultInstance().getSecret();
  }
  /**
   * <code>string secret = 6;</code>
   * @param value The bytes for secret to set.
   */
  private void setSecretBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    secret_ = value.toStringUtf8();

  }

  public static final int PRIORITY_FIELD_NUMBER = 7;
  private boolean priority_;
  /**
   * <code>bool priority = 7;</code>
   * @return The priority.
   */
  @java.lang.Override
  public boolean getPriority() {
    return priority_;
  }
  /**
   * <code>bool priority = 7;</code>
   * @param value The priority to set.
   */
  private void setPriority(boolean value) {
    
    priority_ = value;
  }
  /**
   * <code>bool priority = 7;</code>
   */
  private void clearPriority() {

    priority_ = false;
  }

  public static Nyomage parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Nyomage parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Nyomage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Nyomage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Nyomage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Nyomage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Nyomage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Nyomage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Nyomage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Nyomage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Nyomage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Nyomage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Nyomage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code Nyomage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Nyomage, Builder> implements
      // @@protoc_insertion_point(builder_implements:Nyomage)
      NyomageOrBuilder {
    // Construct using com.talvivex.proto.protocol.Nyomage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The seqNum.
     */
    @java.lang.Override
    public int getSeqNum() {
      return instance.getSeqNum();
    }
    /**
     * @param value The seqNum to set.
     * @return This builder for chaining.
     */
    public Builder setSeqNum(int value) {
      copyOnWrite();
      instance.setSeqNum(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSeqNum() {
      copyOnWrite();
      instance.clearSeqNum();
      return this;
    }

    /**
     * @return The nativeId.
     */
    @java.lang.Override
    public String getNativeId() {
      return instance.getNativeId();
    }
    /**
     * @return The bytes for nativeId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNativeIdBytes() {
      return instance.getNativeIdBytes();
    }
    /**
     * @param value The nativeId to set.
     * @return This builder for chaining.
     */
    public Builder setNativeId(
        String value) {
      copyOnWrite();
      instance.setNativeId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearNativeId() {
      copyOnWrite();
      instance.clearNativeId();
      return this;
    }
    /**
     * @param value The bytes for nativeId to set.
     * @return This builder for chaining.
     */
    public Builder setNativeIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNativeIdBytes(value);
      return this;
    }

    /**
     * <code>repeated .Location location = 3;</code>
     */
    @java.lang.Override
    public List<LocationOuterClass.Location> getLocationList() {
      return java.util.Collections.unmodifiableList(
          instance.getLocationList());
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    @java.lang.Override
    public int getLocationCount() {
      return instance.getLocationCount();
    }/**
     * <code>repeated .Location location = 3;</code>
     */
    @java.lang.Override
    public LocationOuterClass.Location getLocation(int index) {
      return instance.getLocation(index);
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    public Builder setLocation(
        int index, LocationOuterClass.Location value) {
      copyOnWrite();
      instance.setLocation(index, value);
      return this;
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    public Builder setLocation(
        int index, LocationOuterClass.Location.Builder builderForValue) {
      copyOnWrite();
      instance.setLocation(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    public Builder addLocation(LocationOuterClass.Location value) {
      copyOnWrite();
      instance.addLocation(value);
      return this;
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    public Builder addLocation(
        int index, LocationOuterClass.Location value) {
      copyOnWrite();
      instance.addLocation(index, value);
      return this;
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    public Builder addLocation(
        LocationOuterClass.Location.Builder builderForValue) {
      copyOnWrite();
      instance.addLocation(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    public Builder addLocation(
        int index, LocationOuterClass.Location.Builder builderForValue) {
      copyOnWrite();
      instance.addLocation(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    public Builder addAllLocation(
        Iterable<? extends LocationOuterClass.Location> values) {
      copyOnWrite();
      instance.addAllLocation(values);
      return this;
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    public Builder clearLocation() {
      copyOnWrite();
      instance.clearLocation();
      return this;
    }
    /**
     * <code>repeated .Location location = 3;</code>
     */
    public Builder removeLocation(int index) {
      copyOnWrite();
      instance.removeLocation(index);
      return this;
    }

    /**
     * <code>repeated .Status status = 4;</code>
     */
    @java.lang.Override
    public List<StatusOuterClass.Status> getStatusList() {
      return java.util.Collections.unmodifiableList(
          instance.getStatusList());
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    @java.lang.Override
    public int getStatusCount() {
      return instance.getStatusCount();
    }/**
     * <code>repeated .Status status = 4;</code>
     */
    @java.lang.Override
    public StatusOuterClass.Status getStatus(int index) {
      return instance.getStatus(index);
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    public Builder setStatus(
        int index, StatusOuterClass.Status value) {
      copyOnWrite();
      instance.setStatus(index, value);
      return this;
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    public Builder setStatus(
        int index, StatusOuterClass.Status.Builder builderForValue) {
      copyOnWrite();
      instance.setStatus(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    public Builder addStatus(StatusOuterClass.Status value) {
      copyOnWrite();
      instance.addStatus(value);
      return this;
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    public Builder addStatus(
        int index, StatusOuterClass.Status value) {
      copyOnWrite();
      instance.addStatus(index, value);
      return this;
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    public Builder addStatus(
        StatusOuterClass.Status.Builder builderForValue) {
      copyOnWrite();
      instance.addStatus(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    public Builder addStatus(
        int index, StatusOuterClass.Status.Builder builderForValue) {
      copyOnWrite();
      instance.addStatus(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    public Builder addAllStatus(
        Iterable<? extends StatusOuterClass.Status> values) {
      copyOnWrite();
      instance.addAllStatus(values);
      return this;
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    public Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
      return this;
    }
    /**
     * <code>repeated .Status status = 4;</code>
     */
    public Builder removeStatus(int index) {
      copyOnWrite();
      instance.removeStatus(index);
      return this;
    }

    /**
     * <code>repeated .Events events = 5;</code>
     */
    @java.lang.Override
    public List<EventsOuterClass.Events> getEventsList() {
      return java.util.Collections.unmodifiableList(
          instance.getEventsList());
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    @java.lang.Override
    public int getEventsCount() {
      return instance.getEventsCount();
    }/**
     * <code>repeated .Events events = 5;</code>
     */
    @java.lang.Override
    public EventsOuterClass.Events getEvents(int index) {
      return instance.getEvents(index);
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    public Builder setEvents(
        int index, EventsOuterClass.Events value) {
      copyOnWrite();
      instance.setEvents(index, value);
      return this;
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    public Builder setEvents(
        int index, EventsOuterClass.Events.Builder builderForValue) {
      copyOnWrite();
      instance.setEvents(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    public Builder addEvents(EventsOuterClass.Events value) {
      copyOnWrite();
      instance.addEvents(value);
      return this;
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    public Builder addEvents(
        int index, EventsOuterClass.Events value) {
      copyOnWrite();
      instance.addEvents(index, value);
      return this;
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    public Builder addEvents(
        EventsOuterClass.Events.Builder builderForValue) {
      copyOnWrite();
      instance.addEvents(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    public Builder addEvents(
        int index, EventsOuterClass.Events.Builder builderForValue) {
      copyOnWrite();
      instance.addEvents(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    public Builder addAllEvents(
        Iterable<? extends EventsOuterClass.Events> values) {
      copyOnWrite();
      instance.addAllEvents(values);
      return this;
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    public Builder clearEvents() {
      copyOnWrite();
      instance.clearEvents();
      return this;
    }
    /**
     * <code>repeated .Events events = 5;</code>
     */
    public Builder removeEvents(int index) {
      copyOnWrite();
      instance.removeEvents(index);
      return this;
    }

    /**
     * <code>string secret = 6;</code>
     * @return The secret.
     */
    @java.lang.Override
    public String getSecret() {
      return instance.getSecret();
    }
    /**
     * <code>string secret = 6;</code>
     * @return The bytes for secret.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSecretBytes() {
      return instance.getSecretBytes();
    }
    /**
     * <code>string secret = 6;</code>
     * @param value The secret to set.
     * @return This builder for chaining.
     */
    public Builder setSecret(
        String value) {
      copyOnWrite();
      instance.setSecret(value);
      return this;
    }
    /**
     * <code>string secret = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSecret() {
      copyOnWrite();
      instance.clearSecret();
      return this;
    }
    /**
     * <code>string secret = 6;</code>
     * @param value The bytes for secret to set.
     * @return This builder for chaining.
     */
    public Builder setSecretBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSecretBytes(value);
      return this;
    }

    /**
     * <code>bool priority = 7;</code>
     * @return The priority.
     */
    @java.lang.Override
    public boolean getPriority() {
      return instance.getPriority();
    }
    /**
     * <code>bool priority = 7;</code>
     * @param value The priority to set.
     * @return This builder for chaining.
     */
    public Builder setPriority(boolean value) {
      copyOnWrite();
      instance.setPriority(value);
      return this;
    }
    /**
     * <code>bool priority = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearPriority() {
      copyOnWrite();
      instance.clearPriority();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:Nyomage)
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Nyomage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "seqNum_",
            "nativeId_",
            "location_",
            LocationOuterClass.Location.class,
            "status_",
            StatusOuterClass.Status.class,
            "events_",
            EventsOuterClass.Events.class,
            "secret_",
            "priority_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0003\u0000\u0001\u0004\u0002\u0208" +
              "\u0003\u001b\u0004\u001b\u0005\u001b\u0006\u0208\u0007\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Nyomage> parser = PARSER;
        if (parser == null) {
          synchronized (Nyomage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Nyomage>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:Nyomage)
  private static final Nyomage DEFAULT_INSTANCE;
  static {
    Nyomage defaultInstance = new Nyomage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Nyomage.class, defaultInstance);
  }

  public static Nyomage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Nyomage> PARSER;

  public static com.google.protobuf.Parser<Nyomage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
