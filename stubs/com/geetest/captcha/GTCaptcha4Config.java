// Stand-in for the GeeTest captcha / GeeGuard SDK (not served by any registry): only the members this app calls.
package com.geetest.captcha;

import java.util.Map;

/** Captcha dialog settings. */
public class GTCaptcha4Config {
    /**
     * Nothing in this stub reads these settings, while the GeeTest SDK applies them to the captcha
     * dialog it shows.
     */
    final int backgroundColor;
    final Map<String, Object> params;
    final GTCaptcha4Client.OnDialogShowListener dialogShowListener;

    private GTCaptcha4Config(Builder builder) {
        backgroundColor = builder.backgroundColor;
        params = builder.params;
        dialogShowListener = builder.dialogShowListener;
    }

    public static class Builder {
        private int backgroundColor;
        private Map<String, Object> params;
        private GTCaptcha4Client.OnDialogShowListener dialogShowListener;

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setDialogShowListener(GTCaptcha4Client.OnDialogShowListener listener) {
            dialogShowListener = listener;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
