/*
 * Selects a genericMethod operation by constant alone: no fields are attached, so name and ordinal
 * are all a caller passes.
 */
package com.eldanex.bridge.entity;

/**
 * {@link com.eldanex.bridge.WLCGGame#genericMethod} 支持的方法类型
 */
public enum GenericMethodEnum {
    initSR,
    openSR,
    setGPSData,
    setCloudImeHeightRatio,
    sendActionId2CloudIme,
    closeCloudIme,
    sdkListenIme,
    gameScreenAdaptation,
    setGameStaticConfig,
    handleMuteButton,
    updateAudioRingMode,
    setKuroInitTenantInfo,
    reportSdkInfo
}
