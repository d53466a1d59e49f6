/*
 * Fetches an encrypted tenant config file from one of two hosts in random order, decrypts it,
 * picks the entry for the requested env and hands it to a listener. A failure on the first URL
 * leads to one request to the second; if that also fails, the built-in encrypted config is parsed
 * instead, unless both requests returned 404, which ends in a not-exist error. Error details are
 * gathered as report dots and passed to the listener's report method only after a config is
 * delivered. The fields isRequestIng, mTryAgainUtils, mainErrorCode and reportList carry state
 * across the asynchronous callbacks of a single request run.
 */
package com.obrevo.bussiness.config.service.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.obrevo.bussiness.config.exception.ParseTenantException;
import com.obrevo.bussiness.config.service.WLCGKuroTenantConfigProtocol;
import com.obrevo.http.HttpRequestFactory;
import com.obrevo.http.ResponseSuccessFulCallback;
import com.obrevo.solid.callback.GetKuroTenantConfigListener;
import com.obrevo.solid.entity.TenantConfigEntity;
import com.obrevo.solid.entity.WLCGBaseDot;
import com.obrevo.solid.entity._enum.EncryptModeEnum;
import com.obrevo.solid.entity.constant.WLCGSDKUrlConstant;
import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGConfigUtils;
import com.obrevo.utils.WLCGGsonUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.WLCGSignUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.WLCGTryAgainUtils;
import com.obrevo.utils.log.WLLog;
import com.eldanex.gamesdk.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WLCGKuroTenantConfigImpl implements WLCGKuroTenantConfigProtocol {

    private final static String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("KuroTenantConfig");
    /**
     * Read by parseConfig to choose which top-level key of the decrypted JSON to use, so it must
     * be set before any request starts.
     */
    private String env;
    private GetKuroTenantConfigListener mGetKuroTenantConfigListener;
    /**
     * True from the first request until a final result or fallback; while set, new calls only swap
     * the listener and env used by the run already in flight.
     */
    private boolean isRequestIng = false;
    private WLCGTryAgainUtils mTryAgainUtils;
    private String mainUrl;
    private String backUrl;
    /**
     * HTTP code from the failed first request; stays 0 if the first response arrived but could not
     * be parsed, so the later 404 check cannot match.
     */
    private int mainErrorCode = 0;
    /**
     * Report dots gathered during one run; cleared at each new run and after being flushed by
     * doReport.
     */
    private List<WLCGBaseDot> reportList = new ArrayList<>();

    /**
     * Marks the case where decryption and JSON parsing worked but the env key was absent, so it
     * can be reported under a different method name and code.
     */
    private final static int GET_CDN_CONFIG_WITH_ENV_FAIL = 273;

    @Override
    public void requestKuroConfigs(Context context, String env, GetKuroTenantConfigListener getKuroTenantConfigListener) {
        this.mGetKuroTenantConfigListener = getKuroTenantConfigListener;
        this.env = env;
        // Listener and env are assigned before this check, so a caller arriving mid-run still
        // receives the result of the earlier run.
        if (isRequestIng) {
            WLLog.d(TAG, "isRequestIng---->");
            return;
        }
        reportList.clear();

        // A fresh retry helper per run, so the first callback can still see a retry available and
        // move on to the backup URL.
        mTryAgainUtils = new WLCGTryAgainUtils("requestKuroConfigs", 1);
        mainErrorCode = 0;

        // Assumes the returned list has at least two entries; index 0 is tried first and index 1
        // is kept as the backup.
        List<String> randomUrlList = WLCGConfigUtils.randomUrl(WLCGSDKUrlConstant.PING_URL, WLCGSDKUrlConstant.PING_URL_BACKUP);
        mainUrl = String.format("%s/sdkconfig/kuro.config", randomUrlList.get(0));
        backUrl = String.format("%s/sdkconfig/kuro.config", randomUrlList.get(1));
        isRequestIng = true;
        request(mainUrl);
    }

    private void request(String url) {
        WLLog.d(TAG, "request " + url);
        HttpRequestFactory.INSTANCE.getDefaultTimeoutHttpRequest().get(url, new ResponseSuccessFulCallback() {
            @Override
            public void onCallbackSuccess(Call call, String json) {
                // Read before parsing so the same value labels the report as main or back and
                // decides whether to retry.
                boolean canTryAgain = mTryAgainUtils.canTryAgain();
                try {
                    TenantConfigEntity cdnConfig = parseConfig(json);
                    if (cdnConfig == null) {
                        ParseTenantException ex = new ParseTenantException("get[" + env + "] from [" + json + "] fail");
                        ex.setCode(GET_CDN_CONFIG_WITH_ENV_FAIL);
                        throw ex;
                    }
                    // Cleared before calling the listener so a call made from inside onSuccess
                    // starts a new run instead of being ignored.
                    isRequestIng = false;
                    mGetKuroTenantConfigListener.onSuccess(cdnConfig);
                    doReport();
                    return;
                } catch (ParseTenantException e) {
                    WLLog.e(TAG, "parseConfig fail", e);
                    // The stack trace is placed into the localized message through the resource
                    // arguments. The result is used as is, without a second format pass.
                    String msg = WLCGResUtils.INSTANCE.getString(R.string.wlcg_tenant_config_parse_fail, WLCGCommonUtils.getStackFromException(e));
                    int code = e.getCode();
                    // The first response is labelled main because the retry is still unused at
                    // that point; after doTryAgain the backup response is labelled back.
                    String type = canTryAgain ? "main" : "back";
                    String method = "parseTenantCDNConfig";
                    int msgCode = -1401;
                    if (code == GET_CDN_CONFIG_WITH_ENV_FAIL) {
                        method = "getTenantCDNConfigWithEnv";
                        msgCode = -3600;
                    }
                    JSONObject json2 = getReportDotJson(type, method, msgCode, msg);
                    try {
                        json2.put("url", url);
                        json2.put("cdnConfig", json);
                        json2.put("env", env);
                    } catch (JSONException jsonException) {
                        e.printStackTrace();
                    }
                    collectReport(6998, json2.toString());
                }

                // Reached only when parsing threw, since success returns early; a bad main file
                // goes to backUrl, and a bad backup file goes to the built-in config.
                if (canTryAgain) {
                    mTryAgainUtils.doTryAgain();
                    request(backUrl);
                } else {
                    isRequestIng = false;
                    //返回sdk内置的默认kuro.config
                    parseSdkInnerConfig();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                boolean canTryAgain = mTryAgainUtils.canTryAgain();
                WLLog.e(TAG, "request [" + url + "] fail " + code + " " + msg + " " + canTryAgain);
                JSONObject json = getReportDotJson(canTryAgain ? "main" : "back", "getTenantCDNConfig", code, msg);
                try {
                    json.put("url", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                collectReport(6998, json.toString());
                // The main URL's code is saved before retrying so the second failure can be
                // compared with it.
                if (canTryAgain) {
                    mainErrorCode = code;
                    mTryAgainUtils.doTryAgain();
                    request(backUrl);
                } else {
                    isRequestIng = false;
                    //Ping平台不存在此租户，直接返回错误
                    if (mainErrorCode == 404 && code == 404) {
                        JSONObject err = genThrowJson(-3610,
                                WLCGResUtils.INSTANCE.getString(R.string.wlcg_tenant_config_not_exist));
                        String errOneTime = err.toString();
                        mGetKuroTenantConfigListener.onFail(6108, errOneTime);
                        // Added after onFail and not flushed here; it stays in reportList until
                        // the next run clears it.
                        collectReport(6108, errOneTime);
                    } else {
                        //返回sdk内置的默认kuro.config
                        parseSdkInnerConfig();
                    }
                }
            }
        });
    }

    /**
     * Only queues a dot; nothing reaches the listener until doReport runs.
     */
    private void collectReport(int code, String msg) {
        WLCGBaseDot dot = new WLCGBaseDot();
        dot.setCode(code);
        dot.setMsg(msg);
        reportList.add(dot);
    }

    /**
     * Flushes every queued dot in order, then empties the list so a later success does not send
     * them twice.
     */
    private void doReport() {
        for (WLCGBaseDot dot : reportList) {
            if (mGetKuroTenantConfigListener != null) {
                mGetKuroTenantConfigListener.report(dot.getCode(), dot.getMsg());
            }
        }
        reportList.clear();
    }

    /**
     * Builds the errorCode and errorMsg payload passed to onFail.
     */
    private JSONObject genThrowJson(int errorCode, String errorMsg) {
        JSONObject throwJson = new JSONObject();
        try {
            throwJson.put("errorCode", errorCode);
            throwJson.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return throwJson;
    }


    //解析租户的SDK配置，返回当前env对应的配置
    private TenantConfigEntity parseConfig(String data) {
        // Returns null when decryption fails, and that is turned into a parse exception. The mode
        // and Base64 flag arguments must match how both the served file and the built-in string
        // were encrypted.
        String decodeStr = WLCGSignUtils.decryptByAES(data, null, EncryptModeEnum.ONLY_AESKEY, Base64.DEFAULT);
        if (decodeStr == null) {
            throw new ParseTenantException("parseConfig fail");
        }
        String envStr;
        try {
            JSONObject object = new JSONObject(decodeStr);
            envStr = object.optString(env);
            if (TextUtils.isEmpty(envStr)) {
                return null;
            }
        } catch (JSONException e) {
            throw new ParseTenantException("to jsonOject fail");
        }
        TenantConfigEntity tenantConfigEntity;
        try {
            // Any exception from the Gson mapping is wrapped so callers only need to catch
            // ParseTenantException.
            tenantConfigEntity = WLCGGsonUtils.parseObject(envStr, TenantConfigEntity.class);
        } catch (Exception e) {
            throw new ParseTenantException("parse[" + envStr + "] to TenantConfigEntity fail", e);
        }
        return tenantConfigEntity;
    }

    //只有上述请求都失败后才会执行
    //Game SDK内置的租户配置
    private void parseSdkInnerConfig() {
        WLLog.d(TAG, "parseSdkInnerConfig");
        String config = "4pNZI13PKp2NWzecWZSvRvpcxxWYEmkkcWoeB0l/3smJIKOW6fm6e4tEIzEqdCPo6SwL3+/OFJcz\n" +
                "mHKC7at4xL7ga6VI5xjqkwxcZKcfWlytOpn59/l2SmN4TX/ma/8E+CD61GqIB05ueECYEkzoqALv\n" +
                "dmkTJL9n6ohHEk9eEq+rhv70JOmbi4IHo4Q1IFV9J7LGIu4Q0cNSCijxmJzd0tUw3AFvxIdGRX20\n" +
                "b4E1K95fQJOZiKyYhUlx9+WkjyTPX4fh5SocsVrMwj09Yo1+3S4UP3t1JoS41faEioDPFu29XmiB\n" +
                "gX/Szc4eOwTH7dhLC+/TAoEoYQBmmrVYMQHHvFZZ6sHmDXqMFrfSR2f5CraTogMLFV4Occ9YgeDv\n" +
                "AwmfhOuNNE3aRElPztu0Zr6ZoJ6rRL3dGws6tRli7hbmfm/CsNwDDsb1iVdxDVWtTb5Igjz2kzrY\n" +
                "/XsJCaC5DX2PgNP4YEKSlYWpsPxbxDrVjAXe9bQzI/+oMaQXxU94UimCG0XsRAWZETD/4Com37+L\n" +
                "VBi6r8X2Bebr2QH3UlE1IdCYprw2w6ZYewJpKQE1PkK9M8LxK5HZk31mmMD0tjFwuZ6EwK5Efxo0\n" +
                "BDz22zyi+XLHndceajRd9KWpUDgJ2mpnZMsFfFe0/2eh4Yp/gLZRsuYWTv3spttMZ1DRBNnHHxHp\n" +
                "QJhRDq7pOAZBYcwRweqbdL/jLFHJ4oeiUCVkaXxOfTSzJpTk9Ojq2zj00Y8EW8kvlL2VuTvZpFUq\n" +
                "/0F9PE/ZYeOpSnX/eDZSMzF9Z0Fl4YoLRgQo5iPdHBRaJOM2dS/ax0sDLu/sRxKIuMUgY3Dd9wID\n" +
                "UafqLko2A9xZjmHEOxTClsRFXlr6Yh5isTfKiWXfNsqdQ02qUphSZL/PcWIvztOX40RAv5TExMrn\n" +
                "+AX3pS4e4e2YCHXAH6HTlZxJt6al0hGcAE62RQAeGxOG+JQhnYey+FtHIfhBz9WhGy+CO+6kljnP\n" +
                "ZxojCgFiKh8SBr0L5zGgBXrafKUfnCr4UGwGttU9HhUyWb/3abUuHV3brL7mThJawLExjjkyZ4qK\n" +
                "Tpo=";
        try {
            // A null result here means the built-in data has no entry for env, reported as -3600
            // with the env and raw data attached.
            TenantConfigEntity tenantConfigEntity = parseConfig(config);
            if (tenantConfigEntity == null) {
                JSONObject throwJson = genThrowJson(-3600, WLCGResUtils.INSTANCE.getString(R.string.wlcg_tenant_config_env_not_compare));
                try {
                    throwJson.put("env", env);
                    throwJson.put("cdnConfig",config);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String errOneTime = throwJson.toString();
                mGetKuroTenantConfigListener.onFail(6108, errOneTime);
                collectReport(6108, errOneTime);
            } else {
                mGetKuroTenantConfigListener.onSuccess(tenantConfigEntity);
                doReport();
            }
        } catch (ParseTenantException e) {
            WLLog.e(TAG, "parse sdk defaultConfig fail", e);
            JSONObject json = getReportDotJson("sdkInnerTenantConfig", "parseTenantCDNConfig", -1401,
                    String.format(WLCGResUtils.INSTANCE.getString(R.string.wlcg_tenant_config_parse_fail, WLCGCommonUtils.getStackFromException(e))));
            try {
                json.put("cdnConfig",config);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            // Queued under 6108 rather than 6998, keeping built-in parse failures apart from
            // network-step dots.
            collectReport(6108, json.toString());
            JSONObject throwJson = genThrowJson(-1401, WLCGResUtils.INSTANCE.getString(R.string.wlcg_tenant_config_parse_fail));
            String errOneTime = throwJson.toString();
            mGetKuroTenantConfigListener.onFail(6108, errOneTime);
        }
    }

    /**
     * Common fields for every report dot; the class name comes from the runtime class of this
     * object.
     */
    private JSONObject getReportDotJson(String type, String method, int errorCode, String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("class", getClass().getName());
            json.put("methodName", method);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
