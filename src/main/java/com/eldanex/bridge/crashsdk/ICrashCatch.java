/*
 * Declares what the host can call on the crash SDK: init with a Context, setters for the fields
 * each report carries (tenant, user, record, start times, container and game SDK versions, report
 * domain, upload switch), hooks for a game's start, pause, resume and exit, and a version getter.
 */
package com.eldanex.bridge.crashsdk;

import android.content.Context;

import com.obrevo.utils.prototol.GameSchemeEnum;

/**
 * The crash SDK inside the crash plugin: the fields each crash report carries, and the game
 * lifecycle.
 */
public interface ICrashCatch {
    void init(Context context);

    void setTenantId(String tenantId);

    void setUserId(String userId);

    void setRecordId(String recordId);

    void setStartGameTime(long startGameTime);

    void setFirstGameScreenTime(long firstGameScreenTime);

    void setContainerSdkVerName(String verName);

    void setContainerSdkVerCode(String verCode);

    void setGameSdkVerName(String verName);

    void setGameSdkVerCode(String verCode);

    void setGameSdkBaseVerCode(String verCode);

    void setReportUrlDomain(String domain);

    /**
     * Only a true or false switch; where reports go is set separately through setReportUrlDomain.
     */
    void setCrashUpload(boolean upload);

    void onGameStart(GameSchemeEnum gameScheme);

    void onGamePause();

    void onGameResume();

    void onGameExit(boolean exit);

    String getWLCrashVersion();
}
