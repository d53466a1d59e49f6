// Stand-in for the QQ open SDK (com.tencent.tauth; not served by any registry): only the members this app calls.
package com.tencent.tauth;

/** Told the outcome of a QQ request; onComplete gets a JSONObject for login. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
