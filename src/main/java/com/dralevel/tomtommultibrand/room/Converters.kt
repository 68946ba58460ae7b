package com.dralevel.tomtommultibrand.room

/**
 * Type converters of [DriveTrackerDatabase]. The entities' columns are all plain types, so no
 * conversion is needed beyond [PhotoReferencesConverter].
 */
class Converters
