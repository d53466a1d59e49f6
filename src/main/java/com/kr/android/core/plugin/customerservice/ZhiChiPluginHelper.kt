/*
 * Loads the chat plugin class by name through reflection and forwards each plugin call to the
 * loaded instance. initiate must run first; until it succeeds every forwarding method silently
 * does nothing because the held instance is null. Once an instance is stored, later initiate calls
 * return at once. A load failure is only logged and leaves the field null, so a later initiate
 * call tries again.
 */
package com.kr.android.core.plugin.customerservice

import android.app.Activity
import com.kr.android.core.model.CustomerServiceParams
import com.kr.android.core.utils.CpLogger
import com.kr.android.core.utils.Reflector

object ZhiChiPluginHelper: BaseCustomerServicePlugin() {

    private const val ZHI_CHI_PLUGIN_CLASS = "com.kr.android.plugin.zhichi.ZhiChiPlugin"

    private const val TAG = "ZhiChiPluginHelper"

    private var zhiChiPlugin: ICustomerServicePlugin? = null

    /**
     * Synchronized so two concurrent calls cannot both create and initialise an instance.
     */
    @Synchronized
    fun initiate(activity: Activity) {
        if (zhiChiPlugin != null) {
            return
        }

        try {
            // The field is assigned only after init returns; if the class is missing, the cast
            // fails or init throws, it stays null.
            zhiChiPlugin = (Reflector.newInstance(ZHI_CHI_PLUGIN_CLASS) as ICustomerServicePlugin).also {
                it.init(activity)
            }
        } catch (e: Throwable) {
            CpLogger.e(TAG, "Load ZhiChiPlugin failed:${e.cause?.message}")
        }
    }

    override fun setupUnreadMessageListener() {
        zhiChiPlugin?.setupUnreadMessageListener()
    }

    override fun resetUnreadMessageListener() {
        zhiChiPlugin?.resetUnreadMessageListener()
    }

    override fun openChat(activity: Activity, params: CustomerServiceParams) {
        zhiChiPlugin?.openChat(activity, params)
    }

    override fun onLogout() {
        zhiChiPlugin?.onLogout()
    }

}
