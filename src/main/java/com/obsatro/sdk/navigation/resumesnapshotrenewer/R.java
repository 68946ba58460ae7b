package com.obsatro.sdk.navigation.resumesnapshotrenewer;

public final class R {
    private R() {
    }
}
