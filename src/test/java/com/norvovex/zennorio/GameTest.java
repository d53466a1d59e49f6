package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.lifecycle.ViewModelProvider;

import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.module.game.GameActivity;
import com.norvovex.zennorio.module.game.GameViewModel;
import com.norvovex.zennorio.module.main.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.SdkApi;
import standin.SessionApi;
import wlengine.StandInGame;

/** The game screen's session and exit, and its settings panel. */
public class GameTest extends AppTest {

    /** Logs in (60 free minutes), presses Enter with nobody queued and waits for the engine's surface. */
    static GameActivity enterGame(AppDriver app) {
        // Both queue counts are set to 0 so Enter reaches node choice without a queue; the class
        // is reached by name.
        try {
            Field field = Class.forName("standin.State").getDeclaredField("queueAhead");
            field.setAccessible(true);
            int[] queueAhead = (int[]) field.get(null);
            queueAhead[0] = 0;
            queueAhead[1] = 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.tap("开始游戏").untilText("继续游戏", 15000).tap("继续游戏");
        app.untilText("选择节点", 15000).tap("上海一区").tapId("tv_sure");
        app.until(() -> app.current() instanceof GameActivity, 15000, "game screen");
        GameActivity game = (GameActivity) app.current();
        FrameLayout container = game.findViewById(R.id.containerView);
        // The engine's surface carries SURFACE_TAG; once it is inside containerView, the engine is
        // attached.
        app.until(() -> container.findViewWithTag(StandInGame.SURFACE_TAG) != null, 15000, "engine surface in containerView");
        return game;
    }

    /**
     * The engine's surface fills containerView, the session time counts down with the
     * server's session poll, and leaving through the exit dialog returns to the Enter screen.
     */
    @Test
    public void sessionCountsDownAndExitReturnsToEnterScreen() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000071");
        GameActivity game = enterGame(app);
        GameViewModel model = new ViewModelProvider(game).get(GameViewModel.class);
        // The countdown is checked only after the first session answer has set the model's value.
        app.until(() -> model.mSession.get().getValue() != null, 15000, "first session answer");

        app.untilText("设置", 15000).tap("设置").untilText("剩余 60 分钟", 15000);
        // 60 minutes less 5 gives the 55 left.
        SessionApi.passMinutes(5);
        // The next session poll is due a minute later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameViewModel.SessionQueryPeriod));
        app.untilText("本次已游玩 5 分钟", 15000).untilText("剩余 55 分钟", 15000);

        app.tapId("iv_back").untilText("确定要退出游戏吗？", 15000).tap("确定");
        app.until(game::isFinishing, 15000, "game screen finishing");
        // RESULT_OK with bLogout and bExit false is a plain exit.
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        Intent result = shadowOf(game).getResultIntent();
        // The default is true, so a missing extra fails the check.
        assertFalse(result.getBooleanExtra("bLogout", true));
        assertFalse(result.getBooleanExtra("bExit", true));
        assertNotNull(StandInGame.last("exitGame"));
        assertTrue(app.current() instanceof MainActivity);
        assertNotNull(app.findText("开始游戏"));
    }

    /** A logout while in game ends the game screen with bLogout, and the app goes back to login. */
    @Test
    public void logoutInGameReturnsToLogin() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000072");
        GameActivity game = enterGame(app);
        SdkApi.revokeTokens();
        // Going to the background makes the SDK check its token, which is no longer valid.
        app.backgroundAndBack(3000).until(game::isFinishing, 15000, "game screen finishing");
        // The default is false, so a missing extra fails the check.
        assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("bLogout", false));
        app.untilText("点击登录", 15000);
    }

    /**
     * The settings float opens the panel; quality and fps reach the engine and are kept (the
     * reopened panel shows them); the network display follows the switch and the chosen mode.
     */
    @Test
    public void settingsPanelAppliesAndKeepsChoices() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000072");
        GameActivity game = enterGame(app);
        app.untilText("设置", 15000).tap("设置").untilText("超清", 15000);

        app.tap("流畅").tap("60帧");
        // 流畅 reaches the engine as this bitrate range and is stored as quality 2.
        assertEquals("500,3500", StandInGame.last("setBitrateRange"));
        assertEquals("60", StandInGame.last("setFps"));
        assertEquals(2, LocalDataSource.getInstance().getQuality());
        assertEquals(60, LocalDataSource.getInstance().getFps());

        View simple = game.findViewById(R.id.cl_network_simple);
        View detail = game.findViewById(R.id.cl_network_detail);
        // Out of the box the display is on, in the simple mode.
        assertTrue(((CheckBox) app.findId("iv_selected")).isChecked());
        assertEquals(View.VISIBLE, simple.getVisibility());
        app.tap("详细");
        app.until(() -> detail.getVisibility() == View.VISIBLE && simple.getVisibility() == View.GONE, 15000, "detail display");
        app.tap("简洁");
        app.until(() -> simple.getVisibility() == View.VISIBLE && detail.getVisibility() == View.GONE, 15000, "simple display");
        // Turning the display off hides both views, whatever the mode.
        app.tapId("iv_selected");
        app.until(() -> simple.getVisibility() == View.GONE && detail.getVisibility() == View.GONE, 15000, "display off");

        // Close the panel and open it again: the kept choices are shown.
        app.tapId("iv_full").until(() -> app.findText("超清") == null, 15000, "panel closed");
        app.untilText("设置", 15000).tap("设置").untilText("超清", 15000);
        assertTrue(((RadioButton) app.findText("流畅")).isChecked());
        assertTrue(((RadioButton) app.findText("60帧")).isChecked());
    }
}
