/*
 * Shows a full-screen settings dialog with two lists: the agreements held by ProtocolManager and a
 * fixed set of personal-information actions. initView reads the protocol result once and fills the
 * agreement list only if it has privacy entries. It builds the action list from
 * getPersonalInfoItems, adding account cancellation only when the init result enables it. Tapping
 * an agreement opens its link in the SDK web view. Tapping an action either opens the permission
 * dialog, opens a personal-data export page built from the current session, or starts account
 * cancellation through the plugin and closes this dialog. Both lists share one row layout and
 * holder type.
 */
package com.kr.android.core.dialog.protocol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.ListViewForScrollView;
import com.kr.android.base.view.adapter.CommonAdapter;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.model.main.KRInitResult;
import com.kr.android.core.model.protocol.PersonalInfoType;
import com.kr.android.core.route.KRDeviceFingerprint;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description：协议设置Dialog
 */
public class ProtocolSetupDialog extends CommonDialog implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Resource ids are looked up by name at runtime and kept so onClick can compare them with the
     * clicked view's id.
     */
    private int iv_goback_id, lv_protocols_id, lv_personal_information_id;


    private View iv_goback;
    private ListViewForScrollView lv_protocols;
    private ListViewForScrollView lv_personal_information;


    private ProtocolsAdapter protocolsAdapter;
    /**
     * Read once in initView; this class does not refresh the list afterwards.
     */
    private KRProtocolResult protocolResult;

    private PersonalInformationAdapter personalInformationAdapter;

    private static final String BILIBILI_CHANNEL_ID = "46";

    public ProtocolSetupDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context,"kr_core_ThemeAppDialog"));
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(),"kr_core_layout_protocol_setup");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n", "JavascriptInterface"})
    @Override
    protected void initView() {
        // Forces the dialog window to fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        iv_goback_id = ResourcesUtils.getIdId(getContext(),"iv_goback");
        lv_protocols_id = ResourcesUtils.getIdId(getContext(),"lv_protocols");
        // The resource name uses a capital P and must match the id in the layout exactly.
        lv_personal_information_id = ResourcesUtils.getIdId(getContext(),"lv_Personal_information");

        iv_goback = findViewById(iv_goback_id);
        iv_goback.setOnClickListener(this);
        // Enlarges the back button's touch area by 10dp on three sides and 20dp on the fourth, in
        // the order the base method takes them.
        expandViewTouchDelegate(iv_goback,PixUtils.dp2px(getContext(),10),PixUtils.dp2px(getContext(),10),PixUtils.dp2px(getContext(),10),PixUtils.dp2px(getContext(),20));
        //游戏协议列表
        lv_protocols = findViewById(lv_protocols_id);

        //用户个人信息与权限控制列表
        lv_personal_information = findViewById(lv_personal_information_id);

        protocolResult = ProtocolManager.getInstance().getProtocolResult();
        // When there is no result or no privacy entries, lv_protocols gets no adapter and shows no
        // rows.
        if(protocolResult != null){
            if(protocolResult.privacy != null && protocolResult.privacy.size() > 0){
                protocolsAdapter = new ProtocolsAdapter();
                protocolsAdapter.addDatas(protocolResult.privacy);
                lv_protocols.setAdapter(protocolsAdapter);
            }
        }

        // The listener is set even without an adapter, but with no rows no click can arrive.
        lv_protocols.setOnItemClickListener(this);

        // The same list instance backs both the adapter and the click lambda, so a position means
        // the same item in each.
        List<PersonalInfoItem> datas = getPersonalInfoItems();

        personalInformationAdapter = new PersonalInformationAdapter();
        personalInformationAdapter.addDatas(datas);
        lv_personal_information.setAdapter(personalInformationAdapter);
        lv_personal_information.setOnItemClickListener((parent, view, position, id) ->
                personalInformationClickListener(datas, position));


    }

    /**
     * The order here is the display order: permission management, data export, then account
     * cancellation when enabled. The titles are fixed Chinese strings rather than string
     * resources.
     */
    private List<PersonalInfoItem> getPersonalInfoItems() {
        List<PersonalInfoItem> datas = new ArrayList<>();
        datas.add(new PersonalInfoItem("系统权限管理", PersonalInfoType.SYSTEM_PERMISSION_CONTROL));
        datas.add(new PersonalInfoItem("个人信息浏览与导出", PersonalInfoType.PRIVACY_EXPORT));
        if (showCancelAccount()) {
            datas.add(new PersonalInfoItem("账号注销", PersonalInfoType.CANCEL_ACCOUNT));
        }
        return datas;
    }

    /**
     * Ignores the click when the list is empty or the item at that position is null. Otherwise it
     * dispatches on the item's type.
     */
    private void personalInformationClickListener(List<PersonalInfoItem> datas, int position) {
        if (datas.isEmpty()) {
            return;
        }
        PersonalInfoItem item = datas.get(position);
        if (item == null) {
            return;
        }
        switch (item.type) {
            case SYSTEM_PERMISSION_CONTROL: {
                new AccessControlDialog(getContext()).showDialog();
                break;
            }
            case PRIVACY_EXPORT: {
                // A built-in host is used unless KRConfig supplies a non-empty privacy host.
                String privacyHost = "https://sdk-cdn.example/pro";
                if (!TextUtils.isEmpty(KRConfig.getInstance().getKrPrivacyHost())) {
                    privacyHost = KRConfig.getInstance().getKrPrivacyHost();
                }
                // The six %s slots take, in order, the access token, package id, game id, device
                // id, SDK version name and channel id. Each value goes in as String.format renders
                // it, so a null value appears as the text null.
                String formatUrl = String.format(privacyHost + "/sdk_personal/index.html?accessToken=%s&productId=%s&projectId=%s&deviceNum=%s&Kr-Ver=%s&channelId=%s",
                        KRManager.getInstance().getAccessToken(),
                        KRConfig.getInstance().getKrPkgId(),
                        KRConfig.getInstance().getKrGameId(),
                        KRDeviceFingerprint.getInstance().getDeviceID(),
                        KRManager.getInstance().getVersionName(),
                        KRConfig.getInstance().getKrChannelId()
                );
                OpenKrWebViewUtil.openNormalSdkKrWebView(KRManager.getInstance().getGameActivity(), "个人信息浏览与导出", formatUrl);
                break;
            }
            case CANCEL_ACCOUNT: {
                // Cancellation is handed to the plugin layer with the game activity, and then this
                // dialog closes.
                PluginManager.getInstance().cancelAccount(KRManager.getInstance().getGameActivity());
                this.dismissDialog();
                break;
            }

            // Any other type does nothing.
            default:
        }

    }

    /**
     * 是否显示账号注销选项
     */
    private boolean showCancelAccount() {
        // The option shows only when the init result and its data are present and the cancel
        // switch is true. Any missing piece hides it.
        KRInitResult initResult = KRManager.getInstance().getInitResult();
        return initResult != null && initResult.data != null && initResult.data.isCancelSwitch();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into the privacy list, and the row's title becomes the web
        // view's title.
        KRProtocolResult.PrivacyBean item = protocolsAdapter.getItem(position);
        OpenKrWebViewUtil.openNormalSdkKrWebView(KRManager.getInstance().getGameActivity(), item.title, item.link);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is wired to this listener, and it closes the dialog.
        if(id == iv_goback_id){
            dismissDialog();
        }
    }


    /**
     * Row holder shared by both adapters; each row layout has a single title TextView.
     */
    private class ProtocolsViewHolder {
        public TextView tv_protocol_name;//协议名称
    }

    private class ProtocolsAdapter extends CommonAdapter {

        /**
         * Holds the holder of the row bound most recently and is reassigned on every setViews
         * call.
         */
        private ProtocolsViewHolder ProtocolsViewHolder;

        private List<KRProtocolResult.PrivacyBean> privacy;

        /**
         * Stores the caller's list by reference and redraws. getCount reads its size directly, so
         * the list must be set before the ListView asks for rows.
         */
        public void addDatas(List<KRProtocolResult.PrivacyBean> privacy){
            this.privacy = privacy;
            notifyDataSetChanged();
        }

        /**
         * 刷新adapter
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return privacy.size();
        }

        @Override
        public KRProtocolResult.PrivacyBean getItem(int position) {
            return privacy.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View setViews(int position, View convertView, ViewGroup parent) {

            // Each row is inflated once and its holder is stored as the view tag. Recycled views
            // reuse the tagged holder instead of looking up the TextView again.
            if (convertView == null) {
                ProtocolsViewHolder = new ProtocolsViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(ResourcesUtils.getLayoutId(getContext(), "kr_core_item_protocols"), null);
                ProtocolsViewHolder.tv_protocol_name = convertView.findViewById(ResourcesUtils.getIdId(getContext(), "tv_protocol_name"));
                convertView.setTag(ProtocolsViewHolder);
            } else {// 有直接获得ViewHolder
                ProtocolsViewHolder = (ProtocolsViewHolder) convertView.getTag();
            }
            // The title is set only when the list has entries.
            if (privacy != null && privacy.size() > 0){
                ProtocolsViewHolder.tv_protocol_name.setText(privacy.get(position).title);
            }

            return convertView;
        }

    }

    private class PersonalInformationAdapter extends CommonAdapter {

        ProtocolsViewHolder personalInformationHolder;

        private List<PersonalInfoItem> datas;

        /**
         * Follows the same reference-storing pattern as ProtocolsAdapter.addDatas.
         */
        public void addDatas(List<PersonalInfoItem> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View setViews(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                personalInformationHolder = new ProtocolsViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(ResourcesUtils.getLayoutId(getContext(), "kr_core_item_protocols"), null);
                personalInformationHolder.tv_protocol_name = convertView.findViewById(ResourcesUtils.getIdId(getContext(), "tv_protocol_name"));
                convertView.setTag(personalInformationHolder);
            } else {// 有直接获得ViewHolder
                personalInformationHolder = (ProtocolsViewHolder) convertView.getTag();
            }
            // A null item skips setting the text, so the row keeps whatever text it already had.
            if (!datas.isEmpty()) {
                PersonalInfoItem item = datas.get(position);
                if (item != null) {
                    personalInformationHolder.tv_protocol_name.setText(item.title);
                }

            }


            return convertView;
        }

    }

    /**
     * Pairs a display title with the action type that the click handler switches on. Both fields
     * are final.
     */
    private class PersonalInfoItem {
        public final String title;
        public final PersonalInfoType type;

        public PersonalInfoItem(String title, PersonalInfoType type) {
            this.title = title;
            this.type = type;
        }
    }

}
