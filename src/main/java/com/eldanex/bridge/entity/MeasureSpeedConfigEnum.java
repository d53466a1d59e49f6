package com.eldanex.bridge.entity;

/**
 * How a node's delay is measured before it is picked.
 */
public enum MeasureSpeedConfigEnum {
    /** Reuse a recent measurement when there is one. */
    USE_CACHE,
    /** Measure again. */
    MEASURE_AGAIN
}
