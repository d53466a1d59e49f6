/*
 * Static helpers that turn network readings into display resources: latency, packet loss, frame
 * rate and node status become colors, texts and icons. Only the latency busy check depends on
 * remote config. All other ranges are fixed in code, and no method keeps state between calls.
 */
package com.norvovex.zennorio.network;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.ConfigDataSource;

import java.util.Objects;

public class NetworkFacade {

    // 根据时延来判断网络状态
    public static boolean isLatencyBad(int latency){
        // The comparison is strictly greater, so a latency equal to TurnRedLatency still counts as
        // good.
        return latency > ConfigDataSource.getRemoteConfig().TurnRedLatency;
    }

    // 新网络可用状态 1-可用 0-不可用
    public static int getNodeColorNew(Context context, int nodeStatus){
        // Only status 1 gives green; 0 or any other value gives red.
        return ContextCompat.getColor(context, nodeStatus == 1 ? R.color.node_latency_green : R.color.node_latency_red);
    }

    public static String getNodeText(Context context, int latency){
        // Uses the same threshold as isLatencyBad: above it shows the busy text, otherwise the
        // idle text.
        return isLatencyBad(latency) ? context.getString(R.string.dialogTips_nodelist_busy) : context.getString(R.string.dialogTips_nodelist_leisure);
    }

    public static String getNodeTextNew(Context context,int nodeStatus){
        return nodeStatus == 1 ? context.getString(R.string.dialogTips_nodelist_leisure) : context.getString(R.string.dialogTips_nodelist_busy);
    }

    public static int getLatencyColor(Context context, int latency){
        // The bands are 0–30 green_67C165, 31–100 EDC525, 101–200 F38E35 and above 200 red. A
        // negative latency also falls through to red. For example, 150 returns F38E35.
        if (latency <= 30 && latency >= 0) {
            return ContextCompat.getColor(context, R.color.green_67C165);
        } else if (latency > 30 && latency <= 100) {
            return ContextCompat.getColor(context, R.color.EDC525);
        } else if (latency > 100 && latency <= 200) {
            return ContextCompat.getColor(context, R.color.F38E35);
        } else if (latency > 200) {
            return ContextCompat.getColor(context, R.color.red_F5454A);
        } else {
            return ContextCompat.getColor(context, R.color.red_F5454A);
        }
    }

    public static int getPackageMissColor(Context context, float packageMiss){
        // Loss from 0 to 0.1 is white, above 0.2 up to 1 is yellow, and above 1 is red. Anything
        // else falls to white, including negative values and values above 0.1 up to 0.2. For
        // example, 0.15 returns white.
        if (packageMiss <= 0.1f && packageMiss >= 0) {
            return ContextCompat.getColor(context, R.color.white);
        } else if (packageMiss > 0.2f && packageMiss <= 1) {
            return ContextCompat.getColor(context, R.color.yellow_F2D357);
        } else if (packageMiss > 1) {
            return ContextCompat.getColor(context, R.color.red_F5454A);
        } else {
            return ContextCompat.getColor(context, R.color.white);
        }
    }

    public static int getFpsColor(Context context, int frameRate, int fps){
        // The thresholds scale with the target rate. At 30, red is 0–11, yellow is 12–23 and white
        // is above that. At 60, red is 0–23, yellow is 24–47 and white is above 47. For example,
        // fps 40 at 60 gives yellow.
        switch(frameRate){
            case 30:
                if (fps <= 11 && fps >= 0) {
                    return ContextCompat.getColor(context, R.color.red_F5454A);
                } else if (fps > 11 && fps <= 23) {
                    return ContextCompat.getColor(context, R.color.yellow_F2D357);
                } else if (fps > 23) {
                    return ContextCompat.getColor(context, R.color.white);
                }
                break;
            case 60:
                if (fps <= 23 && fps >= 0) {
                    return ContextCompat.getColor(context, R.color.red_F5454A);
                } else if (fps > 23 && fps <= 47) {
                    return ContextCompat.getColor(context, R.color.yellow_F2D357);
                } else if (fps > 47) {
                    return ContextCompat.getColor(context, R.color.white);
                }
                break;
        }
        // Reached for any other target rate or for a negative fps, which all show white.
        return ContextCompat.getColor(context, R.color.white);
    }

    public static Drawable getDrawable(Context context, ENetworkMode networkMode){
        // A null mode throws NullPointerException. NotConnect takes the default branch and gets
        // the mobile icon.
        switch (Objects.requireNonNull(networkMode)){
            case Wifi:
                return AppCompatResources.getDrawable(context, R.drawable.ic_wifi);
            case Mobile:
            default:
                return AppCompatResources.getDrawable(context, R.drawable.ic_mobile);
        }
    }
}
