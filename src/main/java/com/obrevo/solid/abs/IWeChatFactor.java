package com.obrevo.solid.abs;

import com.obrevo.solid.callback.IWechatMsgCallback;

/**
 * Contract for the WeChat bridge: set the app id, proxy address and URL, and the GS link info,
 * register a callback, then exchange plain string messages through sendMessage.
 */
public interface IWeChatFactor {

    /**
     *  初始化微信
     * @param APPID
     */
    void init(String APPID);

    /**
     * 设置代理地址与微信URL
     * @param serverAddr
     * @param url
     */
    void setProxyAddrWechatUrl(String serverAddr, String url);

    /**
     * 更新GS链接信息
     * @param ip
     * @param tcpPort
     * @param udpPort
     * @param roomId
     * @param token
     */
    void UpdateGsInfo(String ip, int tcpPort, int udpPort, String roomId,String token);

    /**
     * 通用消息发送
     * @param msg
     */
    void sendMessage(String msg);

    /**
     * 设置微信回调接口
     * @param callback
     */
    void setWechatCallback(IWechatMsgCallback callback);




}
