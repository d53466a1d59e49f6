/*
 * Lets the player pick one of the saved accounts and log back in with it. show() reads the local
 * user table and falls back to the quick login dialog when the table is empty. Otherwise it copies
 * up to ten unique accounts into sdkUsers, which the header, the drop-down popup and the login
 * button all read. The first account is selected at the start, and picking a popup row replaces
 * it. Each row's delete icon opens the confirmation dialog, whose confirm path calls onResume here
 * to reload the list on a worker and select the first account again.
 */
package com.kr.android.channel.kuro.dialog.account;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.InputCheckUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.adapter.CommonAdapter;
import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.channel.kuro.persistence.SdkUserTable;
import com.kr.android.channel.kuro.utils.AvatarHelper;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.utils.FastClickChecker;
import com.kr.android.core.utils.PopupWindowLocationHelper;

import java.util.ArrayList;

public class HistoryLoginDialog extends CommonDialog implements View.OnClickListener {
    /**
     * Popup height for long lists, as a multiple of the account bar's height; 3.7 leaves part of a
     * fourth row visible as a hint to scroll.
     */
    private final static float MULTIPLE_HEIGHT = 3.7f;
    /**
     * The most distinct accounts processUserListData keeps.
     */
    private static final int MAX_HISTORY = 10;
    private static final int MAX_SHOW_ACCOUNT = 3;
    private View btn_login;
    private ImageView iv_head;
    private TextView tv_user_name;

    /**
     * Filled only by processUserListData, which clears and refills it in place, so the adapter
     * always reads this same list object.
     */
    private final ArrayList<SdkUser> sdkUsers = new ArrayList<>();

    private ListView listView;

    private MyAdapter myAdapter;

    private QuickLoginDialog quickLoginDialog;
    private DeleteHistoryAccountDialog loginTipsDialog;

    private ImageView kr_item_down;

    private View currentAccoutView;

    /**
     * The account the login button uses. It starts as the first entry, popup row picks change it,
     * and onResume sets it back to the first entry.
     */
    private SdkUser loginSdkUser;

    private PopupWindow popupWindow;

