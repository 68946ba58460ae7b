// Stand-in for a missing part of the SDK: the geopolitical view of the search service
// (com.obsatro.sdk.search.common.internal.iso3CountryToOnlineGeoPoliticalView).
package com.obsatro.sdk.search.common.internal

import java.util.Locale

/** A geopolitical view of the online service, named by its country's two-letter code. */
@JvmInline
internal value class OnlineGeoPoliticalView(private val code: String) {
    fun countryCode(): String = code
}

/** The view of the country with the ISO 3166-1 alpha-3 code [iso3Country]; null for none or an unknown code. */
internal fun iso3CountryToOnlineGeoPoliticalView(iso3Country: String?): OnlineGeoPoliticalView? =
    iso3Country?.takeIf(::isISO3CountryCodeValid)?.let { iso3 ->
        Locale.getISOCountries().first { Locale("", it).isO3Country == iso3.uppercase() }
    }?.let(::OnlineGeoPoliticalView)
