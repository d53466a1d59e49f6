/*
 * Lists where a scan request came from, NONE meaning no known source.
 */
package com.kr.android.common.zxing.android;

public enum IntentSource {
    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
