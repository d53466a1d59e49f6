/*
 * Full-screen dialog that lists which of six permission groups the app currently holds, each with
 * a fixed label and purpose text, and offers a way to open system settings. initView checks each
 * permission through XXPermissions and builds PermissionsBean rows in a fixed order. It then
 * either hands the rows to PermissionsAdapter and shows the scroll list, or shows the blank layout
 * when none are granted. onResume reruns initView so the list matches any changes made in
 * settings. A row click or a settings view opens settings: through the game activity from
 * KRManager when there is one, otherwise through this app's details page.
 */
package com.kr.android.core.dialog.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kr.android.base.permission.PermissionPageManagement;
import com.kr.android.base.permission.XXPermissions;
import com.kr.android.base.permission.constant.Permission;
import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.ListViewForScrollView;
import com.kr.android.base.view.adapter.CommonAdapter;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.core.manager.KRManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已授权权限列表
 */
public class AccessControlDialog extends CommonDialog implements View.OnClickListener,
    AdapterView.OnItemClickListener {

  /**
   * The dialog theme is looked up by resource name at runtime.
   */
  public AccessControlDialog(Context context) {
    super(context, ResourcesUtils.getStyleId(context, "kr_core_ThemeAppDialog"));
  }

  private ImageView iv_goback;
  private TextView tv_go_to_settings;
  private ListViewForScrollView lv_permissions;
  private int iv_goback_id;
  private int lv_permissions_id;
  private int tv_go_to_settings_id;
  /**
   * Replaced with a new list on every initView pass.
   */
  private ArrayList<PermissionsBean> permissions;
  /**
   * Created only when at least one permission is granted.
   */
  private PermissionsAdapter permissionsAdapter;

  @Override
  protected int getLayoutId() {
    return ResourcesUtils.getLayoutId(getContext(), "kr_core_layout_access_control");
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override protected void initView() {
    // Forces the window to full screen. Because it sits in initView, it is reapplied on every
    // onResume.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    iv_goback_id = ResourcesUtils.getIdId(getContext(), "iv_goback");
    lv_permissions_id = ResourcesUtils.getIdId(getContext(), "lv_permissions");
    tv_go_to_settings_id = ResourcesUtils.getIdId(getContext(), "tv_go_to_settings");

    iv_goback = findViewById(iv_goback_id);
    iv_goback.setOnClickListener(this);
    // Enlarges the back icon's tap area beyond its bounds. The margins are converted from dp, so
    // they have the same physical size at any screen density.
    expandViewTouchDelegate(iv_goback, PixUtils.dp2px(getContext(), 10),
        PixUtils.dp2px(getContext(), 10), PixUtils.dp2px(getContext(), 10),
        PixUtils.dp2px(getContext(), 20));
    lv_permissions = findViewById(lv_permissions_id);
    tv_go_to_settings = findViewById(tv_go_to_settings_id);
    tv_go_to_settings.setOnClickListener(this);
    permissions = new ArrayList<>();
    // Each check appends a row only if granted, so rows always keep this order: phone state,
    // camera, contacts, location, microphone, album. Example: with only camera and storage
    // granted, two rows appear, camera first.
    boolean phoneStateHasPermission =
        XXPermissions.isHasPermission(getContext(), Permission.Group.PHONE_STATE);
    if (phoneStateHasPermission) {
      permissions.add(
          new PermissionsBean().setPermissionName("电话状态").setPermissionDes("读取设备imei信息，保障账号安全"));
    }
    boolean cameraHasPermission =
        XXPermissions.isHasPermission(getContext(), "android.permission.CAMERA");
    if (cameraHasPermission) {
      permissions.add(new PermissionsBean().setPermissionName("相机").setPermissionDes("拍摄后发送图片"));
    }
    boolean contactsHasPermission =
        XXPermissions.isHasPermission(getContext(), Permission.Group.CONTACTS);
    if (contactsHasPermission) {
      permissions.add(
          new PermissionsBean().setPermissionName("通讯录").setPermissionDes("用于配通讯录中的游戏好友"));
    }
    boolean locationHasPermission =
        XXPermissions.isHasPermission(getContext(), Permission.Group.LOCATION);
    if (locationHasPermission) {
      permissions.add(new PermissionsBean().setPermissionName("位置")
          .setPermissionDes("获取地位位置，匹配附近的游戏好友组队游戏"));
    }
    boolean recordAudioHasPermission =
        XXPermissions.isHasPermission(getContext(), "android.permission.RECORD_AUDIO");
    if (recordAudioHasPermission) {
      permissions.add(new PermissionsBean().setPermissionName("麦克风").setPermissionDes("用于游戏内的语音交流"));
    }
    boolean storageHasPermission =
        XXPermissions.isHasPermission(getContext(), Permission.Group.STORAGE);
    if (storageHasPermission) {
      permissions.add(
          new PermissionsBean().setPermissionName("相册").setPermissionDes("发送相册内的图片和保存图片"));
    }

    // A second settings view, separate from tv_go_to_settings, gets the same click handler;
    // onClick matches both ids.
    int layou_blank_id = ResourcesUtils.getIdId(getContext(), "layou_blank");
    int layout_list_id = ResourcesUtils.getIdId(getContext(), "layout_list");
    int tv_gotosettings_id = ResourcesUtils.getIdId(getContext(), "tv_gotosettings");

    RelativeLayout layou_blank = findViewById(layou_blank_id);
    ScrollView layout_list = findViewById(layout_list_id);

    findViewById(tv_gotosettings_id).setOnClickListener(this);

    // permissions is always non-null here; the size alone chooses between the list and the blank
    // layout.
    if (permissions != null && permissions.size() > 0) {
      permissionsAdapter = new PermissionsAdapter();
      permissionsAdapter.addDatas(permissions);
      lv_permissions.setAdapter(permissionsAdapter);
      layout_list.setVisibility(View.VISIBLE);
      layou_blank.setVisibility(View.GONE);
    } else {
      layout_list.setVisibility(View.GONE);
      layou_blank.setVisibility(View.VISIBLE);
    }

    // Set even when the blank layout is shown.
    lv_permissions.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // Every row opens the same app details page, whatever its position.
    permissionsAdapter.getItem(position);

    jumpPermissionSettings();
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == iv_goback_id) {
      dismissDialog();
    } else if (id == tv_go_to_settings_id | id == ResourcesUtils.getIdId(getContext(),
        "tv_gotosettings")) {
      // A game activity, when there is one, is handed to PermissionPageManagement. Without it, the
      // plain details-page intent is used.
      Activity gameActivity = KRManager.getInstance().getGameActivity();
      if (gameActivity != null) {
        PermissionPageManagement.goToSetting(gameActivity);
      } else {
        jumpPermissionSettings();
      }
    }
  }

  /**
   * Opens the system details page for this package. The URI has the "package:" plus package-name
   * form that ACTION_APPLICATION_DETAILS_SETTINGS reads.
   */
  private void jumpPermissionSettings() {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.parse("package:" + getContext().getPackageName()));
    getContext().startActivity(intent);
  }

  /**
   * Rebuilds all view state, re-checking every permission, so returning from settings shows the
   * current grants.
   */
  @Override public void onResume() {
    initView();
  }

  /**
   * Setters return this so that initView can chain them.
   */
  public class PermissionsBean {
    public String PermissionName;
    public String PermissionDes;

    public String getPermissionName() {
      return PermissionName;
    }

    public PermissionsBean setPermissionName(String permissionName) {
      PermissionName = permissionName;
      return this;
    }

    public String getPermissionDes() {
      return PermissionDes;
    }

    public PermissionsBean setPermissionDes(String permissionDes) {
      PermissionDes = permissionDes;
      return this;
    }
  }

  /**
   * Caches a row's two text views so that recycled rows skip findViewById.
   */
  public class PermissionsViewHolder {
    public TextView name;
    public TextView des;
  }

  /**
   * getCount reads permissionsBeans directly, so addDatas must run before the list asks for rows.
   */
  private class PermissionsAdapter extends CommonAdapter {
    private PermissionsViewHolder permissionsViewHolder;
    private List<PermissionsBean> permissionsBeans;

    /**
     * Keeps the caller's list reference and tells the list view to redraw.
     */
    public void addDatas(List<PermissionsBean> permissionsBeans) {
      this.permissionsBeans = permissionsBeans;
      notifyDataSetChanged();
    }

    public void refresh() {
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return permissionsBeans.size();
    }

    @Override
    public PermissionsBean getItem(int position) {
      return permissionsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View setViews(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        permissionsViewHolder = new PermissionsViewHolder();
        convertView =
            LayoutInflater.from(AccessControlDialog.this.getContext()).inflate(
                ResourcesUtils.getLayoutId(AccessControlDialog.this.getContext(),
                "kr_core_item_access_control"),
                null);
        TextView tv_permission_name = convertView.findViewById(
            ResourcesUtils.getIdId(AccessControlDialog.this.getContext(), "tv_permission_name"));
        TextView tv_permission_des = convertView.findViewById(
            ResourcesUtils.getIdId(AccessControlDialog.this.getContext(), "tv_permission_des"));
        permissionsViewHolder.name = tv_permission_name;
        permissionsViewHolder.des = tv_permission_des;
        convertView.setTag(permissionsViewHolder);
      } else {
        permissionsViewHolder = (PermissionsViewHolder) convertView.getTag();
      }
      // Guards the text binding against an empty data list.
      if (permissionsBeans != null && permissionsBeans.size() > 0) {
        permissionsViewHolder.name.setText(permissionsBeans.get(position).getPermissionName());
        permissionsViewHolder.des.setText(permissionsBeans.get(position).getPermissionDes());
      }
      return convertView;
    }
  }
}
