/*
 * Negative client-side error codes from -1100 to -1104, passed in the same errorCode argument as
 * HTTP status codes but outside their positive range.
 */
package com.obrevo.http

object HttpErrorCode {
    /**
     * 请求成功了,结果的类转换出错了
     */
    const val CODE_RESULT_BEAN_ISNULL: Int = -1100

    /**
     * 请求成功了,结果的字符串是空
     */
    const val CODE_RESULT_STRING_ISNULL: Int = -1101

    /**
     * onSuccess 回调收到了错误的数据,比如 code != 200之类的
     */
    const val CODE_ONSUCCESS_HAS_ERROR: Int = -1102

    /**
     * 网络请求失败,比如连网失败之类的
     */
    const val CODE_HTTP_REQUEST_FAIL: Int = -1103

    /**
     * 网络请求超时了
     */
    const val CODE_HTTP_TIMEOUT: Int = -1104
}
