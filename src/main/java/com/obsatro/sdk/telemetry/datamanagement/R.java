package com.obsatro.sdk.telemetry.datamanagement;

public final class R {
    private R() {}
}
