/*
 * Lists the address levels a result can belong to, from country down to neighbourhood and postal
 * code area, plus UNKNOWN, and pairs each constant with a label string. The annotation names
 * AddressLevelTypeSerializer, so that class rather than the default enum serializer decides how
 * these values are written and read.
 */
package com.obsatro.sdk.search.online.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable(with = AddressLevelTypeSerializer.class)
public enum AddressLevelType {
    COUNTRY("Country"),
    COUNTRY_SUBDIVISION("CountrySubdivision"),
    COUNTRY_SECONDARY_SUBDIVISION("CountrySecondarySubdivision"),
    COUNTRY_TERTIARY_SUBDIVISION("CountryTertiarySubdivision"),
    MUNICIPALITY("Municipality"),
    MUNICIPALITY_SUBDIVISION("MunicipalitySubdivision"),
    MUNICIPALITY_SECONDARY_SUBDIVISION("MunicipalitySecondarySubdivision"),
    NEIGHBOURHOOD("Neighbourhood"),
    POSTAL_CODE_AREA("PostalCodeArea"),
    UNKNOWN("Unknown");

    /**
     * The companion's serializer() reads serializerLazy. In PUBLICATION mode, racing first calls
     * may each run the initializer, but all of them get back the first published value.
     */
    public static final AddressLevelTypeCompanion Companion = new AddressLevelTypeCompanion();
    // The serializer is created on first use.
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AddressLevelTypeSerializerInitializer.INSTANCE);
    public final String label;

    private AddressLevelType(String label) {
        this.label = label;
    }
}
