// Stand-in for a missing part of the SDK: how detailed announcements are.
package com.obsatro.sdk.navigation.guidance

/**
 * Comprehensive announcements give every phase, compact ones only the essential.
 */
public enum class AnnouncementMode {
    Comprehensive,
    Compact,
}
