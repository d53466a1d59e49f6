package plugin.host;

import com.obrevo.utils.WLCGTimeLogger;

import plugin.part.LoadedPlugin;

/**
 * 插件流程的回调
 */
public interface ErrorReporter {
    /**
     * 带插件信息的出错回调
     */
    void onError(String contextClassName, LoadedPlugin plugin, WLCGTimeLogger timeLogger);

    /**
     * 带异常信息的出错回调
     */
    void onException(String contextClassName, Exception error, WLCGTimeLogger timeLogger);

    /**
     * 结束时回调
     */
    void onFinish();
}
