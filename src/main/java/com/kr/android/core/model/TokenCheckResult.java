/*
 * Token check response: the base result plus data holding expireSec as a String.
 */
package com.kr.android.core.model;

import com.kr.android.core.model.main.BaseResult;

public class TokenCheckResult extends BaseResult {

    public DataBean data;


    public static class DataBean {

        public String expireSec;

    }
}
