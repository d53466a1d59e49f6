/*
 * Game settings menu anchored to the top, with five rows (bitrate, custom control, show control,
 * input, exit) plus a user id label. Callers customise rows by integer flag through
 * setItemVisibility, setItemText and setItemImageViewRes, before or after the dialog is shown.
 * Each call records the value in a per-kind map and applies it if the view already exists, and
 * initView replays the maps once the views are found. Tapping a row's image dismisses the dialog
 * and forwards the matching OnGameSettingCallBack method.
 */
package com.eldanex.gamesdk.dialog.example_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.obrevo.appui.R;
import com.eldanex.gamesdk.dialog.base.BaseDialogFragment;
import com.eldanex.gamesdk.dialog.callback.OnGameSettingCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GameSettingDialog extends BaseDialogFragment {
    /**
     * Row keys shared by the three setters and their maps. FLAG_DEFBIT through FLAG_EXIT cover
     * visibility, text and image, while LFAG_USERID is handled only by text.
     */
    public static final int FLAG_DEFBIT = 273;
    public static final int FLAG_CUSTOME_GAMECONTROL = 274;
    public static final int FLAG_SHOW_GAMECONTROL = 275;
    public static final int FLAG_INPUT = 276;
    public static final int FLAG_EXIT = 277;
    public static final int LFAG_USERID = 278;

    /**
     * Optional; each click handler checks it for null after dismissing.
     */
    private OnGameSettingCallBack mOnGameSettingCallBack;
    private TextView mTvUserId;
    private RelativeLayout mRlDefBitrate;
    private RelativeLayout mRlCustomGameControl;
    private RelativeLayout mRlShowGameControl;
    private RelativeLayout mRlInput;
    private RelativeLayout mRlExit;
    private TextView mTvDefBitrate;
    private TextView mTvCustomGameControl;
    private TextView mTvShowGameControl;
    private TextView mTvInput;
    private TextView mTvExit;
    private ImageView mIvDefBitrate;
    private ImageView mIvCustomGameControl;
    private ImageView mIvShowGameControl;
    private ImageView mIvInput;
    private ImageView mIvExit;
    /**
     * Pending values by flag; a later call for the same flag replaces the earlier entry, so the
     * last value is what initView replays.
     */
    private HashMap<Integer, Integer> visiMap = new HashMap<>();
    private HashMap<Integer, CharSequence> textMap = new HashMap<>();
    private HashMap<Integer, Integer> ivResMap = new HashMap<>();

    /**
     * Arguments start empty; all configuration comes through the setters.
     */
    public static final GameSettingDialog newInstance() {
        Bundle bundle = new Bundle();
        GameSettingDialog gameSettingDialog = new GameSettingDialog();
        gameSettingDialog.setArguments(bundle);
        return gameSettingDialog;
    }

    public void setOnGameSettingCallBack(OnGameSettingCallBack onGameSettingCallBack) {
        mOnGameSettingCallBack = onGameSettingCallBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialogfragment_gamesetting;
    }

    @Override
    protected void initListener() {
        // Listeners go on the image views, not on the whole rows. Each one dismisses first, then
        // calls back only if a callback is set.
        mIvDefBitrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnGameSettingCallBack != null)
                    mOnGameSettingCallBack.onDefinitionBitrateClick();
            }
        });
        mIvCustomGameControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnGameSettingCallBack != null)
                    mOnGameSettingCallBack.onCustomGameControlClick();
            }
        });
        mIvShowGameControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnGameSettingCallBack != null)
                    mOnGameSettingCallBack.onShowGameControlClick();
            }
        });
        mIvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnGameSettingCallBack != null)
                    mOnGameSettingCallBack.onGameInputTextClick();
            }
        });
        mIvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnGameSettingCallBack != null) {
                    mOnGameSettingCallBack.onGameExitClick();
                }
            }
        });
    }

    @Override
    protected void initView() {

        // The window exists here because initView runs from onActivityCreated; TOP also picks the
        // matching window animation.
        initGravity(Gravity.TOP);

        mTvUserId = mRootView.findViewById(R.id.tv_userid);

        mRlDefBitrate = mRootView.findViewById(R.id.rl_definition_bitrate);
        mRlCustomGameControl = mRootView.findViewById(R.id.rl_custom_gamecontrol);
        mRlShowGameControl = mRootView.findViewById(R.id.rl_show_custom_gamepad);
        mRlInput = mRootView.findViewById(R.id.rl_input);
        mRlExit = mRootView.findViewById(R.id.rl_exit);
        // Replays visibility only after the five rows are found, since setItemVisibilityImpl skips
        // null rows. Example: setItemVisibility(FLAG_EXIT, View.GONE) before show stores 277 ->
        // GONE and does nothing else; here rl_exit is found and hidden.
        Set<Map.Entry<Integer, Integer>> entries = visiMap.entrySet();
        for (Map.Entry<Integer, Integer> entry : entries) {
            setItemVisibilityImpl(entry.getKey(), entry.getValue());
        }


        mTvDefBitrate = mRootView.findViewById(R.id.tv_definition_bitrate);
        mTvCustomGameControl = mRootView.findViewById(R.id.tv_custom_gamecontrol);
        mTvShowGameControl = mRootView.findViewById(R.id.tv_show_custom_gamepad);
        mTvInput = mRootView.findViewById(R.id.tv_input);
        mTvExit = mRootView.findViewById(R.id.tv_exit);

        // Text replay follows the text views, including LFAG_USERID for the user id label found
        // above.
        Set<Map.Entry<Integer, CharSequence>> entries1 = textMap.entrySet();
        for (Map.Entry<Integer, CharSequence> entry : entries1) {
            setItemTextImpl(entry.getKey(), entry.getValue());
        }


        mIvDefBitrate = mRootView.findViewById(R.id.iv_definition_bitrate);
        mIvCustomGameControl = mRootView.findViewById(R.id.iv_custom_gamecontrol);
        mIvShowGameControl = mRootView.findViewById(R.id.iv_show_custom_gamepad);
        mIvInput = mRootView.findViewById(R.id.iv_input);
        mIvExit = mRootView.findViewById(R.id.iv_exit);
        // Images are replayed last, after the image views exist; initListener then attaches clicks
        // to these same views.
        Set<Map.Entry<Integer, Integer>> entries2 = ivResMap.entrySet();
        for (Map.Entry<Integer, Integer> entry : entries2) {
            setItemImageViewResImpl(entry.getKey(), entry.getValue());
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Records, then applies; before initView the apply is a no-op and the map carries the value.
     * visibility goes straight to View.setVisibility, so pass View.VISIBLE, INVISIBLE or GONE.
     */
    public void setItemVisibility(int flag, int visibility) {
        visiMap.put(flag, visibility);
        setItemVisibilityImpl(flag, visibility);
    }

    /**
     * Same record-then-apply pattern as setItemVisibility; the text may be a styled CharSequence.
     */
    public void setItemText(int flag, CharSequence text) {
        textMap.put(flag, text);
        setItemTextImpl(flag, text);
    }

    /**
     * Same pattern; resId is a drawable resource applied with setImageResource.
     */
    public void setItemImageViewRes(int flag, @DrawableRes int resId) {
        ivResMap.put(flag, resId);
        setItemImageViewResImpl(flag, resId);
    }

    /**
     * Unknown flags and LFAG_USERID fall through with no effect; a null row means the views are
     * not bound yet.
     */
    private void setItemVisibilityImpl(int flag, int visibility) {
        switch (flag) {
            case FLAG_DEFBIT:
                if (mRlDefBitrate != null) {
                    mRlDefBitrate.setVisibility(visibility);
                }
                break;
            case FLAG_CUSTOME_GAMECONTROL:
                if (mRlCustomGameControl != null) {
                    mRlCustomGameControl.setVisibility(visibility);
                }
                break;
            case FLAG_SHOW_GAMECONTROL:
                if (mRlShowGameControl != null) {
                    mRlShowGameControl.setVisibility(visibility);
                }
                break;
            case FLAG_INPUT:
                if (mRlInput != null) {
                    mRlInput.setVisibility(visibility);
                }
                break;
            case FLAG_EXIT:
                if (mRlExit != null) {
                    mRlExit.setVisibility(visibility);
                }
                break;
        }
    }

    /**
     * The only Impl that handles LFAG_USERID, which writes the user id label.
     */
    private void setItemTextImpl(int flag, CharSequence text) {
        switch (flag) {
            case FLAG_DEFBIT:
                if (mTvDefBitrate != null) {
                    mTvDefBitrate.setText(text);
                }
                break;
            case FLAG_CUSTOME_GAMECONTROL:
                if (mTvCustomGameControl != null) {
                    mTvCustomGameControl.setText(text);
                }
                break;
            case FLAG_SHOW_GAMECONTROL:
                if (mTvShowGameControl != null) {
                    mTvShowGameControl.setText(text);
                }
                break;
            case FLAG_INPUT:
                if (mTvInput != null) {
                    mTvInput.setText(text);
                }
                break;
            case FLAG_EXIT:
                if (mTvExit != null) {
                    mTvExit.setText(text);
                }
                break;
            case LFAG_USERID:
                if (mTvUserId != null) {
                    mTvUserId.setText(text);
                }
                break;
        }
    }

    /**
     * Unknown flags and LFAG_USERID are ignored.
     */
    private void setItemImageViewResImpl(int flag, @DrawableRes int resId) {
        switch (flag) {
            case FLAG_DEFBIT:
                if (mIvDefBitrate != null) {
                    mIvDefBitrate.setImageResource(resId);
                }
                break;
            case FLAG_CUSTOME_GAMECONTROL:
                if (mIvCustomGameControl != null) {
                    mIvCustomGameControl.setImageResource(resId);
                }
                break;
            case FLAG_SHOW_GAMECONTROL:
                if (mIvShowGameControl != null) {
                    mIvShowGameControl.setImageResource(resId);
                }
                break;
            case FLAG_INPUT:
                if (mIvInput != null) {
                    mIvInput.setImageResource(resId);
                }
                break;
            case FLAG_EXIT:
                if (mIvExit != null) {
                    mIvExit.setImageResource(resId);
                }
                break;
        }
    }
}
