/*
 * Same step for a list; List hash codes depend on element order.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering;

import java.util.List;

public abstract class InstructionPointListHashing {

    public static int hashList(List<?> list, int a, int b) {
        return (list.hashCode() + a) * b;
    }
}
