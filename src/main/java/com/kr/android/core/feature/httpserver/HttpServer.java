/*
 * Runs a local NanoHTTPD server that serves only the FontManager font, over HTTPS, and answers
 * every other path with 404. The constructor switches the server to TLS using a keystore bundled
 * in assets. If that setup throws, the error is only logged and no secure socket factory is
 * installed. render200 streams the font from assets or the file system and falls back to 404 when
 * no path is set, or 500 on an unknown path type or read error.
 */
package com.kr.android.core.feature.httpserver;

import android.content.Context;
import android.text.TextUtils;

import com.kr.android.base.tool.FileUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.view.manager.FontManager;
import com.kr.android.common.route.KRLogger;

import fi.iki.elonen.NanoHTTPD;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;

public class HttpServer extends NanoHTTPD {

    /**
     * Matched exactly against the request URI; any variation, such as a trailing slash or
     * different case, gets 404.
     */
    public static final String FONT_URI = "/font/gameFont.ttf";
    private static final String PSW_BKS = "KEYSTORE_PASSWORD";

    public HttpServer(String hostname, int port) {
        super(hostname, port);
        // TLS is set up here, before start, because NanoHTTPD uses the socket factory when the
        // server socket opens.
        makeHttpsAvailable();
    }

    private void makeHttpsAvailable() {
        Context context = AppGlobals.getApplication();
        // The keystore comes from the https.bks asset and the stream is closed once loading ends.
        // The same password, the PSW_BKS setting of kr_sdk_config.json, opens the store and its key.
        try (InputStream keyStream = context.getAssets().open("https.bks")) {
            char[] psw = new org.json.JSONObject(FileUtils.readAssetsFile2String(context, "kr_sdk_config.json")).optString(PSW_BKS).toCharArray();
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(keyStream, psw);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, psw);
            // A null protocol list leaves the TLS protocol choice to the socket defaults.
            makeSecure(NanoHTTPD.makeSSLSocketFactory(keyStore, factory), null);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (TextUtils.equals(FONT_URI, uri)) {
            return render200(uri);
        } else {
            return render404(uri);
        }
    }

    private Response render404(String uri) {
        KRLogger.getInstance().openLog("KrServer-render 404:" + uri);
        return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "404 File Not Found");
    }

    private Response render200(String uri) {
        try {
            String path = FontManager.getFontPath();
            if (TextUtils.isEmpty(path)) {
                return render404(uri);
            }

            // Path type 1: font in assets, 0: font in the file system
            InputStream inputStream;
            if (FontManager.getFontPathType() == 1) {
                inputStream = AppGlobals.getApplication().getAssets().open(path);
            } else if (FontManager.getFontPathType() == 0) {
                inputStream = new FileInputStream(path);
            } else {
                // Any other type value yields 500 without opening a stream.
                return render500(uri, "Font type error.");
            }

            // A chunked response streams the font without knowing its length in advance.
            Response response = NanoHTTPD.newChunkedResponse(Response.Status.OK, "application/x-font-otf", inputStream);
            // The wildcard CORS header lets pages from any origin load the font.
            response.addHeader("Access-Control-Allow-Origin", "*");
            KRLogger.getInstance().openLog("KrServer-render 200:" + uri);
            return response;
        } catch (IOException e) {
            KRLogger.getInstance().e(e);
            return render500(uri, e.getMessage());
        }
    }

    private Response render500(String uri, String reason) {
        KRLogger.getInstance().openLog("KrServer-render 500:" + uri + "  " + reason);
        // The reason text becomes the response body, for example Font type error. for an unknown
        // path type.
        return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, reason);
    }
}
