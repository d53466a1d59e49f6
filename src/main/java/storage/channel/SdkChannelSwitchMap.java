/*
 * Maps each SdkChannelEnum ordinal to a case number for switch lookups; only MAIN is given 1, and
 * every other entry stays 0.
 */
package storage.channel;

import com.eldanex.bridge.entity.SdkChannelEnum;

public abstract class SdkChannelSwitchMap
{
    /**
     * Sized from values() when the class loads, so it covers every constant present at that time.
     */
    public static final int[] $SwitchMap$com$eldanex$bridge$entity$SdkChannelEnum = new int[SdkChannelEnum.values().length];

    static
    {
        // Catching the error lets class initialization finish, leaving the MAIN entry at 0.
        try
        {
            $SwitchMap$com$eldanex$bridge$entity$SdkChannelEnum[SdkChannelEnum.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e)
        {
            // The enum constant may be missing at runtime
        }
    }
}
