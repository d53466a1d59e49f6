/*
 * Contract for a customer service chat plugin: set up with an activity, manage an unread message
 * listener, open chat, and react to logout.
 */
package com.kr.android.core.plugin.customerservice

import android.app.Activity
import com.kr.android.core.model.CustomerServiceParams

interface ICustomerServicePlugin {

    fun init(activity: Activity)

    fun setupUnreadMessageListener()

    fun resetUnreadMessageListener()

    fun openChat(activity: Activity, params: CustomerServiceParams)

    fun onLogout()
}
