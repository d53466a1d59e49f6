package com.norvovex.zennorio.module.dialog.customDialog.queue;

/**
 * Callbacks from the queue dialog's actions.
 */
public interface IQueueListener {
    void onInit();

    void onMinimize();

    void onCancel();

    void onGoCharge();

    void onSwitchToPayQueue();
}
