package com.obsatro.sdk.search.ui.internal;

/**
 * Class for containing utility methods for index conversions
 */
public abstract class IndexUtils {
    /**
     * Converts one-based index to zero-based index
     *
     * @param oneBasedIndex One-based index, as used in displays
     * @return Zero-based index, as used in code
     */
    public static int toZeroBased(int oneBasedIndex) {
        // Zero is not a valid one-based index
        if (oneBasedIndex == 0) {
            // Throwing null raises a NullPointerException, so a zero index fails with an NPE.
            throw null;
        }
        // Example: index 3 becomes 2.
        return oneBasedIndex - 1;
    }
}
