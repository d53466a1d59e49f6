// Stand-in for the Volcengine cloud-game SDK (not served by any registry): only the members this
// app calls.
package com.volcengine.zennorio;

import com.volcengine.cloudphone.base.CloudConfig;

/**
 * What a session is started with: the credentials, who plays, which game and round, and the
 * command line the game is launched with.
 */
public class GameConfig {
    public final CloudConfig cloudConfig;
    public final String userId;
    public final String gameId;
    public final String roundId;
    public final String reservedId;
    public final String startArgs;

    private GameConfig(Builder builder) {
        this.cloudConfig = builder.cloudConfig;
        this.userId = builder.userId;
        this.gameId = builder.gameId;
        this.roundId = builder.roundId;
        this.reservedId = builder.reservedId;
        this.startArgs = builder.startArgs;
    }

    public static class Builder {
        private CloudConfig cloudConfig;
        private String userId;
        private String gameId;
        private String roundId;
        private String reservedId;
        private String startArgs;

        public Builder cloudConfig(CloudConfig cloudConfig) {
            this.cloudConfig = cloudConfig;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder roundId(String roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder reservedId(String reservedId) {
            this.reservedId = reservedId;
            return this;
        }

        public Builder startArgs(String startArgs) {
            this.startArgs = startArgs;
            return this;
        }

        public GameConfig build() {
            return new GameConfig(this);
        }
    }
}
