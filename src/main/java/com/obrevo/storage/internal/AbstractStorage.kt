package com.obrevo.storage.internal

import android.content.Context
import com.obrevo.storage.StorageProtol
import com.obrevo.utils.WLCGTAGUtils
import com.obrevo.utils.log.WLLog

abstract class AbstractStorage(name: String) : StorageProtol {
    var name: String
    @Volatile
    private var isInitiated = false
    /**
     * The suffix is empty here. Subclasses replace TAG in their own init block.
     */
    var TAG: String = WLCGTAGUtils.buildStorageLogTAG("")

    init {
        this.name = name
    }

    /**
     * This is double-checked locking. The flag is volatile, and the lock is the runtime class, so
     * all instances of one subclass share it. The flag is set once initImpl returns or throws, so
     * initImpl is not retried if it throws.
     */
    override fun init(context: Context) {
        if (!isInitiated) {
            synchronized(javaClass) {
                if (!isInitiated) {
                    WLLog.d(TAG, name + " init")
                    try {
                        initImpl(context)
                    } finally {
                        isInitiated = true
                    }
                }
            }
        } else {
            WLLog.w(TAG, name + " has initialed")
        }
    }

    abstract fun initImpl(context: Context)

}
