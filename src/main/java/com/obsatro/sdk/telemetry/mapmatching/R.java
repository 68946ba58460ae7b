package com.obsatro.sdk.telemetry.mapmatching;

public final class R {
    private R() {}
}