    public HistoryLoginDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
        setTAG(Constants.ViewType.V_HISTORY_LOGIN);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_history_login");
    }

    @Override
    protected void initData() {
        //初始化弹窗

        quickLoginDialog = new QuickLoginDialog(getContext());
        loginTipsDialog = new DeleteHistoryAccountDialog(getContext());

    }

    @Override
    protected void initView() {
        ((TextView) findViewById(ResourcesUtils.getIdId(getContext(), "tv_other_account")))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quickLoginDialog.showView();
                    }
                });

        findViewByIdRes("iv_goback").setVisibility(View.GONE);

        kr_item_down = findViewById(ResourcesUtils.getIdId(getContext(), "kr_item_down"));
        iv_head = findViewById(ResourcesUtils.getIdId(getContext(), "iv_head"));
        tv_user_name = findViewById(ResourcesUtils.getIdId(getContext(), "tv_user_name"));
        btn_login = findViewById(ResourcesUtils.getIdId(getContext(), "btn_login"));
        currentAccoutView = findViewById(ResourcesUtils.getIdId(getContext(), "currentAccoutView"));
        currentAccoutView.setOnClickListener(v -> showPopupWindow());
        View iv_close = findViewById(ResourcesUtils.getIdId(getContext(), "iv_close"));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // Closing here abandons the login, so the login listener gets a cancel notice.
                KRManager.getInstance().notifyLoginListenerCancel();
            }
        });

        btn_login.setOnClickListener(this);

        // show() fills sdkUsers before it calls super.show(); get(0) on an empty list would throw.
        loginSdkUser = sdkUsers.get(0);
        setLoginAccount(loginSdkUser);

    }

    /**
     * 设置头像 和登录名称
     */
    private void setLoginAccount(SdkUser loginSdkUser) {
        // sdkUsers is final and never null, so in practice only an empty list or a null user stops
        // here.
        if (sdkUsers == null || sdkUsers.size() <= 0 || loginSdkUser == null) {
            return;
        }
        AvatarHelper.setLoginAvatar(iv_head, loginSdkUser.loginType);

        String loginName = loginSdkUser.loginName;
        // A masked phone number is shown when the login name passes the phone check or the login
        // type is 1, and a phone is stored. If the stored phone fails the check, the login name is
        // masked instead.
        boolean validPhone = (Boolean) InputCheckUtils.validPhone(loginName).first;
        if ((validPhone || loginSdkUser.loginType == 1) && !TextUtils.isEmpty(loginSdkUser.phone) ) {

            StringBuilder stringBuilder = new StringBuilder(loginSdkUser.phone);
            if (!(Boolean) InputCheckUtils.validPhone(loginSdkUser.phone).first) {
                stringBuilder = new StringBuilder(loginName);
            }
            String phone = stringBuilder.toString();

            // Characters 3 to 6 become four stars, so "12345678901" shows as "123****8901"; text
            // of seven characters or fewer is shown as is.
            if (phone.length() > 7) {
                phone = stringBuilder.replace(3, 7, "****").toString();
            }
            tv_user_name.setText(phone);
        } else {
            tv_user_name.setText(loginName);
        }

    }

    private void showPopupWindow() {
        // Returns early when ContextUtils reports the dialog's activity as dead, so no popup is
        // built for it.
        if (ContextUtils.checkActivityDead(getContext())) return;

        View view = getLayoutInflater().inflate(ResourcesUtils.getLayoutId(getContext(), "kr_layout_login_popwindow"), null, false);
        int width = currentAccoutView.getWidth();//获取当前账号栏的宽
        // With more than three accounts the height is fixed, e.g. a 100px bar gives 370px and the
        // list scrolls; with three or fewer the popup wraps its rows. The width matches the bar.
        int height = sdkUsers.size() > 3 ? (int) ((MULTIPLE_HEIGHT * currentAccoutView.getHeight())) : ViewGroup.LayoutParams.WRAP_CONTENT;//设置popupwindow的高度
        popupWindow = new PopupWindow(view, width, height, true);
        listView = view.findViewById(ResourcesUtils.getIdId(getContext(), "listView"));
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // The row position indexes sdkUsers directly, because the adapter maps row n to
        // sdkUsers.get(n).
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            loginSdkUser = sdkUsers.get(position);
            setLoginAccount(loginSdkUser);
            popupWindow.dismiss();
        });
        // The arrow shows up while the popup is open and returns to down on every dismissal,
        // whether by a row pick, a deletion or a tap outside.
        popupWindow.setOnDismissListener(() -> {
            int idDrawable = ResourcesUtils.getDrawableId(getContext(), "kr_item_down");
            kr_item_down.setImageResource(idDrawable);
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        //获取正确的位置
        PopupWindowLocationHelper.getCorrectLocation(currentAccoutView, (xOff, yOff) ->
                popupWindow.showAsDropDown(currentAccoutView, xOff, yOff, Gravity.CENTER)
        );

        int idDrawable = ResourcesUtils.getDrawableId(getContext(), "kr_item_up");
        kr_item_down.setImageResource(idDrawable);
    }

    @Override
    public void show() {
        // 初始化数据
        SdkUserTable sdkUserTable = SdkUserTable.getInstance(getContext());
        SdkUser[] temps = sdkUserTable.getAllSdkUsers();
        // When nothing is saved, every stacked dialog is cleared and quick login opens instead;
        // this dialog is not shown and no tracking event is sent.
        if (temps == null || temps.length == 0) {//为空时弹出其他登录
            //清除所有的弹窗
            DialogStack.removeAllDialog();
            new QuickLoginDialog(getContext()).showView();
            return;
        }
        processUserListData(temps);
        super.show();
        // The tracking event fires only after the list is filled and the dialog shown.
        KRTracker.getInstance().track("record_show");


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourcesUtils.getIdId(getContext(), "btn_login")) {
            // A tap the checker reports as too fast for this key is dropped, so a double tap
            // starts only one login.
            if (FastClickChecker.isFast("KEY_LOGIN_BTN")) return;

            showLoading();
            // The loading state is shown first, then the login is posted to the UI thread with the
            // selected account, this dialog and true.
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   KRLoginManager.getInstance().login(loginSdkUser, HistoryLoginDialog.this, true);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新历史记录
        ThreadManager.getInstance().execute(new ThreadManager.ExecuteRunnable<Object, SdkUser[]>() {
            @Override
            public SdkUser[] runExecute(Object object) {
                SdkUserTable sdkUserTable = SdkUserTable.getInstance(KRManager.getInstance().getGameActivity());
                SdkUser[] temps = sdkUserTable.getAllSdkUsers();
                return temps;
            }
        }, new ThreadManager.ResultRunnable<SdkUser[]>() {
            @Override
            public void onResult(SdkUser[] resultObject) {
                // If the last account was just deleted, this acts like show() on an empty table:
                // it clears all dialogs and opens quick login.
                if (resultObject == null || resultObject.length == 0) {
                    //清除所有的弹窗
                    DialogStack.removeAllDialog();
                    new QuickLoginDialog(getContext()).showView();
                    return;
                }
                processUserListData(resultObject);

                // A reload always selects the first account again and drops any earlier pick from
                // the popup.
                loginSdkUser = sdkUsers.get(0);
                setLoginAccount(loginSdkUser);

            }
        });
    }

    /**
     * Rebuilds sdkUsers in table order, keeping the first row for each sdkUserId and stopping at
     * MAX_HISTORY. Ids 5, 7, 5, 9 become 5, 7, 9. A null or empty input returns before clear(), so
     * the previous list stays.
     */
    private void processUserListData(SdkUser[] resultObject) {
        if (resultObject == null || resultObject.length == 0) {
            return;
        }
        try {
            sdkUsers.clear();
            for (SdkUser sdkUser : resultObject) {
                //去重
                if (!sdkUsers.isEmpty() && isSdkUsersDataContainsThisUser(sdkUser)) {
                    continue;
                }

                sdkUsers.add(sdkUser);

                if (sdkUsers.size() == MAX_HISTORY) {
                    break;
                }
            }
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * 用于去除重复数据
     */
    private boolean isSdkUsersDataContainsThisUser(SdkUser next) {
        if (next == null) {
            return false;
        }
        for (SdkUser sdkUser : sdkUsers) {
            if (sdkUser.sdkUserId == next.sdkUserId) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }

    /**
     * Backs the popup list straight from sdkUsers; row n shows sdkUsers.get(n) and its item id is
     * n.
     */
    private class MyAdapter extends CommonAdapter {
        private ViewHolder viewHolder;

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return sdkUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return sdkUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View setViews(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in the view tag, so the child views are looked up
            // only when a row is inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(ResourcesUtils.getLayoutId(getContext(), "kr_item_login_history_account"), null);
                ImageView head = (ImageView) convertView.findViewById(ResourcesUtils.getIdId(getContext(), "iv_head"));
                TextView userName = (TextView) convertView.findViewById(ResourcesUtils.getIdId(getContext(), "tv_user_name"));
                ImageView iv_img_delete = (ImageView) convertView.findViewById(ResourcesUtils.getIdId(getContext(), "img_delete"));
                viewHolder.iv_head = head;
                viewHolder.tv_user_name = userName;
                viewHolder.iv_img_delete = iv_img_delete;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //头像
            AvatarHelper.setLoginAvatar(viewHolder.iv_head, sdkUsers.get(position).loginType);

            String loginName = sdkUsers.get(position).loginName;
            boolean validPhone = (Boolean) InputCheckUtils.validPhone(loginName).first;
            // Same masking rule as in setLoginAccount, applied to each row.
            if ((validPhone || sdkUsers.get(position).loginType == 1) && !TextUtils.isEmpty(sdkUsers.get(position).phone)) {
                StringBuilder stringBuilder = new StringBuilder(sdkUsers.get(position).phone);
                if (!(Boolean) InputCheckUtils.validPhone(sdkUsers.get(position).phone).first) {
                    stringBuilder = new StringBuilder(loginName);
                }
                String phone = stringBuilder.toString();

                if (phone.length() > 7) {
                    phone = stringBuilder.replace(3, 7, "****").toString();
                }
                viewHolder.tv_user_name.setText(phone);
            } else {
                viewHolder.tv_user_name.setText(loginName);
            }

            // The listener keeps this row's position, and the list may change before the tap,
            // hence the bounds check below.
            viewHolder.iv_img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A stale position does nothing except close the popup.
                    if (position >= sdkUsers.size()){
                        if (popupWindow!=null){popupWindow.dismiss();}//点击无效，并关闭popupwindow
                        return;
                    }
                    // The popup is passed along so that confirming the deletion also closes it.
                    loginTipsDialog.setUserName(sdkUsers.get(position).loginName)
                            .setSdkUserId(sdkUsers.get(position).sdkUserId)
                            .setPopupWindow(popupWindow)
                            .show();
                }
            });

            return convertView;
        }
    }


    /**
     * Holds one popup row's avatar, name and delete icon, stored in the row's tag.
     */
    public class ViewHolder {
        public ImageView iv_head;
        public TextView tv_user_name;
        public ImageView iv_img_delete;
    }
}
