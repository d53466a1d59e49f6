/*
 * Routes cloud-game calls to one of two provider adapters and keeps the state they share. init
 * loads the per-provider error-message tables and sets the multi-game flag. That flag decides
 * whether getNodeList asks ObreVo alone or asks both adapters and merges their answers through the
 * static map. Until setImplProviderId picks currentImpl, keyed game data is queued in stickMap; it
 * is replayed in order on the next send or on onEnterGame.
 */
package com.norvovex.zennorio.sdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.game.huoshan.HuoShanSdkAdapter;
import com.game.obrevo.ObreVoSdkAdapter;
import com.norvovex.zennorio.sdk.base.ICloudSdk;
import com.norvovex.zennorio.sdk.base.KRStartGameEntity;
import com.norvovex.zennorio.sdk.base.NodeBean;
import com.norvovex.zennorio.sdk.bean.SendData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Front end over the two provider adapters: node-list, error-text and data calls are routed to
 * ObreVo, HuoShan or both, depending on init and setImplProviderId.
 */
public class KRCloudSdk {


    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * object.
     */
    private static volatile KRCloudSdk Instance = null;

    private final ICloudSdk obrevoCloudSdkImpl;
    private final ICloudSdk huoshanCloudSdkImpl;
    private ICloudSdk currentImpl;

    /**
     * Node-list results keyed by WL or HS, where first is 0 on success and -1 on failure; it is
     * static and is cleared at the start of each multi-game getNodeList.
     */
    private static final ConcurrentHashMap<String, Pair<Integer, List<NodeBean>>> map = new ConcurrentHashMap<>();


    /**
     * Holds data sent before any provider was chosen, kept as one list under the single key
     * SEND_DATA.
     */
    private static final ConcurrentHashMap<String, List<SendData>> stickMap = new ConcurrentHashMap<>();
    private static final String SEND_DATA = "SEND_DATA";

    /**
     * Only the first call's application is used; later calls return the same object whatever they
     * pass.
     */
    public static KRCloudSdk getInstance(Application application) {
        if (Instance == null) {
            synchronized (KRCloudSdk.class) {
                if (Instance == null) {
                    Instance = new KRCloudSdk(application);
                }
            }
        }
        return Instance;
    }

    public ICloudSdk getCurrentImpl() {
        return currentImpl;
    }

    public KRCloudSdk(Application application) {
        // Each adapter gets a translator bound to its own table key, so ObreVo codes are looked up
        // under WL and HuoShan codes under HS; before init fills the tables, they resolve to an
        // empty string.
        obrevoCloudSdkImpl = new ObreVoSdkAdapter(application, code -> getErrorCode(WL, code));
        huoshanCloudSdkImpl = new HuoShanSdkAdapter(application, code -> getErrorCode(HS, code));
    }

    /**
     * Ids other than 1 or 2 leave currentImpl as it was.
     */
    public void setImplProviderId(int providerId) {
        // 1 = ObreVo, 2 = HuoShan
        if (providerId == 1) {
            this.currentImpl = obrevoCloudSdkImpl;
        } else if (providerId == 2) {
            this.currentImpl = huoshanCloudSdkImpl;
        }
        Log.e("knight", "providerId  " + providerId);
    }

    public void getNodeList(KRStartGameEntity krStartGameEntity, ICloudSdk.GetNodeListCallback callback) {
        // Multi-game mode asks both providers and merges their lists; otherwise only ObreVo is
        // asked.
        if (mIsMoreGame) {
            // Runs after each provider answers; reports once both results are present
            Runnable reportIfBothDone = () -> {
                Pair<Integer, List<NodeBean>> obrevo = map.get(WL);
                if (obrevo == null) return;
                Pair<Integer, List<NodeBean>> huoshan = map.get(HS);
                if (huoshan == null) return;
                // Fails only when neither side has code 0; if one side succeeded, the failed side
                // adds its empty list. For example, if ObreVo fails and HuoShan returns 3 nodes,
                // onSuccess gets those 3.
                if (!(Objects.equals(obrevo.first, 0) || Objects.equals(huoshan.first, 0))) {
                    callback.onFail(-1, "fail");
                    return;
                }
                // ObreVo nodes come first, then HuoShan's.
                List<NodeBean> nodeBeanList = new ArrayList<>();
                nodeBeanList.addAll(obrevo.second);
                nodeBeanList.addAll(huoshan.second);
                callback.onSuccess(nodeBeanList);
            };
            // Drops results from an earlier call so a stale entry cannot complete this one.
            map.clear();
            obrevoCloudSdkImpl.getNodeList(null, new ICloudSdk.GetNodeListCallback() {
                @Override
                public void onSuccess(List<NodeBean> nodeBeans) {
                    if (nodeBeans == null) {
                        // A null list counts as a failure and is stored as -1 like any other.
                        onFail(0, "");
                        return;
                    }
                    map.put(WL, new Pair<>(0, nodeBeans));
                    reportIfBothDone.run();
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    map.put(WL, new Pair<>(-1, new ArrayList<>()));
                    reportIfBothDone.run();

                }
            });
            huoshanCloudSdkImpl.getNodeList(krStartGameEntity, new ICloudSdk.GetNodeListCallback() {
                @Override
                public void onSuccess(List<NodeBean> nodeBeans) {
                    if (nodeBeans == null) {
                        onFail(0, "");
                        return;
                    }
                    map.put(HS, new Pair<>(0, nodeBeans));
                    reportIfBothDone.run();
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    map.put(HS, new Pair<>(-1, new ArrayList<>()));
                    reportIfBothDone.run();
                }
            });
            return;
        }
        // Single mode never passes the start entity; ObreVo always receives null here.
        obrevoCloudSdkImpl.getNodeList(null, callback);
    }


