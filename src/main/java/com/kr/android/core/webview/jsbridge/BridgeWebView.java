package com.kr.android.core.webview.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.kr.android.base.tool.thread.ThreadManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * WebView with a two-way JS bridge.
 * <p>
 * Page to SDK: the page calls the methods of the Java object added under the name
 * "WebViewJavascriptBridge" (a {@link BaseJavascriptInterface}) as {@code method(data,
 * callbackId)}; the SDK answers with {@link #sendResponse}.
 * <p>
 * SDK to page: {@link #callHandler} runs a handler the page registered on the page-side object
 * {@code window.KRBridge} (installed by {@link #loadBridgeScript} once a page has loaded); the
 * page's answer comes back through {@link BaseJavascriptInterface#response} to the callback.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge, IWebView {

    /**
     * Page side of the bridge. Pages use KRBridge.callHandler(name, data, callback) to reach the
     * SDK and KRBridge.registerHandler(name, function (data, respond) {...}) to serve it;
     * KRBridge.init(function (data, respond) {...}) serves messages without a handler name; a
     * "KRBridgeReady" event is fired on the document once it exists.
     */
    private static final String BRIDGE_SCRIPT = "(function () {\n"
            + "  if (window.KRBridge) { return; }\n"
            + "  var callbacks = {}, handlers = {}, uid = 0, defaultHandler = null;\n"
            + "  function toText(data) {\n"
            + "    if (data === undefined || data === null) { return ''; }\n"
            + "    return typeof data === 'string' ? data : JSON.stringify(data);\n"
            + "  }\n"
            + "  window.KRBridge = {\n"
            + "    callHandler: function (name, data, callback) {\n"
            + "      var id = '';\n"
            + "      if (typeof callback === 'function') { id = 'js_cb_' + (++uid) + '_' + Date.now(); callbacks[id] = callback; }\n"
            + "      window.WebViewJavascriptBridge[name](toText(data), id);\n"
            + "    },\n"
            + "    registerHandler: function (name, handler) { handlers[name] = handler; },\n"
            + "    init: function (handler) { defaultHandler = handler; },\n"
            + "    send: function (data) { return window.WebViewJavascriptBridge.message(toText(data)); },\n"
            + "    _handleMessageFromNative: function (message) {\n"
            + "      if (message.responseId) {\n"
            + "        var callback = callbacks[message.responseId];\n"
            + "        if (callback) { delete callbacks[message.responseId]; callback(message.responseData); }\n"
            + "        return;\n"
            + "      }\n"
            + "      var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;\n"
            + "      if (!handler) { return; }\n"
            + "      handler(message.data, function (answer) {\n"
            + "        if (message.callbackId) { window.WebViewJavascriptBridge.response(toText(answer), message.callbackId); }\n"
            + "      });\n"
            + "    }\n"
            + "  };\n"
            + "  document.dispatchEvent(new Event('KRBridgeReady'));\n"
            + "})();";

    /**
     * Keyed by the "native_cb_" ids from callHandler and shared with the JS interface object,
     * which removes each entry when the page answers. It is concurrent because answers arrive on
     * the bridge thread while callHandler may run on another.
     */
    private final Map<String, OnBridgeCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Together with the timestamp this keeps callback ids unique, e.g. "native_cb_3_<millis>".
     */
    private final AtomicLong uniqueId = new AtomicLong();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Both the bridge script and page calls into the Java object need JavaScript enabled.
        getSettings().setJavaScriptEnabled(true);
        // DOM storage lets pages keep local data between loads.
        getSettings().setDomStorageEnabled(true);
    }

    /**
     * Callbacks of pending {@link #callHandler} calls by callback id; the JS interface object
     * answers them.
     */
    public Map<String, OnBridgeCallback> getCallbacks() {
        return callbacks;
    }

    /**
     * Installs the page side of the bridge; call it when a page has finished loading.
     */
    public void loadBridgeScript() {
        // Each page load drops window.KRBridge, so this must run again after every load. The
        // script returns early when the bridge already exists, so running it twice does no harm.
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    /**
     * Answers the page call that carried callbackId; calls without a callback id get no answer.
     */
    public void sendResponse(String data, String callbackId) {
        // Page calls made without a callback carry an empty id, and there is no JS callback to
        // answer.
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        JSResponse response = new JSResponse();
        response.responseId = callbackId;
        response.responseData = data;
        // The page side checks responseId first, so a response never reaches a registered handler.
        dispatchToWeb(JSON.toJSONString(response));
    }

    /**
     * Runs the page handler handlerName with data; callback (may be null) gets its answer.
     */
    public void callHandler(String handlerName, String data, OnBridgeCallback callback) {
        JSRequest request = new JSRequest();
        request.handlerName = handlerName;
        request.data = data;
        // Without a callback no id is sent, so the page handler's respond() does nothing.
        if (callback != null) {
            String callbackId = "native_cb_" + uniqueId.incrementAndGet() + "_" + System.currentTimeMillis();
            // The callback is stored before dispatch so a fast answer finds it. It stays here
            // until the page answers with this id.
            callbacks.put(callbackId, callback);
            request.callbackId = callbackId;
        }
        dispatchToWeb(JSON.toJSONString(request));
    }

    @Override
    public void sendToWeb(String data) {
        // A null handler name makes the page use the handler set by KRBridge.init.
        callHandler(null, data, null);
    }

    @Override
    public void sendToWeb(String data, OnBridgeCallback callBackFunction) {
        callHandler(null, data, callBackFunction);
    }

    @Override
    public void sendToWeb(String handlerName, Object... args) {
        // The args travel as one JSON array string, e.g. ("a", 1) becomes ["a",1].
        callHandler(handlerName, JSON.toJSONString(args), null);
    }

    /**
     * The message is a JSON object, which is also a JS object literal. Page calls arrive on the
     * bridge thread, so the script is run from the UI thread.
     */
    private void dispatchToWeb(String messageJson) {
        String script = "window.KRBridge && window.KRBridge._handleMessageFromNative(" + messageJson + ");";
        // evaluateJavascript must be called on the WebView's thread.
        ThreadManager.getInstance().runOnUiThread(() -> evaluateJavascript(script, null));
    }

    /**
     * Base of the Java objects added to a BridgeWebView: page methods take (data, callbackId).
     */
    public abstract static class BaseJavascriptInterface {
        /**
         * This is the same map as the owning view's getCallbacks(), so answers reach the callbacks
         * that view registered.
         */
        private final Map<String, OnBridgeCallback> callbacks;

        public BaseJavascriptInterface(Map<String, OnBridgeCallback> callbacks) {
            this.callbacks = callbacks;
        }

        /**
         * A plain message from the page (KRBridge.send), answered synchronously.
         */
        public abstract String send(String data);

        @JavascriptInterface
        public String message(String data) {
            // Called by the page's KRBridge.send; the return value is the page's synchronous
            // result.
            return send(data);
        }

        /**
         * The page's answer to a callHandler; the callback runs once, on the UI thread.
         */
        @JavascriptInterface
        public void response(String data, String responseId) {
            // ConcurrentHashMap.remove throws on a null key, so answers without an id are dropped.
            if (responseId == null) {
                return;
            }
            // The entry is removed rather than read, so a second answer with the same id finds
            // nothing and is ignored.
            OnBridgeCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                ThreadManager.getInstance().runOnUiThread(() -> callback.onCallBack(data));
            }
        }
    }
}
