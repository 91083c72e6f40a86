package com.pelviria.android.common;

/**
 * Marks a class that builds the argument bundles of the pages or tasks it starts.
 */
public interface ArgsProvider {
}
