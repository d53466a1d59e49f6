/*
 * Three constants naming personal-information operations, with no attached values or behaviour.
 */
package com.kr.android.core.model.protocol;

public enum PersonalInfoType {
    SYSTEM_PERMISSION_CONTROL,
    PRIVACY_EXPORT,
    CANCEL_ACCOUNT
}
