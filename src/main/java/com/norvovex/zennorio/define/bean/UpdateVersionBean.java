/*
 * Immutable description of an update prompt: a title, body text, a link, and whether the prompt
 * can be closed.
 */
package com.norvovex.zennorio.define.bean;

/**
 * 版本号
 */
public class UpdateVersionBean {
    public final boolean cantClose;
    public final String title;
    public final String info;
    public final String updateUrl;
    public UpdateVersionBean(boolean cantClose, String title, String info, String updateUrl) {
        this.cantClose = cantClose;
        this.title = title;
        this.info = info;
        this.updateUrl = updateUrl;
    }
}
