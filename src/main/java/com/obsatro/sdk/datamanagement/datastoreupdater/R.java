package com.obsatro.sdk.datamanagement.datastoreupdater;

public final class R {
    private R() {
    }
}
