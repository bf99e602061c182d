/*
 * Gson maps these by name; an unknown name becomes null rather than UNKNOWN.
 */
package com.talvivex.core.executor.gen;

public enum SegmentType {
    UNKNOWN, DRIVING, WAITING, WAITING_NO_REPORTS
}
