package com.valnetro.utils;

/**
 * Holder for static helpers with no instances.
 */
public final class AppUtils {
    private AppUtils() {
        // This utility class is not publicly instantiable
    }
}
