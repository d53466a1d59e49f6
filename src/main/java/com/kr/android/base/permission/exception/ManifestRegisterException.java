/*
 * Unchecked exception whose message names a permission missing from the manifest.
 */
package com.kr.android.base.permission.exception;

public final class ManifestRegisterException extends RuntimeException{
    public ManifestRegisterException(String permission){
        // A null permission produces a generic no-permissions message instead.
        super(permission == null ? "No permissions are registered in the manifest file" 
                                : permission+": Permissions are not registered in the manifest file");
    }
}
