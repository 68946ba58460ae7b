package com.obsatro.sdk.telemetry.fcd;

public final class R {
    private R() {}
}
