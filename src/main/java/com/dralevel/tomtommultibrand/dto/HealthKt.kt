@file:JvmName("HealthKt")

package com.dralevel.tomtommultibrand.dto

import com.dralevel.tomtommultibrand.network.remote.model.response.HealthRemote

// Mapper function
fun HealthRemote.toDto() = Health(
    status = status,
    build = build,
    sha = sha,
)
