// Stand-in for the crash SDK inside the crash plugin (not rebuilt here): keeps the fields each
// crash report would carry (tests read them from fields); nothing is uploaded.
package wlengine;

import android.content.Context;

import com.eldanex.bridge.crashsdk.ICrashCatch;
import com.obrevo.utils.prototol.GameSchemeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every instance writes into the one static map, so reports from several instances overwrite each
 * other; values go through String.valueOf, init stores only whether the context was non-null, and
 * the four game callbacks share the single GameState key.
 */
public class StandInCrashCatch implements ICrashCatch {
    /** The last value of each field, by setter name without "set" (e.g. "TenantId"). */
    public static final Map<String, String> fields = new ConcurrentHashMap<>();

    private static void put(String name, Object value) {
        fields.put(name, String.valueOf(value));
    }

    @Override
    public void init(Context context) {
        put("Init", context != null);
    }

    @Override
    public void setTenantId(String tenantId) {
        put("TenantId", tenantId);
    }

    @Override
    public void setUserId(String userId) {
        put("UserId", userId);
    }

    @Override
    public void setRecordId(String recordId) {
        put("RecordId", recordId);
    }

    @Override
    public void setStartGameTime(long startGameTime) {
        put("StartGameTime", startGameTime);
    }

    @Override
    public void setFirstGameScreenTime(long firstGameScreenTime) {
        put("FirstGameScreenTime", firstGameScreenTime);
    }

    @Override
    public void setContainerSdkVerName(String verName) {
        put("ContainerSdkVerName", verName);
    }

    @Override
    public void setContainerSdkVerCode(String verCode) {
        put("ContainerSdkVerCode", verCode);
    }

    @Override
    public void setGameSdkVerName(String verName) {
        put("GameSdkVerName", verName);
    }

    @Override
    public void setGameSdkVerCode(String verCode) {
        put("GameSdkVerCode", verCode);
    }

    @Override
    public void setGameSdkBaseVerCode(String verCode) {
        put("GameSdkBaseVerCode", verCode);
    }

    @Override
    public void setReportUrlDomain(String domain) {
        put("ReportUrlDomain", domain);
    }

    @Override
    public void setCrashUpload(boolean upload) {
        put("CrashUpload", upload);
    }

    @Override
    public void onGameStart(GameSchemeEnum gameScheme) {
        put("GameState", "start " + gameScheme);
    }

    @Override
    public void onGamePause() {
        put("GameState", "pause");
    }

    @Override
    public void onGameResume() {
        put("GameState", "resume");
    }

    @Override
    public void onGameExit(boolean exit) {
        put("GameState", "exit");
    }

    @Override
    public String getWLCrashVersion() {
        return "1.5.0-standin";
    }
}
