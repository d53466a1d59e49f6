/*
 * Annotation kept in class files only, grouping three string identifiers of media providers.
 */
package com.volcengine.cloudcore.common.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MediaProvider {
    String LLAMA = "llama";
    String LLAMA20 = "llama20";

    String BYTE_RTC = "bytertc";
}
