/*
 * Serializable wallet holding a coin count and four nested records: free time, paid time, a time
 * card with an expiry, and an experience card with a remaining duration. Minute and day figures
 * are worked out through TimeUtils on each call. The time card's figures are measured against the
 * current clock, so they change between calls. The nested classes are inner, not static, so each
 * instance is tied to an enclosing WalletBean.
 */
package com.norvovex.zennorio.define.bean;

import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;

import java.io.Serializable;

public class WalletBean implements Serializable {
    /**
     * Remaining free seconds; getLeftMinute converts them to minutes through TimeUtils on each
     * call.
     */
    public class FreeTimeInfo implements Serializable {
        private int leftSeconds;

        public int getLeftSeconds() {
            return leftSeconds;
        }

        public int getLeftMinute() {
            return  TimeUtils.secondToMinute(leftSeconds);
        }

        public void setLeftSeconds(int leftSeconds) {
            this.leftSeconds = leftSeconds;
        }
    }

    public class PayTimeInfo implements Serializable {
        private int leftSeconds;

        public int getLeftSeconds() {
            return leftSeconds;
        }

        public int getLeftMinute() {
            return  TimeUtils.secondToMinute(leftSeconds);
        }

        public void setLeftSeconds(int leftSeconds) {
            this.leftSeconds = leftSeconds;
        }
    }

    public class TimeCardInfo implements Serializable {
        /**
         * Expiry as an absolute time in seconds, compared against TimeUtils.getCurrentSecond().
         */
        private long expireTimeSeconds;
        private int refundDays = 0;

        public long getExpireTimeSeconds() {
            return expireTimeSeconds;
        }

        public void setExpireTimeSeconds(long expireTimeSeconds) {
            this.expireTimeSeconds = expireTimeSeconds;
        }

        public int getRefundDays() {
            return refundDays;
        }

        public void setRefundDays(int refundDays) {
            this.refundDays = refundDays;
        }

        /**
         * Any positive refundDays counts as a refund; the default of 0 means none.
         */
        public boolean isRefund() {
            return refundDays > 0;
        }
        /**
         * True only while the expiry is strictly later than now, so an expiry equal to the current
         * second counts as off.
         */
        public boolean isOn() {
            return expireTimeSeconds > TimeUtils.getCurrentSecond();
        }

        /**
         * Goes negative once the card has expired, and the long difference is narrowed to int:
         * expiry 1000 at current second 400 gives 600.
         */
        public int getLeftSeconds() {
            return (int) (expireTimeSeconds - TimeUtils.getCurrentSecond());
        }

        public int getLeftMinute() {
            return TimeUtils.secondToMinute(getLeftSeconds());
        }

        public int getLeftDays() {
            return TimeUtils.secondToDay(getLeftSeconds());
        }
    }

    public class ExperienceCardInfo implements Serializable {
        private int day, hour, minute, second;

        /**
         * Builds the label from the largest nonzero unit. Days come first, with short-form hours
         * appended when hours are nonzero; otherwise hours alone; otherwise the
         * not_enough_one_hour string when only minutes or seconds remain; otherwise an empty
         * string. Minutes and seconds never appear as numbers: day 2 with hour 3 gives "2", the
         * day text, "3" and the short hour text. MyApplication.Instance must be set before this is
         * called.
         */
        public String getShowTxt() {
            if (day > 0) {
                return day + MyApplication.Instance.getString(R.string.day) + (hour > 0 ? (hour + MyApplication.Instance.getString(R.string.hour_short)) : "");
            }
            if (hour > 0) {
                return hour + MyApplication.Instance.getString(R.string.hour);
            }
            if (minute > 0 || second > 0) {
                return MyApplication.Instance.getString(R.string.not_enough_one_hour);
            }
            return "";
        }

        /**
         * On while any of the four units is positive, which is exactly when getShowTxt does not
         * fall through to the empty string.
         */
        public boolean isOn() {
            return day > 0 || hour > 0 || minute > 0 || second > 0;
        }
    }

    private int coin;
    private FreeTimeInfo freeTimeInfo;
    private PayTimeInfo payTimeInfo;
    private TimeCardInfo timeCardInfo;
    private ExperienceCardInfo experienceCardInfo;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public FreeTimeInfo getFreeTimeInfo() {
        return freeTimeInfo;
    }

    public void setFreeTimeInfo(FreeTimeInfo freeTimeInfo) {
        this.freeTimeInfo = freeTimeInfo;
    }

    public PayTimeInfo getPayTimeInfo() {
        return payTimeInfo;
    }

    public void setPayTimeInfo(PayTimeInfo payTimeInfo) {
        this.payTimeInfo = payTimeInfo;
    }

    public TimeCardInfo getTimeCardInfo() {
        return timeCardInfo;
    }

    public void setTimeCardInfo(TimeCardInfo timeCardInfo) {
        this.timeCardInfo = timeCardInfo;
    }

    public ExperienceCardInfo getExperienceCardInfo() {
        return experienceCardInfo;
    }

    public void setExperienceCardInfo(ExperienceCardInfo experienceCardInfo) {
        this.experienceCardInfo = experienceCardInfo;
    }
}
