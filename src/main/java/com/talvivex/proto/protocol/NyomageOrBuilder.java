package com.talvivex.proto.protocol;

import com.talvivex.proto.incomingnyom.EventsOuterClass;
import com.talvivex.proto.incomingnyom.LocationOuterClass;
import com.talvivex.proto.incomingnyom.StatusOuterClass;

import java.util.List;

/**
 * Read-only view shared by Nyomage and its Builder, so code that only reads fields can accept
 * either. Unset fields read as 0, false, an empty string or an empty list, never null. The
 * Builder's list getters return unmodifiable lists, and indexed getters fail for an index outside
 * 0 to count minus 1.
 */
public interface NyomageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:Nyomage)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The seqNum.
   */
  int getSeqNum();

  /**
   * @return The nativeId.
   */
  String getNativeId();
  /**
   * @return The bytes for nativeId.
   */
  com.google.protobuf.ByteString
      getNativeIdBytes();

  /**
   * <code>repeated .Location location = 3;</code>
   */
  List<LocationOuterClass.Location> 
      getLocationList();
  /**
   * <code>repeated .Location location = 3;</code>
   */
  LocationOuterClass.Location getLocation(int index);
  /**
   * <code>repeated .Location location = 3;</code>
   */
  int getLocationCount();

  /**
   * <code>repeated .Status status = 4;</code>
   */
  List<StatusOuterClass.Status> 
      getStatusList();
  /**
   * <code>repeated .Status status = 4;</code>
   */
  StatusOuterClass.Status getStatus(int index);
  /**
   * <code>repeated .Status status = 4;</code>
   */
  int getStatusCount();

  /**
   * <code>repeated .Events events = 5;</code>
   */
  List<EventsOuterClass.Events> 
      getEventsList();
  /**
   * <code>repeated .Events events = 5;</code>
   */
  EventsOuterClass.Events getEvents(int index);
  /**
   * <code>repeated .Events events = 5;</code>
   */
  int getEventsCount();

  /**
   * <code>string secret = 6;</code>
   * @return The secret.
   */
  String getSecret();
  /**
   * <code>string secret = 6;</code>
   * @return The bytes for secret.
   */
  com.google.protobuf.ByteString
      getSecretBytes();

  /**
   * <code>bool priority = 7;</code>
   * @return The priority.
   */
  boolean getPriority();
}
