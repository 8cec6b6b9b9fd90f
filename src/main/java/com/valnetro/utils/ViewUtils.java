package com.valnetro.utils;

/**
 * Placeholder for view helpers; not instantiable.
 */
public final class ViewUtils {
    private ViewUtils() {
        // This utility class is not publicly instantiable
    }
}
