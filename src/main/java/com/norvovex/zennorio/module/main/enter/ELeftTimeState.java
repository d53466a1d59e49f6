package com.norvovex.zennorio.module.main.enter;

/**
 * Left-time states, from owing paid time to enough time.
 */
public enum ELeftTimeState {
    OwingPayTime, // 欠缺支付时长
    Lack, // 欠缺时长
    Enough // 足够
}
