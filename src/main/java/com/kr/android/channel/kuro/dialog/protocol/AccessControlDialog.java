/*
 * Shows a full-screen dialog that lists the sensitive permissions the app holds right now, each
 * with a short description, and sends the user to the system settings to change them. initView
 * does all the work. It sets up the window and looks up view ids by resource name at run time. It
 * then checks six permissions or permission groups and gives the list adapter one row for each
 * that is held, or shows a blank panel if none are held. The resolved ids are kept in fields
 * because onClick compares clicked view ids against them, so initView must run before any click is
 * handled.
 */
package com.kr.android.channel.kuro.dialog.protocol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class AccessControlDialog extends CommonDialog implements View.OnClickListener , AdapterView.OnItemClickListener {

    private ImageView iv_goback;
    private ListViewForScrollView lv_permissions;
    private TextView tv_go_to_settings;
    private PermissionsAdapter permissionsAdapter;

    private ArrayList<PermissionsBean> permissions;

    /**
     * View ids resolved by name in initView; they stay 0 until initView has run, and onClick
     * matches clicks against them.
     */
    private int iv_goback_id;
    private int lv_permissions_id;
    private int tv_go_to_settings_id;

    public AccessControlDialog(Context context) {
        // The theme is resolved by name at run time through ResourcesUtils, as is every layout and
        // view id in this class.
        super(context, ResourcesUtils.getStyleId(context, "kr_ThemeAppDialog"));
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_layout_access_control");
    }

    @Override
    protected void onStart() {
        // Re-applies immersive flags each time the dialog starts, hiding the status and navigation
        // bars; unlike the set in initView, this one also includes SYSTEM_UI_FLAG_FULLSCREEN and
        // SYSTEM_UI_FLAG_IMMERSIVE.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        // The transparent background and MATCH_PARENT size let the inflated layout cover the whole
        // screen, and a tap outside its content cancels the dialog.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // On Android 9 (API 28) and later, the window may extend into a display cutout on the
        // short edges; older versions use the FULLSCREEN window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        iv_goback_id = ResourcesUtils.getIdId(getContext(), "iv_goback");
        lv_permissions_id = ResourcesUtils.getIdId(getContext(), "lv_permissions");
        tv_go_to_settings_id = ResourcesUtils.getIdId(getContext(), "tv_go_to_settings");

        iv_goback = findViewById(iv_goback_id);
        iv_goback.setOnClickListener(this);
        // Enlarges the back icon's touch area by 10, 10, 10 and 20 dp, in the argument order
        // expandViewTouchDelegate defines, so the small icon is easier to hit.
        expandViewTouchDelegate(iv_goback, PixUtils.dp2px(getContext(), 10), PixUtils.dp2px(getContext(), 10),
                PixUtils.dp2px(getContext(), 10), PixUtils.dp2px(getContext(), 20));

        lv_permissions = findViewById(lv_permissions_id);

        tv_go_to_settings = findViewById(tv_go_to_settings_id);
        tv_go_to_settings.setOnClickListener(this);

        // Built fresh on every initView call, so a later call reflects permissions granted or
        // revoked in the meantime.
        permissions = new ArrayList<>();

        //只展示已授予的权限
        if (XXPermissions.isHasPermission(getContext(),Manifest.permission.READ_PHONE_STATE)) {
            // Rows appear in the order of these checks: phone state, camera, contacts, location,
            // microphone, storage.
            permissions.add(new PermissionsBean().setPermissionName("电话状态").setPermissionDes("读取设备imei信息，保障账号安全"));
        }
        if (XXPermissions.isHasPermission(getContext(),Manifest.permission.CAMERA)) {
            permissions.add(new PermissionsBean().setPermissionName("相机").setPermissionDes("扫一扫授权登录、拍摄发送照片等服务"));
        }
        // Contacts and storage are checked as permission groups from the Permission constants, not
        // as single manifest permissions.
        if (XXPermissions.isHasPermission(getContext(),Permission.Group.CONTACTS)) {
            permissions.add(new PermissionsBean().setPermissionName("通讯录").setPermissionDes("用于配通讯录中的游戏好友"));
        }
        // Fine and coarse location are passed together, and one location row is added only if
        // isHasPermission returns true for the pair.
        if (XXPermissions.isHasPermission(getContext(),Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions.add(new PermissionsBean().setPermissionName("位置").setPermissionDes("获取地位位置，匹配附近的游戏好友组队游戏"));
        }
        if (XXPermissions.isHasPermission(getContext(),Manifest.permission.RECORD_AUDIO)) {
            permissions.add(new PermissionsBean().setPermissionName("麦克风").setPermissionDes("用于游戏内的语音交流"));
        }
        if (XXPermissions.isHasPermission(getContext(),Permission.Group.STORAGE)) {
            permissions.add(new PermissionsBean().setPermissionName("相册").setPermissionDes("发送相册内的图片和保存图片"));
        }

        // The blank panel, the scroll container and a second settings button, tv_gotosettings, are
        // looked up here; that button shares the onClick handler with tv_go_to_settings.
        int ID_layou_blank = ResourcesUtils.getIdId(getContext(),"layou_blank");
        int ID_layout_list = ResourcesUtils.getIdId(getContext(),"layout_list");
        int ID_gotosettings = ResourcesUtils.getIdId(getContext(),"tv_gotosettings");
        RelativeLayout rl_blank = (RelativeLayout) findViewById(ID_layou_blank);
        ScrollView llContent = (ScrollView) findViewById(ID_layout_list);
        findViewById(ID_gotosettings).setOnClickListener(this); /*去开启权限*/

        // Only one of the two is visible: the list when at least one permission is held, the blank
        // panel when none are. For example, with only the camera granted the list has one row and
        // the blank panel is hidden.
        if (permissions != null && permissions.size() > 0) {
            //展示权限相关的内容
            //设置适配器
            permissionsAdapter = new PermissionsAdapter();
            permissionsAdapter.addDatas(permissions);
            lv_permissions.setAdapter(permissionsAdapter);

            llContent.setVisibility(View.VISIBLE);
            rl_blank.setVisibility(View.GONE);
        }else {
            //没有权限时，展示页面
            llContent.setVisibility(View.GONE);
            rl_blank.setVisibility(View.VISIBLE);
        }

        // The item listener is set even when no adapter was attached, but an empty list has no
        // rows to click, so onItemClick runs only when permissionsAdapter exists.
        lv_permissions.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        permissionsAdapter.getItem(position);
        // Every row opens the same app details screen, and the clicked item does not change where
        // it goes.
        jumpPermissionSettings();
    }

    @Override
    public void onClick(View v) {
        // Ids are compared to the values cached in initView, while tv_gotosettings is resolved
        // again here by name.
        int id = v.getId();
        if (id == iv_goback_id) {
            dismiss();
        } else if (id == tv_go_to_settings_id || (id == ResourcesUtils.getIdId(getContext(), "tv_gotosettings"))) {

            // When a game activity is available, PermissionPageManagement opens settings from it;
            // otherwise the dialog's own context starts the app details intent.
            Activity activity = KRManager.getInstance().getGameActivity();
            if (activity != null) {
                PermissionPageManagement.goToSetting(activity);
            } else {
                jumpPermissionSettings();
            }
        }
    }

    /**
     * 跳转系统应用详情界面
     */
    private void jumpPermissionSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the app details screen at this app's own package name.
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        getContext().startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        // Running initData and initView again rebuilds the ids, listeners and permission rows, so
        // the list matches the grants at the time of the call.
        initData();
        initView();
    }

    /**
     * Feeds PermissionsBean rows into the list. It keeps the list reference passed to addDatas
     * without copying it, and getCount needs addDatas to have been called first.
     */
    private class PermissionsAdapter extends CommonAdapter {

        private List<PermissionsBean> permissionsBeans;
        private PermissionsViewHolder permissionsViewHolder;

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
            // View holder pattern: a row is inflated and its two TextViews are cached in the tag
            // only when no recycled view is offered, and recycled rows read them back from the
            // tag.
            if (convertView == null) {
                permissionsViewHolder = new PermissionsViewHolder();
                // Inflated with a null parent, so the item root's layout params are not resolved
                // against the ListView.
                convertView = LayoutInflater.from(AccessControlDialog.this.getContext()).inflate(ResourcesUtils.getLayoutId(AccessControlDialog.this.getContext(), "kr_item_access_control"), null);
                TextView permissionName = convertView.findViewById(ResourcesUtils.getIdId(AccessControlDialog.this.getContext(), "tv_permission_name"));
                TextView permissionDes = convertView.findViewById(ResourcesUtils.getIdId(AccessControlDialog.this.getContext(), "tv_permission_des"));
                permissionsViewHolder.name = permissionName;
                permissionsViewHolder.des = permissionDes;
                convertView.setTag(permissionsViewHolder);
            } else {
                permissionsViewHolder = (PermissionsViewHolder) convertView.getTag();
            }

            // With a non-empty list, the name and description of the row at this position are
            // written into the cached TextViews.
            if (permissionsBeans != null && permissionsBeans.size()>0) {
                permissionsViewHolder.name.setText(permissionsBeans.get(position).getPermissionName());
                permissionsViewHolder.des.setText(permissionsBeans.get(position).getPermissionDes());
            }
            return convertView;
        }

    }

    public class PermissionsViewHolder {

        public TextView name;
        public TextView des;
    }

    /**
     * Mutable row model whose setters return this, so initView can build each row in one chained
     * expression.
     */
    public class PermissionsBean {

        /**
         * 权限名称
         */
        public String PermissionName;
        /**
         * 权限描述
         */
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

    @Override
    public void onBackPressed() {
        // The back key closes the dialog just as the back icon does.
        dismiss();
    }
}
