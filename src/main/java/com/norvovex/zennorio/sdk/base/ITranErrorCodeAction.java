/*
 * Single-method contract that turns a numeric error code into message text.
 */
package com.norvovex.zennorio.sdk.base;

public interface ITranErrorCodeAction {
    String tranCodeMsg(int code);
}
