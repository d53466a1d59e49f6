/*
 * Carries the arguments for opening the customer service center: login state, optional role info,
 * the entry point, screen orientation and free-form extra info. Plain getters and setters hold the
 * values. The nested annotations only supply named int constants for the login and entry-point
 * fields.
 */
package com.kr.android.core.model;

import com.kr.android.core.model.user.RoleInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomerServiceParams {

    /**
     * Holds IsLogin.NO or IsLogin.YES and defaults to 0, which is NO.
     */
    private int mIsLogin;
    private RoleInfo mRoleInfo;
    /**
     * One of the From constants; defaults to 0, which is From.UNKNOWN.
     */
    private int mFrom;
    /**
     * Portrait unless set; the explicit false matches the field's default.
     */
    private boolean mIsLandscape = false;
    private String mExtendsInfo;

    /**
     * Source retention means the annotation is discarded at compile time, so at runtime only its
     * int constants matter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IsLogin {
        int NO = 0;
        int YES = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
        int UNKNOWN = 0;
        /**
         * 游戏的登录页面调用的客服中心
         */
        int GAME_LOGIN = 1;
        /**
         * 游戏的设置页面调用的客服中心
         */
        int GAME_SETTING = 2;
        /**
         * 游戏的支付页面调用的客服中心
         */
        int GAME_PAY = 3;
        /**
         * 鲲戒SDK的忘记密码时调用的客服中心
         */
        int SDK_LOGIN_FORGET_PSW = 4;
        /**
         * 鲲戒SDK的提示账号异常时调用的客服中心
         */
        int SDK_LOGIN_ACCOUNT_EXCEPTION = 5;

        /**
         * 鲲戒SDK的提示实名认证时调用（没有实名）
         */
        int SDK_REAL_NAME = 6;

        /**
         * 鲲戒SDK的提示未成年人需要监护人提示实名认证时调用
         */
        int SDK_PARENT_REAL_NAME = 7;

        /**
         * 鲲戒SDK的支付失败捕获异常时调用
         */
        int SDK_PAY_FAILED = 8;
    }

    public int getIsLogin() {
        return mIsLogin;
    }

    /**
     * Unlike setFrom, this parameter carries no annotation, so any int is accepted as stated.
     */
    public void setIsLogin(int isLogin) {
        mIsLogin = isLogin;
    }

    public RoleInfo getRoleInfo() {
        return mRoleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        mRoleInfo = roleInfo;
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(@From int from) {
        mFrom = from;
    }

    public boolean isLandscape() {
        return mIsLandscape;
    }

    public void setIsLandscape(boolean isLandscape) {
        mIsLandscape = isLandscape;
    }

    public void setExtendsInfo(String extendsInfo) {
        mExtendsInfo = extendsInfo;
    }

    public String getExtendsInfo() {
        return mExtendsInfo;
    }

    /**
     * Prints mRoleInfo through its own toString and wraps mExtendsInfo in quotes, so a null value
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "CustomerServiceParams{" +
                "mIsLogin=" + mIsLogin +
                ", mFrom=" + mFrom +
                ", mIsLandscape=" + mIsLandscape +
                ", mRoleInfo=" + mRoleInfo +
                ", mExtendsInfo='" + mExtendsInfo + '\'' +
                '}';
    }
}
