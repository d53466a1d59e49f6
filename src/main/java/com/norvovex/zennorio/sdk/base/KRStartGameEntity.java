package com.norvovex.zennorio.sdk.base;

/**<br>sdk to app start game params
 * <p>The object of the game startup parameter contains game account information, game identifier information, etc.; refer to #KRStartGameEntity
 */
public class KRStartGameEntity {

    /**
     * Optional, common system user identifier, default empty
     */
    public String uniqueId;

    /**
     * Optional, code message, default empty
     */
    public String sdkMessage;

    /**
     * Optional, game resolution parameters, default empty
     */
    public int quality;

    /**
     * Optional, game streaming frames, default empty
     */
    public int fps;

    /**
     * Required, game round information, obtained from the business background
     */
    public String roundId;

    /**
     * Optional, fast queue player type user identifier, default empty
     */
    public String reservedId;

    /**
     * Optional, third-party rights
     */
    public String ak;

    /**
     * Optional, third-party rights
     */
    public String sk;

    /**
     * Optional, third-party rights
     */
    public String token;

    /**
     * The int fields here default to 0, not empty.
     */
    public String startAppParam;
    public String gameId;
    /**
     * seconds
     */
    public int idleReminderDuration;
    /**
     * Prints ak, sk and token verbatim. It leaves out startAppParam, gameId and
     * idleReminderDuration.
     */
    @Override
    public String toString() {
        return "KRStartGameEntity{" +
                "uniqueId='" + uniqueId + '\'' +
                ", sdkMessage='" + sdkMessage + '\'' +
                ", quality=" + quality +
                ", fps=" + fps +
                ", roundId='" + roundId + '\'' +
                ", reservedId='" + reservedId + '\'' +
                ", ak='" + ak + '\'' +
                ", sk='" + sk + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
