/*
 * Annotation kept in class files but not at runtime, holding three integer policy codes.
 */
package com.volcengine.cloudcore.common.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface HttpPolicy {
    int DEFAULT = 0;

    int LOOSE = 1;

    int STRICT = 2;
}
