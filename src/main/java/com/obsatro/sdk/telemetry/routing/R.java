package com.obsatro.sdk.telemetry.routing;

public final class R {
    private R() {}
}
