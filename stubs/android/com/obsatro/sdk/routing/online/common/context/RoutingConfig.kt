// Stand-in for a missing part of the SDK: the settings of the online route planner.
package com.obsatro.sdk.routing.online.common.context

import android.content.Context
import android.net.Uri

/**
 * Settings of the online route planner.
 *
 * @property context Android context.
 * @property apiKey Key sent with every request.
 * @property apiUri Base address of the routing service; null for the default host.
 */
internal class RoutingConfig(
    val context: Context,
    val apiKey: String,
    val apiUri: Uri?,
)
