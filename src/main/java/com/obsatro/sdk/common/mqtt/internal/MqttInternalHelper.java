/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.obsatro.sdk.common.mqtt.internal;

public final class MqttInternalHelper {
}
