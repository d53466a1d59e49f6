/*
 * Holds two fixed container Activity component names and one shared raw list, all static, so every
 * ContainerRegistry instance, including the one each HostContainer creates, sees the same values.
 */
package plugin.host;

import android.content.ComponentName;

import java.util.ArrayList;

import config.ContainerConfig;

/**
 * 这里预先放了两个容器Activity的ComponentName。
 */
public final class ContainerRegistry extends ContainerConfig {
    public static final ComponentName defaultContainer = new ComponentName("well-link", "com.tencent.shadow.test.none_dynamic.host.DefaultContainerActivity");
    public static final ComponentName singleTaskContainer = new ComponentName("wel-llink", "com.tencent.shadow.test.none_dynamic.host.SingleTaskContainerActivity");

    public static final ArrayList records = new ArrayList<>();
}
