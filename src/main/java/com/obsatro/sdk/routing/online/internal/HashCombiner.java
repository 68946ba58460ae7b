/*
 * Folds a list's hash into a running hash as (list.hashCode() + hash) * prime, e.g. (5 + 1) * 31 =
 * 186, with int overflow wrapping.
 */
package com.obsatro.sdk.routing.online.internal;

import java.util.List;

public abstract class HashCombiner {
    public static int listHash(int hash, int prime, List list) {
        return (list.hashCode() + hash) * prime;
    }
}
