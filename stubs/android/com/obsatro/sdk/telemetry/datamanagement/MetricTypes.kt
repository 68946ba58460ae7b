// Stand-in for a missing part of the SDK: the kinds a data store metric is classified by.
package com.obsatro.sdk.telemetry.datamanagement

/** The kind of data a metric is about. */
@Suppress("EnumEntryName")
public enum class MetricInfoType { ndsLiveTile }

/** Why data were fetched. */
@Suppress("EnumEntryName")
public enum class MetricEventTriggerType { unknown, aroundLocation, alongRoute, cacheConsistencyUpdate, onDemand }

/** The class of the HTTP status a fetch ended with. */
@Suppress("EnumEntryName")
public enum class HttpResponseCode { unknown, ok, noContent, redirection, clientError, serverError, other }

/** How data were found corrupted. */
@Suppress("EnumEntryName")
public enum class DataErrorType { dbOpenFailed, dbLoadFailed, decompressionFailed, deserializationFailed, missingData }

/** Where data came from. */
@Suppress("EnumEntryName")
public enum class DataSourceType { unknown, onlineService, cache }
