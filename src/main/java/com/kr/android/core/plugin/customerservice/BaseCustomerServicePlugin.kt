/*
 * No-op implementation of ICustomerServicePlugin, so a subclass overrides only the calls it needs
 * and the rest do nothing.
 */
package com.kr.android.core.plugin.customerservice

import android.app.Activity
import com.kr.android.core.model.CustomerServiceParams

open class BaseCustomerServicePlugin : ICustomerServicePlugin {
    override fun init(activity: Activity) {}

    override fun setupUnreadMessageListener() {}

    override fun resetUnreadMessageListener() {}

    override fun openChat(activity: Activity, params: CustomerServiceParams) {}

    override fun onLogout() {}
}
