/*
 * Receives WeChat login callbacks; all behaviour is inherited from KrWXEntryActivity.
 */
package com.eltetix.haru.hero.wxapi;

import com.kr.android.channel.kuro.third.login.wxapi.KrWXEntryActivity;

public class WXEntryActivity extends KrWXEntryActivity {
}
