/*
 * Source-only annotation whose int constants tell file-system font paths from asset paths.
 */
package com.kr.android.base.view.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FontPathType {
    int FILE_PATH = 0;
    int ASSETS_PATH = 1;
}
