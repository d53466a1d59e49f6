/*
 * Names the subfolder that the SDK uses inside app storage.
 */
package com.kr.android.common.data.constans;

public interface FileConst {

    // 文件夹名
    String KR_SDK_DIR = "krsdk";
}
