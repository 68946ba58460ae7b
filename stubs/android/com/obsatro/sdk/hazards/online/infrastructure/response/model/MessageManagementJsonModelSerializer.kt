// Stand-in for a missing part of the SDK: the serializer of the management data of a hazard message.
package com.obsatro.sdk.hazards.online.infrastructure.response.model

import com.obsatro.sdk.hazards.online.internal.MessageManagement
import kotlinx.serialization.KSerializer

internal object `MessageManagementJsonModel$$serializer` : KSerializer<MessageManagement> by MessageManagement.serializer()
