/*
 * Describes one toast to show: its type, which picks both the dialog class and its queue priority,
 * plus the data that type uses and an optional callback. Each constructor fixes the type.
 * getDuration gives the time left, which drives the countdown and the progress bar.
 */
package com.norvovex.zennorio.module.dialog.customDialog.toast;

import com.norvovex.zennorio.define.bean.RewardBean;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;

public class OpenToastRequest
{
    /**
     * ToastManager's queue polls lower values first.
     */
    public int toastType = 3;
    public String content;
    public boolean hideChargeBtn = false;
    public IToastCallback toastClick;
    //用户账户倒计时有关
    private long durationMilliSecond = 8000;
    /**
     * 0 means the countdown starts when the dialog is shown. A positive value is a start time on
     * the same clock that TimeUtils.getCurrentMilliSecond uses.
     */
    public long beginMilliSecond = 0;
    //免费用户退出倒计时
    public int currentPayType;
    public int nextPayType;
    //奖励
    public RewardBean reward;

    /**
     * Example: a duration of 8000 with a begin time 3000 ms ago gives 5000, and a begin time 10000
     * ms ago clamps to 0. Without a begin time, the full duration is returned unchanged.
     */
    public int getDuration()
    {
        long duration = durationMilliSecond;
        if(beginMilliSecond > 0)
        {
            long tempTime = TimeUtils.getCurrentMilliSecond() - beginMilliSecond;
            duration = Math.max(0, durationMilliSecond - tempTime);
        }
        return (int) duration;
    }

    //提示类型 0 无操作倒计时 1 奖励 2 用户余额不足 3 套餐变更(0-3高)
    public OpenToastRequest(int toastType,String content) {
        this.toastType = toastType;
        this.content = content;
    }


    /**
     * Reward toast; the reward must be non-null because RewardToastDialog reads it directly.
     */
    public OpenToastRequest(RewardBean reward) {
        this.toastType = 1;
        this.reward = reward;
    }

    /**
     * Time-run-out toast; the callback's onChargeClick runs when the charge button is clicked.
     */
    public OpenToastRequest(int currentPayType,int nextPayType,IToastCallback toastClick) {
        this.toastType = 2;
        this.currentPayType = currentPayType;
        this.nextPayType = nextPayType;
        this.toastClick = toastClick;
    }

    /**
     * Pay-type change toast, which carries no callback.
     */
    public OpenToastRequest(int currentPayType) {
        this.toastType = 3;
        this.currentPayType = currentPayType;
    }



    //无操作轮询倒计时
    public OpenToastRequest(long time,long beginMilliSecond, IToastCallback toastClick)
    {
        this.toastType = 0;
        this.hideChargeBtn = true;
        this.durationMilliSecond = time;
        this.beginMilliSecond = beginMilliSecond;
        this.toastClick = toastClick;

    }
}
