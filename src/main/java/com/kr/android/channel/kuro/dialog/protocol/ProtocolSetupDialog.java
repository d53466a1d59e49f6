/*
 * Shows a full-screen settings dialog with two lists: the privacy agreements held by
 * ProtocolManager, and personal-information actions. Those actions are permission management,
 * personal info browsing and export, and account deletion when the init result turns it on.
 * initView builds both lists and sets their click handlers; the agreement list uses the dialog
 * itself as its listener, while the personal list uses an anonymous listener that branches on row
 * position. Pages open in the SDK web view on the game activity. For agreements and the info page,
 * an exception makes the URL open in the external browser instead.
 */
package com.kr.android.channel.kuro.dialog.protocol;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.view.ListViewForScrollView;
import com.kr.android.base.view.adapter.CommonAdapter;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.InitResult;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.route.KRDeviceFingerprint;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.HttpsParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProtocolSetupDialog extends CommonDialog implements View.OnClickListener , AdapterView.OnItemClickListener{

    private View iv_goback;
    private ListViewForScrollView lv_protocols;
    private ProtocolsAdapter protocolsAdapter;

    private KRProtocolResult protocolResult;

    private ListViewForScrollView lv_personal_information;
    private PersonalInformationAdapter personalInformationAdapter;

    /**
     * Resolved by name in initView; onClick compares clicks against iv_goback_id.
     */
    private int iv_goback_id, lv_protocols_id, lv_personal_information_id;

    public ProtocolSetupDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_ThemeAppDialog"));
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_layout_protocol_setup");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        iv_goback_id = ResourcesUtils.getIdId(getContext(), "iv_goback");
        lv_protocols_id = ResourcesUtils.getIdId(getContext(), "lv_protocols");
        // The id name here is written with a capital P, lv_Personal_information, and must match
        // the resource name exactly.
        lv_personal_information_id = ResourcesUtils.getIdId(getContext(), "lv_Personal_information");

        iv_goback = findViewById(iv_goback_id);
        iv_goback.setOnClickListener(this);
        expandViewTouchDelegate(iv_goback, PixUtils.dp2px(getContext(), 10), PixUtils.dp2px(getContext(), 10),
                PixUtils.dp2px(getContext(), 10), PixUtils.dp2px(getContext(), 20));

        lv_protocols = findViewById(lv_protocols_id);
        lv_personal_information = findViewById(lv_personal_information_id);

        protocolResult = ProtocolManager.getInstance().getProtocolResult();
        // Without privacy entries no adapter is attached and the agreement list stays empty; it
        // then has no rows to click, so protocolsAdapter is set whenever onItemClick fires.
        if (protocolResult != null && protocolResult.privacy != null && protocolResult.privacy.size() > 0) {
            protocolsAdapter = new ProtocolsAdapter();
            protocolsAdapter.addDatas(protocolResult.privacy);
            lv_protocols.setAdapter(protocolsAdapter);
        }
        lv_protocols.setOnItemClickListener(this);

        // Row positions are fixed: 0 is permission management, 1 is info export and 2 is account
        // deletion, and the click listener below branches on exactly this order.
        List<String> personaldatas = new ArrayList<>();
        personaldatas.add("系统权限管理");
        personaldatas.add("个人信息浏览与导出");
        InitResult init = KRSdkManager.getInstance().getInitResult();
        // The deletion row is added only when the cancel switch is on and a non-empty cancel URL
        // is present, so position 2 exists only if that URL was there when the list was built.
        if (init != null && init.data != null && init.data.cancelSwitch && init.data.clientUrl != null &&
                !TextUtils.isEmpty(init.data.clientUrl.cancelUrl)){//包含账号注销
            personaldatas.add("账号注销");
        }

        personalInformationAdapter = new PersonalInformationAdapter();
        personalInformationAdapter.addDatas(personaldatas);
        lv_personal_information.setAdapter(personalInformationAdapter);
        lv_personal_information.setOnItemClickListener(new AdapterView.OnItemClickListener() { /*个人信息列表item点击*/

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KRConfig config = KRConfig.getInstance();
                // Every action reads KRConfig, so a null config makes any row click do nothing.
                if (config == null) return;
                if (position == 0){ /*权限管理*/
                    // Opens a new AccessControlDialog on top, and this dialog stays open
                    // underneath it.
                    new AccessControlDialog(getContext()).show();
                } else if (position == 1) {
                    String path = "/sdk_personal/index.html";
                    // Uses a built-in host when the configured privacy host is empty.
                    String personalUrl = !TextUtils.isEmpty(config.getKrPrivacyHost()) ? config.getKrPrivacyHost() : "https://cdn-sdk.example/pro";

                    // The path is joined into the format string itself, so only the seven %s
                    // values are filled in. For example, host H and token T give
                    // H/sdk_personal/index.html?accessToken=T&productId=..., followed by the
                    // project, device, version and channel values.
                    String formatUrl = String.format("%s" + path + "?" + "accessToken=%s&productId=%s&projectId=%s&deviceNum=%s&Kr-Ver=%s&channelId=%s",
                            personalUrl,
                            KRManager.getInstance().getAccessToken(),
                            config.getKrPkgId(),
                            config.getKrGameId(),
                            KRDeviceFingerprint.getInstance().getDeviceID(),
                            KRManager.getInstance().getVersionName(),
                            config.getKrChannelId()
                    );

                    // Logs only the host and path, not the query that carries the access token.
                    KRLogger.getInstance().d(getClass().getName()+"  formatUrl: "+personalUrl + path);
                    try {
                        String title = ResourcesUtils.getString(AppGlobals.getApplication(), "title_person_info_export");//个人信息
                        // The page opens on the game activity; if that call throws, this dialog is
                        // dismissed and the same URL goes to the external browser.
                        OpenKrWebViewUtil.openAgreementNormalKrWebView(KRManager.getInstance().getGameActivity(), title, formatUrl, "INTENT_TYPE_PERSON_INFO");
                    } catch (Exception e) {
                        dismissDialog();
                        if (!TextUtils.isEmpty(formatUrl)) {
                            ContextUtils.jumpToBrowserWithUrl(getContext(), formatUrl);
                        }
                    }
                } else if (position == 2) { /*账号注销*/
                    // Checks init and its data again, because this runs on a click, later than the
                    // row list was built.
                    if (init != null && init.data != null){
                        CoreTrackerHelper.deleteAccountClick(0);//注销埋点
                        String url = init.data.clientUrl.cancelUrl;
                        UserInfo user = KRManager.getInstance().getUserInfo();
                        // Query parameters: fixed fields (client id, redirect, language, response
                        // type, package, channel, __e__) first, then token, uid and three device
                        // fingerprint ids, each added only when non-empty.
                        HashMap hashMap = new HashMap<>();
                        hashMap.put("client_id", config.getKrProductKey());
                        hashMap.put("redirect_uri", "1");
                        hashMap.put("language", "zh");
                        hashMap.put("response_type", "code");
                        hashMap.put("pkg", AppGlobals.getApplication().getPackageName());
                        hashMap.put("channelId", config.getKrChannelId());
                        hashMap.put("__e__", "1");
                        if (user != null && !TextUtils.isEmpty(user.getToken())) {
                            hashMap.put("accessToken", user.getToken());
                        }
                        if (user != null && !TextUtils.isEmpty(user.getUid())) {
                            hashMap.put("uid", user.getUid());
                        }
                        String smId = KRSharedPreferenceHandler.getInstance().getValue("smdeviceId", "");//设备指纹
                        if (!TextUtils.isEmpty(smId)) {
                            hashMap.put("smDid", smId);
                        }
                        String tDid = KRSharedPreferenceHandler.getInstance().getValue("TxDID", "");//设备指纹
                        if (!TextUtils.isEmpty(tDid)) {
                            hashMap.put("tencentDid", tDid);
                        }
                        String jyDid = KRSharedPreferenceHandler.getInstance().getValue(KRConstants.SpKey.GEE_GUARD_ID, "");//设备指纹
                        if (!TextUtils.isEmpty(jyDid)) {
                            hashMap.put(KRConstants.ServerReqParam.JY_DID, jyDid);
                        }
                        // putAll runs last, so a common parameter that uses the same key as any
                        // field above replaces that field's value.
                        hashMap.putAll(HttpsParamUtils.getCommonParams());
                        // The parameters come from a HashMap, so their order in the resulting URL
                        // is not fixed.
                        String urlString = com.kr.android.base.tool.text.TextUtils.coverParamsToUrlString(hashMap);
                        String finalUrl = url + "?" + urlString;
                        // Opened in the log-off web view on the game activity; unlike the other
                        // rows, this call has no browser fallback if it throws.
                        OpenKrWebViewUtil.openLogOffKrWebView(KRManager.getInstance().getGameActivity(), 0,0, "账号注销", finalUrl, "");
                    }
                }
            }

        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into the PrivacyBean list given to addDatas.
        KRProtocolResult.PrivacyBean protocol = protocolsAdapter.getItem(position);
        try {
            // Title and link come from the PrivacyBean; if opening the web view throws, a
            // non-empty link opens in the browser and an empty one does nothing.
            OpenKrWebViewUtil.openAgreementNormalKrWebView(KRManager.getInstance().getGameActivity(), protocol.title, protocol.link, "INTENT_TYPE_AGREEMENT");
        } catch (Exception e) {
            if (!TextUtils.isEmpty(protocol.link)) {
                ContextUtils.jumpToBrowserWithUrl(getContext(), protocol.link);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == iv_goback_id) {
            // The back icon and the back key both go through closeDialog.
            closeDialog();
        }
    }

    @Override
    public void onBackPressed() {
        closeDialog();
    }

    @Override
    protected void initData() {

    }

    /**
     * Adapts the PrivacyBean list, keeping the reference passed to addDatas and showing each
     * entry's title; getCount needs addDatas to have been called first.
     */
    private class ProtocolsAdapter extends CommonAdapter {

        private List<KRProtocolResult.PrivacyBean> privacy;
        private ProtocolsViewHolder holder;

        public void addDatas(List<KRProtocolResult.PrivacyBean> privacy) {
            this.privacy = privacy;
            notifyDataSetChanged();
        }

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
        public View setViews(int position, View convertView, ViewGroup parent) {
            // A row is inflated and its title view cached in the tag only when no recycled view is
            // offered.
            if (convertView == null) {
                holder = new ProtocolsViewHolder();
                convertView = LayoutInflater.from(ProtocolSetupDialog.this.getContext()).inflate(ResourcesUtils.getLayoutId(ProtocolSetupDialog.this.getContext(), "kr_item_protocols"), null);
                TextView tv_protocol_name = convertView.findViewById(ResourcesUtils.getIdId(ProtocolSetupDialog.this.getContext(), "tv_protocol_name"));
                holder.tv_protocol_name = tv_protocol_name;
                convertView.setTag(holder);
            } else {
                holder = (ProtocolsViewHolder) convertView.getTag();
            }
            if (privacy != null && privacy.size() > 0) {
                holder.tv_protocol_name.setText(privacy.get(position).title);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Uses the same row layout and holder type as ProtocolsAdapter, but its rows are plain strings
     * whose positions carry the meaning the click listener relies on.
     */
    private class PersonalInformationAdapter extends CommonAdapter {

        private List<String> datas;
        ProtocolsViewHolder holder;
        public void addDatas(List<String> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        public void refresh() {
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
                holder = new ProtocolsViewHolder();
                convertView = LayoutInflater.from(ProtocolSetupDialog.this.getContext()).inflate(ResourcesUtils.getLayoutId(ProtocolSetupDialog.this.getContext(), "kr_item_protocols"), null);
                TextView tv_protocol_name = convertView.findViewById(ResourcesUtils.getIdId(ProtocolSetupDialog.this.getContext(), "tv_protocol_name"));
                holder.tv_protocol_name = tv_protocol_name;
                convertView.setTag(holder);
            } else {
                holder = (ProtocolsViewHolder) convertView.getTag();
            }
            // With a non-empty list, the string at this position becomes the row's text.
            if (datas != null && datas.size() > 0) {
                holder.tv_protocol_name.setText(datas.get(position));
            }
            return convertView;
        }
    }

    /**
     * Both adapters use this holder, since both inflate kr_item_protocols and show only its
     * tv_protocol_name view.
     */
    public class ProtocolsViewHolder {

        public TextView tv_protocol_name;
    }
}
