/*
 * Gathers ak, sk, token and an optional JSON debug setting through a builder, then builds a
 * CloudConfig from them lazily. build requires all three credentials. getCloudConfig reads the
 * builder's fields on its first call and caches the result, so builder changes after that call
 * have no effect.
 */
package com.volcengine.zennorio;

import com.volcengine.cloudphone.base.CloudConfig;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class NetTestConfig {
    CloudConfig mCloudConfig;
    private final Builder mBuilder;


    private NetTestConfig(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Package-private, so it is reachable only from code in this package.
     */
    CloudConfig getCloudConfig() {
        if (mCloudConfig == null) {
            mCloudConfig = new CloudConfig.Builder()
                    .ak(mBuilder.ak)
                    .sk(mBuilder.sk)
                    .token(mBuilder.token)
                    .debugConfig(mBuilder.debugConfig)
                    .build();
        }
        return mCloudConfig;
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

        public Builder debugConfig(String str) {
            try {
                // Malformed JSON is only printed, and the previous debug config, an empty object
                // by default, stays in place.
                this.debugConfig = new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public NetTestConfig build() {
            // Throws NullPointerException with the given message if any credential was never set.
            Objects.requireNonNull(ak, "ak required.");
            Objects.requireNonNull(sk, "sk required.");
            Objects.requireNonNull(token, "token required.");
            if (debugConfig == null) {
                debugConfig = new JSONObject();
            }
            return new NetTestConfig(this);
        }
    }
}
