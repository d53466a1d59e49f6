/*
 * Hands a share packet of text, topics and images to the com.eltetix.kjq package in one explicit
 * ACTION_SEND intent, and reports each outcome as an ElteTixResult code. The helper is a stateless
 * singleton, so getInstance only controls creation. Image files become FileProvider content URIs
 * on API 24 and up and plain file URIs below. Each URI gets a read grant for the target package
 * before the activity starts.
 */
package com.eltetix.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.eltetix.share.entity.ElteTixResult;
import com.eltetix.share.entity.ElteTixSharePacket;
import com.eltetix.share.util.KuroShareUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 分享到kjq的帮助类
 */
public class ElteTixShareHelper {

    public static final String TAG = "ElteTixShareHelper";

    //FileProvider的authorities后缀
    private static final String AUTHORITIES = ".kuro_share_provider";

    //分享的kjq包名
    private static final String KJQPACKET = "com.eltetix.kjq";

    //分享携带的intentType
    private static final String INTENT_TYPE = "text/plain";

    //话题的extra key
    private static final String TOPIC_TAG = "topics";

    //图片分享的图片路径
    private static final String IMG_TAG = "imgs";

    //双锁校验
    private static volatile ElteTixShareHelper instance;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock once the instance
     * is published.
     */
    public static ElteTixShareHelper getInstance() {
        if (instance == null) {
            synchronized (ElteTixShareHelper.class) {
                if (instance == null) {
                    instance = new ElteTixShareHelper();
                }
            }
        }
        return instance;
    }

    private ElteTixShareHelper() {}

    /**
     * 分享到kjq
     *
     * @param activity    activity引用
     * @param sharePacket 分享内容的packet
     */
    public ElteTixResult send(Activity activity, ElteTixSharePacket sharePacket) {
        // Bad input is rejected before any intent is built, so a finishing activity is never used
        // to start the target.
        if (activity == null || activity.isFinishing() || sharePacket == null || sharePacket.checkWrong()) {
            return ElteTixResult.get(242);
        }
        //校验图片是否超过限制
        if (sharePacket.checkImgSize(activity)) {
            return ElteTixResult.get(243);
        }
        try {
            Intent intent = new Intent();
            intent.setPackage(KJQPACKET);
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets the target open in its own task, separate from the caller's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType(INTENT_TYPE);
            // 文本
            intent.putExtra(Intent.EXTRA_TEXT, sharePacket.getShareStr());
            // @话题
            intent.putStringArrayListExtra(TOPIC_TAG, sharePacket.getTopics());
            // 图片
            ArrayList<Uri> uris = new ArrayList<>(sharePacket.getUriImgs());
            // The list starts with the packet's ready-made URIs, and each image file then adds at
            // most one more.
            for (File img : sharePacket.getImgs(activity)) {
                Uri imgUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // The authority is the app package plus ".kuro_share_provider", e.g.
                        // "com.example.app.kuro_share_provider". getUriForFile throws for files
                        // outside the provider's configured paths, so the catch copies the file
                        // into this app's own directory and retries. A failure on the retry falls
                        // through to the outer Throwable catch.
                        imgUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + AUTHORITIES, img);
                    } catch (Exception e) {
                        //获取失败时复制到自身目录后重试
                        imgUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + AUTHORITIES, KuroShareUtil.copyToSelfDir(activity, img));
                    }
                } else {
                    // Below API 24, file URIs can still be handed to another app directly.
                    imgUri = Uri.fromFile(img);
                }
                if (imgUri != null) {
                    // The intent's grant flag only covers the data URI and ClipData, not URIs
                    // inside the custom "imgs" extra, so each URI is granted explicitly.
                    activity.grantUriPermission(KJQPACKET, imgUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uris.add(imgUri);
                }
            }
            intent.putParcelableArrayListExtra(IMG_TAG, uris);
            activity.startActivity(intent);
            // Success only means the target activity was started, not that it accepted the share.
            return ElteTixResult.get(255);
        } catch (ActivityNotFoundException exception) {
            // The target package is not installed, or it has no activity for this action and type.
            return ElteTixResult.get(241);
        } catch (Throwable throwable) {
            Log.e(TAG, Log.getStackTraceString(throwable));
            // Any other failure is logged and its throwable is returned with the result so the
            // caller can inspect it.
            return ElteTixResult.get(254, throwable);
        }
    }
}
