/*
 * Receives WeChat callbacks; all behaviour comes from the ShareSDK handler superclass.
 */
package com.eltetix.haru.hero.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class SSDKWXEntryActivity extends WechatHandlerActivity {
}
