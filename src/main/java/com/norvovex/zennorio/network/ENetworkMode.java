/*
 * The three connection states that NetworkManager reports and NetworkFacade maps to an icon.
 */
package com.norvovex.zennorio.network;

//网络连接类型
public enum ENetworkMode {
    NotConnect,
    Wifi,
    Mobile
}
