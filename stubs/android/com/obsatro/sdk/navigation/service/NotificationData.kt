// Stand-in for a missing part of the SDK: what the navigation service shows in its notification.
package com.obsatro.sdk.navigation.service

/**
 * @property text The text of the notification.
 */
public data class NotificationData(val text: String)
