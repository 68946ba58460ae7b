// Stand-in for missing parts of the SDK: the serializers of what a hazard message says the hazard is.
package com.obsatro.sdk.hazards.online.infrastructure.response.model.information

import com.obsatro.sdk.hazards.online.internal.HazardInformation
import com.obsatro.sdk.hazards.online.internal.HazardTypeJsonModel
import com.obsatro.sdk.hazards.online.internal.SeverityJsonModel
import kotlinx.serialization.KSerializer

internal object `InformationJsonModel$$serializer` : KSerializer<HazardInformation> by HazardInformation.serializer()

internal object `HazardTypeJsonModel$$serializer` : KSerializer<HazardTypeJsonModel> by HazardTypeJsonModel.serializer()

internal object `SeverityJsonModel$$serializer` : KSerializer<SeverityJsonModel> by SeverityJsonModel.serializer()
