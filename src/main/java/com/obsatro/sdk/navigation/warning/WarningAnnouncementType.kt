package com.obsatro.sdk.navigation.warning

/**
 * A warning announcement type, classification of warning announcements.
 */
@ExperimentalWarningApi
abstract class WarningAnnouncementType
