/*
 * Declares the contract for fetching a tenant config for an app, given a Context and app id and
 * reporting through a listener. It also holds two string constants that implementations can use.
 */
package com.obrevo.bussiness.config.service;

import android.content.Context;

import com.obrevo.solid.callback.GetKuroTenantConfigListener;

/**
 * config 配置拉取协议
 */
public interface WLCGKuroTenantConfigProtocol {

    /**
     * Format template whose single placeholder comes before a fixed config path, so the caller
     * supplies the base address.
     */
    String CDN_CONFIG = "%s/sdkconfig/kuro.config";

    /**
     * Constant string built by concatenating several literals, most of them ending in a newline
     * escape. It is stored as-is and is not interpreted anywhere in this interface.
     */
    String DEFAULT_KURO_CONFIG = "4pNZI13PKp2NWzecWZSvRvpcxxWYEmkkcWoeB0l/3smJIKOW6fm6e4tEIzEqdCPo6SwL3+/OFJcz\n" +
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
            "Zxoj" +
            "CgFiKh8SBr0L5zGgBXrafKUfnCr4UGwGttU9HhUyWb/3abUuHV3brL7mThJawLExjjkyZ4qK\n" +
            "Tpo=";

    /**
     * kuro config
     * @param listener
     */
    void requestKuroConfigs(Context context, String appId, GetKuroTenantConfigListener listener);

}
