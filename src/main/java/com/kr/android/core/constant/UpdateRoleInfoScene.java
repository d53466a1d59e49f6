/*
 * Role-info update scenes as int constants 0, 1 and 2; SOURCE retention drops the annotation
 * itself after compiling.
 */
package com.kr.android.core.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UpdateRoleInfoScene {
    int CREATE = 0;
    int LOGIN = 1;
    int LEVEL_UP = 2;
}
