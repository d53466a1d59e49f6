package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.model.WebViewInfo;
import com.norvovex.zennorio.module.dialog.customDialog.toast.TimeRunOutToastDialog;
import com.norvovex.zennorio.module.game.GameActivity;
import com.norvovex.zennorio.module.game.GameViewModel;
import com.norvovex.zennorio.sdk.base.ICloudSdk;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.SessionApi;

/** In-game toasts and data between the app and the game. */
public class GameToastTest extends AppTest {

    /**
     * When the session poll reports 5 minutes or less of the current time left, the
     * time-run-out toast names the pay type running out, with its charge and close buttons.
     */
    @Test
    public void timeRunningOutShowsRunOutToast() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000631");
        GameActivity game = GameTest.enterGame(app);
        GameViewModel model = new ViewModelProvider(game).get(GameViewModel.class);
        app.until(() -> model.mSession.get().getValue() != null, 15000, "first session answer");
        // No run-out toast before the time runs low.
        assertNull(app.findId("tv_charge"));

        // Read the toast the moment it shows: its 8 s bar can run out within one looper idle.
        String[] shown = new String[1];
        // false: only fragments of the activity's own manager are watched, not nested ones.
        game.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                // Only the first showing is recorded.
                if (!(f instanceof TimeRunOutToastDialog) || shown[0] != null) return;
                // A dialog fragment may have no view of its own; its texts are then read from the
                // dialog window.
                View root = f.getView() != null ? f.getView() : ((DialogFragment) f).getDialog().getWindow().getDecorView();
                shown[0] = ((TextView) root.findViewById(R.id.tv_content)).getText() + "|"
                        + ((TextView) root.findViewById(R.id.tv_charge)).getText() + "|"
                        + ((TextView) root.findViewById(R.id.tv_known)).getText();
            }
        }, false);

        // 60 minutes less 56 leaves 4, within the 5-minute threshold.
        SessionApi.passMinutes(56);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameViewModel.SessionQueryPeriod));
        app.until(() -> shown[0] != null, 15000, "time-run-out toast");
        assertEquals("免费时长已用完，将开始消耗|充值|知道了", shown[0]);
    }

    /** The game sends key "OpenWebView" with a URL: the SDK web page opens on that URL. */
    @Test
    public void gameDataOpenWebViewOpensSdkWebPage() throws Exception {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000632");
        GameActivity game = GameTest.enterGame(app);
        app.untilText("设置", 15000);

        // The stand-in engine keeps no listener, so the data is handed to the listener the
        // adapter forwards the engine's onGameDataWithKey to.
        Field field = GameActivity.class.getDeclaredField("mCloudListener");
        field.setAccessible(true);
        // The private listener field is read directly.
        ICloudSdk.KRCloudListener listener = (ICloudSdk.KRCloudListener) field.get(game);
        String url = "http://127.0.0.1:" + AppDriver.settingsPort() + "/agreement/notice.html";
        // The URL is sent as UTF-8 bytes, as the game sends its data.
        listener.onGameDataWithKey(GameActivity.GameDataKeyWebView, url.getBytes(StandardCharsets.UTF_8));

        app.until(() -> app.current() instanceof KRWebViewActivity, 15000, "SDK web page");
        WebViewInfo info = app.current().getIntent().getParcelableExtra(KRWebViewActivity.INTENT_EXTRA);
        // The opened URL must begin with the sent one; anything appended is allowed.
        assertTrue(info.getUrl(), info.getUrl().startsWith(url));
    }
}
