// Stand-in for missing parts of the SDK: com.obsatro.sdk.search.online.internal.SearchResponseMapper and
// OpeningHoursMapper, from the service's JSON to the search model, built on the first commit's
// OnlineSearchMapper functions.
package com.obsatro.sdk.search.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.Place
import com.obsatro.sdk.location.poi.time.OpeningHours
import com.obsatro.sdk.location.poi.time.OpeningHoursMode
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.search.SearchResponse
import com.obsatro.sdk.search.model.result.SearchResult
import com.obsatro.sdk.search.model.result.SearchResultId
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal object SearchResponseMapper {
    /** Each result keeps its position in the answer in its id. */
    fun toSearchResponse(response: FuzzySearchResponseJsonModel) = SearchResponse(
        response.results.mapIndexed { index, result ->
            SearchResult(
                searchResultId = SearchResultId(result.id, index),
                place = Place(
                    coordinate = result.position.toGeoPoint(),
                    name = result.poi?.name.orEmpty(),
                    address = result.address?.toAddress(),
                    entryPoints = result.entryPoints.orEmpty().mapNotNull { it.toEntryPoint() },
                ),
                poi = result.poi?.toPoi(result.id, result.chargingPark, result.fuelTypes, result.vehicleTypes),
                distance = result.dist?.let { Distance.meters(it) },
            )
        },
    )
}

internal fun FuzzySearchResponseJsonModel.toSearchResponse() = SearchResponseMapper.toSearchResponse(this)

internal object OpeningHoursMapper {
    private const val NEXT_SEVEN_DAYS = "nextSevenDays"

    /**
     * The time ranges as dates in [timeZone] (the device's when null); a range's date is
     * "yyyy-MM-dd". An unknown mode is logged and gives null.
     */
    fun toOpeningHours(openingHours: OpeningHoursJsonModel, timeZone: TimeZone?): OpeningHours? {
        if (openingHours.mode.content != NEXT_SEVEN_DAYS) {
            Logger.e("OnlineSearch", message = UnknownOpeningHoursModeTextMessage(openingHours.mode.content))
            return null
        }
        return OpeningHours(
            OpeningHoursMode.NextSevenDays,
            openingHours.timeRanges.map { it.startTime.toDate(timeZone)..it.endTime.toDate(timeZone) },
        )
    }

    private fun TimeJsonModel.toDate(timeZone: TimeZone?): Date {
        val calendar = Calendar.getInstance(timeZone ?: TimeZone.getDefault())
        date?.split("-")?.map(String::toInt)?.let { (year, month, day) -> calendar.set(year, month - 1, day) }
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minutes)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }
}

/** The text is built on invoke. */
internal class UnknownCurrentTypeMessage(private val currentType: String) : () -> String {
    override fun invoke() = "Unknown current type received: CurrentTypeJsonModel(currentType=$currentType)"
}
