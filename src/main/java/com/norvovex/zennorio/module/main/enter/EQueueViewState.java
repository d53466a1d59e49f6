/*
 * Three queue view states, with Default declared first.
 */
package com.norvovex.zennorio.module.main.enter;

public enum EQueueViewState {
    Default,
    Start,
    Stop,
    ;
}
