// Stand-in for the Volcengine cloud-game SDK (not served by any registry): only the members this
// app calls.
package com.volcengine.cloudphone.base;

import org.json.JSONObject;

/**
 * The account credentials (ak, sk, token) the SDK's requests are signed with, plus an optional
 * debug config.
 */
public class CloudConfig {
    public final String ak;
    public final String sk;
    public final String token;
    public final JSONObject debugConfig;

    private CloudConfig(Builder builder) {
        this.ak = builder.ak;
        this.sk = builder.sk;
        this.token = builder.token;
        this.debugConfig = builder.debugConfig;
    }

    public static class Builder {
        private String ak;
        private String sk;
        private String token;
        private JSONObject debugConfig = new JSONObject();

        public Builder ak(String ak) {
            this.ak = ak;
            return this;
        }

        public Builder sk(String sk) {
            this.sk = sk;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder debugConfig(JSONObject debugConfig) {
            this.debugConfig = debugConfig;
            return this;
        }

        public CloudConfig build() {
            return new CloudConfig(this);
        }
    }
}
