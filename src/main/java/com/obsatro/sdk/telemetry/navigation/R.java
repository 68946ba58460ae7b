package com.obsatro.sdk.telemetry.navigation;

public final class R {
    private R() {}
}
