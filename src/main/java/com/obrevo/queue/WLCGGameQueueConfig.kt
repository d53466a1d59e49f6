/*
 * Thin public facade: each call hands straight to GameQueueManager, and cancelQueue reaches
 * queueApi.cancelQueue through GameQueueManager.queryStatus, with no state kept here.
 */
package com.obrevo.queue

import com.obrevo.queue.api.WLCGResultCallback
import com.obrevo.queue.dispatch.GameQueueManager

object WLCGGameQueueConfig {

    fun checkDispatchInfo(dispatchMsg : String, callback: WLCGResultCallback){
        GameQueueManager.startQueue(dispatchMsg,callback)
    }

    fun cancelQueue(callback: WLCGResultCallback?) {
        GameQueueManager.queryStatus(callback)
    }

    fun getSDKVersion():String{

        return GameQueueManager.getSDKVersion()
    }
}
