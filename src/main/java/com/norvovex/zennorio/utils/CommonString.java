package com.norvovex.zennorio.utils;

import android.content.Context;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.define.Constant;

/**
 * Display texts shared by several screens.
 */
public class CommonString {

    /**
     * Name of a pay type (Constant.PayType); an unknown type gives an empty string.
     */
    public static String getPayTypeString(Context context, int payType) {
        // Callers get "" for an unknown type, so a new Constant.PayType value shows no name until
        // a case is added here.
        switch (payType) {
            case Constant.PayType.Free:
                return context.getString(R.string.setting_time_type_free);
            case Constant.PayType.Pay:
                return context.getString(R.string.setting_time_type_pay);
            case Constant.PayType.Card:
                return context.getString(R.string.setting_time_type_card);
            case Constant.PayType.EXPERIENCE_Card:
                return context.getString(R.string.setting_time_type_experience_card);
            default:
                return "";
        }
    }
}
