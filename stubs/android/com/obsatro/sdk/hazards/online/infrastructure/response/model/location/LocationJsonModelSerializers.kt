// Stand-in for missing parts of the SDK: the serializers of where a hazard message says the hazard is.
package com.obsatro.sdk.hazards.online.infrastructure.response.model.location

import com.obsatro.sdk.hazards.online.internal.LocationJsonModel
import com.obsatro.sdk.hazards.online.internal.LocationDescriptionJsonModel
import com.obsatro.sdk.hazards.online.internal.OpenLocationReferenceJsonModel
import kotlinx.serialization.KSerializer

internal object `LocationJsonModel$$serializer` : KSerializer<LocationJsonModel> by LocationJsonModel.serializer()

internal object `LocationDescriptionJsonModel$$serializer` :
    KSerializer<LocationDescriptionJsonModel> by LocationDescriptionJsonModel.serializer()

internal object `OpenLocationReferenceJsonModel$$serializer` :
    KSerializer<OpenLocationReferenceJsonModel> by OpenLocationReferenceJsonModel.serializer()
