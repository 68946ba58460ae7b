// Stand-in for a missing part of the SDK: the kind of the country information elements of the horizon.
package com.obsatro.sdk.navigation.horizon.elements.countryinformation

import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType

/** Country information along horizon paths. */
object CountryInformationElementType : HorizonElementType
