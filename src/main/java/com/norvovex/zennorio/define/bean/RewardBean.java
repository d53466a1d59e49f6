/*
 * Holds one reward: counts of free time, paid time and time cards, or an experience card, plus an
 * optional reason message. Each constructor fills only its own group of fields, and leaves the
 * others at zero or null. The nested experience card reports a whole-day count that rounds any
 * leftover hours up to one more day.
 */
package com.norvovex.zennorio.define.bean;

public class RewardBean {
    public static class ExperienceCardInfo {
        private int Day, Hour;

        public int getDay() {
            // Any positive hour count adds exactly one day, whatever its size: Day 2 with Hour 5
            // gives 3, and Day 0 with Hour 1 gives 1.
            return Day + (Hour > 0 ? 1 : 0);
        }
    }

    private int FreeTime;
    private int PayTime;
    private int TimeCard;
    private String ReasonMsg;
    private ExperienceCardInfo ExperienceCard;

    public RewardBean(int freeTime, int payTime, int timeCard) {
        this.FreeTime = freeTime;
        this.PayTime = payTime;
        this.TimeCard = timeCard;
    }

    public RewardBean(int freeTime, int payTime, int timeCard, String reasonMsg) {
        this.FreeTime = freeTime;
        this.PayTime = payTime;
        this.TimeCard = timeCard;
        this.ReasonMsg = reasonMsg;
    }

    /**
     * Free time, paid time and time card stay at 0 when this constructor is used.
     */
    public RewardBean(ExperienceCardInfo experienceCardInfo, String reasonMsg) {
        this.ExperienceCard = experienceCardInfo;
        this.ReasonMsg = reasonMsg;
    }

    public String getReasonMsg() {
        return ReasonMsg;
    }

    public void setReasonMsg(String reasonMsg) {
        ReasonMsg = reasonMsg;
    }

    public ExperienceCardInfo getExperienceCardInfo() {
        return ExperienceCard;
    }

    public void setExperienceCardInfo(ExperienceCardInfo experienceCardInfo) {
        ExperienceCard = experienceCardInfo;
    }

    public int getFreeTime() {
        return FreeTime;
    }

    public void setFreeTime(int freeTime) {
        this.FreeTime = freeTime;
    }

    public int getPayTime() {
        return PayTime;
    }

    public void setPayTime(int payTime) {
        this.PayTime = payTime;
    }

    public int getTimeCard() {
        return TimeCard;
    }

    public void setTimeCard(int timeCard) {
        this.TimeCard = timeCard;
    }

    /**
     * The result depends only on the argument and not on any field: an argument of 6 gives 60.
     */
    public int getCoin(int oneHourCoin) {
        return oneHourCoin * 10;
    }
}
