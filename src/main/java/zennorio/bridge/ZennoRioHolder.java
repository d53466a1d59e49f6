package zennorio.bridge;

import com.eldanex.gamesdk.ZennoRioService;

/**
 * One shared ZennoRioService, created when this class is first loaded.
 */
public abstract class ZennoRioHolder {
    public static final ZennoRioService instance = new ZennoRioService();
}
