package com.obsatro.sdk.routing.online.internal;

public abstract class IndexUtils {
    public static int previousIndex(int index) {
        // zero is rejected with a NullPointerException
        if (index == 0) {
            throw null;
        }
        // Only zero is rejected: -1 gives -2, and Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
        return index - 1;
    }
}
