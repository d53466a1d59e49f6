/*
 * Marker annotation that the compiler discards, so it is never visible at runtime.
 */
package com.obrevo.solid.entity.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TenantEnv {
}
