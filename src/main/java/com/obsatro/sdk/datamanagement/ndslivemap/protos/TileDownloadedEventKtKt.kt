/*
 * Top-level entry points for building a TileDownloadedEvent through the Dsl. JvmName fixes the
 * class name Java callers see for these functions.
 */
@file:JvmName("TileDownloadedEventKtKt")

package com.obsatro.sdk.datamanagement.ndslivemap.protos

/**
 * Starts from a fresh builder, runs block on the Dsl, then builds, so fields the block leaves
 * alone stay unset.
 */
@kotlin.jvm.JvmName("_initializetileDownloadedEvent")
public inline fun tileDownloadedEvent(block: com.obsatro.sdk.datamanagement.ndslivemap.protos.TileDownloadedEventKt.Dsl.() -> kotlin.Unit): com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.TileDownloadedEvent =
  com.obsatro.sdk.datamanagement.ndslivemap.protos.TileDownloadedEventKt.Dsl._create(com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.TileDownloadedEvent.newBuilder()).apply { block() }._build()

/**
 * Starts from this message's toBuilder, so fields the block leaves alone keep their current
 * values. The receiver itself is not modified.
 */
public inline fun com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.TileDownloadedEvent.copy(block: com.obsatro.sdk.datamanagement.ndslivemap.protos.TileDownloadedEventKt.Dsl.() -> kotlin.Unit): com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.TileDownloadedEvent =
  com.obsatro.sdk.datamanagement.ndslivemap.protos.TileDownloadedEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
