/*
 * Maps a payment type code to a mipmap logo name and shows that logo on an image view, decoding
 * the bitmap from the current game activity's resources.
 */
package com.kr.android.channel.kuro.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.core.manager.KRManager;

/**
 * sdk工具类
 */
public class SdkUtils {


    /**
     * 设置支付时Logo
     */
    public static void setPayLogo(ImageView imageView, String payType) {
        String logoId = "";

        // Switching on a null String throws, so payType must not be null; codes 20 and 25 share
        // one logo, and any other unlisted code leaves logoId empty.
        switch (payType) {
            case "20":
            case "25":
                logoId = "kr_logo_wechat";
                break;
            case "21":
                logoId = "kr_logo_alipay";
                break;
            case "23":
                logoId = "kr_ic_pay_wechat";
                break;
            case "24":
                logoId = "kr_ic_pay_alipay";
                break;
            case "90":
                logoId = "kr_logo_sandbox";
                break;
            default:
                break;
        }

        // An unknown pay type returns here and leaves the view's image unchanged.
        if (TextUtils.isEmpty(logoId)) {
            return;
        }
        Activity activity = KRManager.getInstance().getGameActivity();
        // Without a game activity, the view keeps its current image.
        if (activity != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    ResourcesUtils.getMipmapId(activity, logoId));
            imageView.setImageBitmap(bitmap);
        }

    }

}
