/*
 * Receives each change in game window status as a JSON string.
 */
package com.kr.android.core.listener

interface IGameWindowStatusListener {

    fun onChanged(json: String)
}
