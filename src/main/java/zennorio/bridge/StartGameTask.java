/*
 * Deferred call that starts a game in the plugin. It holds the activity, the FrameLayout
 * container, the start entity and the game listener until it runs, then passes them to startGame
 * in that order.
 */
package zennorio.bridge;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.entity.StartGameEntity;
import com.eldanex.gamesdk.ZennoRioService;

import com.eldanex.bridge.listener.WLCGListener;

public final class StartGameTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    /**
     * The task keeps strong references to the activity and its view until it runs.
     */
    public final Activity activity;
    public final FrameLayout viewGroup;
    public final StartGameEntity entity;
    public final WLCGListener gameListener;

    public StartGameTask(ZennoRioService service, Activity activity, FrameLayout frameLayout, StartGameEntity startGameEntity, WLCGListener startGameListener) {
        super("startGame");
        this.service = service;
        this.activity = activity;
        this.viewGroup = frameLayout;
        this.entity = startGameEntity;
        this.gameListener = startGameListener;
    }

    @Override
    public final void runImpl() {
        this.service.game.startGame(this.activity, this.viewGroup, this.entity, this.gameListener);
    }
}
