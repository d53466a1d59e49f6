/*
 * Confirmation dialog for quitting the game that reports the user's choice to KRManager. The left
 * button reports the exit as failed with a cancel message and closes the dialog. The right button
 * reports success and does not close the dialog itself.
 */
package com.kr.android.core.dialog;

import android.content.Context;
import android.view.View;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.core.manager.KRManager;

/**
 * 退出游戏tips
 */
public class ExitGameTipsDialog extends CommonDialog implements View.OnClickListener {

  public ExitGameTipsDialog(Context context) {
    super(context, ResourcesUtils.getStyleId(context, "kr_core_DialogTheme"));
  }

  private View bt_left, bt_right;
  private int bt_left_id, bt_right_id;

  /**
   * Exposes the runtime-resolved id so that outside code can recognise the confirm button.
   */
  public int getBt_right_id() {
    return bt_right_id;
  }

  @Override
  protected int getLayoutId() {
    return ResourcesUtils.getLayoutId(getContext(), "kr_core_dialog_exit_tips");
  }

  @Override
  protected void initData() {

  }

  /**
   * Ids are resolved by name at runtime, so the layout must contain views named bt_left and
   * bt_right.
   */
  @Override protected void initView() {
    bt_left_id = ResourcesUtils.getIdId(getContext(), "bt_left");
    bt_left = findViewById(bt_left_id);
    bt_left.setOnClickListener(this);
    bt_right_id = ResourcesUtils.getIdId(getContext(), "bt_right");
    bt_right = findViewById(bt_right_id);
    bt_right.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == bt_left_id) {
      KRManager.getInstance().notifyExitListenerFailed("取消退出");
      closeDialog();
    } else if (id == bt_right_id) {
      KRManager.getInstance().notifyExitListenerSuccess();
    }
  }

}