    /**
     * Set only by init and false until then, so getNodeList asks ObreVo alone before init.
     */
    private static boolean mIsMoreGame = false;

    private final HashMap<String, SparseArray<String>> errorCodeMap = new HashMap<>();//<errorProvider,<errorCode,Msg>>

    /**
     * Looks up the provider's table; a missing or empty message falls back to the entry for code
     * 0. A missing table gives an empty string. For example, code 42 with no entry but a mapped
     * code 0 returns the code-0 text.
     */
    public String getErrorCode(String provider, int errorCode) {
        SparseArray<String> sparseArray = errorCodeMap.get(provider);
        String errorMsg = "";
        if (sparseArray != null) {
            errorMsg = sparseArray.get(errorCode);
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = sparseArray.get(0, "");
            }
        }
        return errorMsg;
    }

    /**
     * Replaces all error tables. HuoShan is initialised only in multi-game mode and with no
     * callback, so callback reports only ObreVo's result.
     */
    public void init(HashMap<String, SparseArray<String>> map, int env, boolean isMoreGame, final ICloudSdk.InitCallback callback) {
        // Clearing first means providers absent from the new map lose their old table.
        errorCodeMap.clear();
        errorCodeMap.putAll(map);
        mIsMoreGame = isMoreGame;
        if (isMoreGame) {
            huoshanCloudSdkImpl.init(env, null);
        }
        obrevoCloudSdkImpl.init(env, callback);
    }

    public static final String WL = "WL";
    public static final String HS = "HS";

    /**
     * Takes the whole queue out of stickMap before replaying it in insertion order; a null sdk
     * leaves the queue in place.
     */
    private void sendDataToGameStick(ICloudSdk sdk) {
        if (sdk == null) return;
        List<SendData> datas = stickMap.get(SEND_DATA);
        stickMap.remove(SEND_DATA);
        if (datas == null || datas.isEmpty()) return;
        Iterator<SendData> iterator = datas.iterator();
        while (iterator.hasNext()) {
            SendData next = iterator.next();
            sdk.sendDataToGameWithKey(next.key, next.data, next.length);
            iterator.remove();
        }
    }


    public void sendDataToGameWithKey(String key, byte[] data, int length) {
        try {
            // With no provider yet, the item is appended to the queue and nothing is sent now.
            if (currentImpl == null) {
                List<SendData> cached = stickMap.get(SEND_DATA);
                if (cached == null) {
                    cached = new ArrayList<>();
                }
                cached.add(new SendData(key, data, length));
                stickMap.put(SEND_DATA, cached);
                return;
            }
            // Queued data goes out before this item, so the game sees sends in call order.
            sendDataToGameStick(currentImpl);
            currentImpl.sendDataToGameWithKey(key, data, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays queued data to the given adapter, which can differ from currentImpl.
     */
    public void onEnterGame(ICloudSdk sdk) {
        sendDataToGameStick(sdk);
    }


    /**
     * Always reads from ObreVo, whatever currentImpl is.
     */
    public int getMediaCodecType() {
        return obrevoCloudSdkImpl.getMediaCodecType();
    }

    /**
     * Also read from ObreVo only.
     */
    public String getBizData() {
        return obrevoCloudSdkImpl.getBizData();
    }

}
