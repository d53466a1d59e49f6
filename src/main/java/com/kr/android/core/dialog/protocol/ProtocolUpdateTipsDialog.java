/*
 * Shows a notice that the user agreements have changed, with a decline and an accept button.
 * initView builds the text from a resource prefix, the titles in the protocols map and the update
 * message. It then turns each title that has a valid URL into a link-colored span that opens that
 * URL. Declining closes the dialog and its activity, then either reports a game exit through the
 * global SDK callback or ends the process. Accepting closes the dialog and passes the click on to
 * the listener set on it.
 */
package com.kr.android.core.dialog.protocol;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.sdk.internal.SdkGlobalCallbackHelper;

import java.util.Map;

public class ProtocolUpdateTipsDialog extends CommonDialog implements View.OnClickListener {

    private Button bt_left;
    private Button bt_right;
    private int bt_left_id;
    private int bt_right_id;
    private TextView tv_update;

    /**
     * Keys are the titles shown to the user and values are their URLs. Titles appear in the map's
     * iteration order.
     */
    private Map<String, String> protocols;//标题和网址
    private String updateMsg;

    public ProtocolUpdateTipsDialog(Context context, Map<String, String> map, String msg) {
        super(context, ResourcesUtils.getStyleId(context,"kr_core_DialogTheme"));
        this.protocols = map;
        this.updateMsg = msg;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(),"kr_core_dialog_protocol_update_tips");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        int tv_update_id = ResourcesUtils.getIdId(getContext(),"tv_update");
        tv_update = findViewById(tv_update_id);

        String prefix = ResourcesUtils.getString(getContext(), "kr_core_prefix_agreement_update");
        StringBuilder protocolBuilder = new StringBuilder(prefix);
        // With a null map, setText is never called, so the text view keeps whatever text its
        // layout gives it.
        if(protocols != null){
            // Keys are copied once into an array so that the text-building loop and the span loop
            // walk the titles in the same order and by the same index.
            String[] titles = protocols.keySet().toArray(new String[0]);
            for (int i = 0; i < titles.length; i++) {
                if(!com.kr.android.base.tool.text.TextUtils.isEmpty(titles[i])){
                    protocolBuilder.append(titles[i]);
                    // The separator goes after each non-empty title except the one at the last
                    // index.
                    if(i < titles.length-1){
                        protocolBuilder.append("、");
                    }
                }
            }

            // Example: prefix P, titles A and B, and message M give "PA、B\nM". The span for B then
            // starts at P.length()+2.
            String protocolContent = protocolBuilder+"\n"+updateMsg;
            tv_update.setText(protocolContent);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(protocolContent);
            for (int i = 0; i < titles.length; i++) {
                String key = titles[i];
                String value = protocols.get(key);

                // A title becomes a link only if it is non-empty and its value passes
                // TextUtils.isValidUrl; other titles stay plain text. indexOf returns the first
                // occurrence, so the span covers the first place the title appears in the text.
                if(!TextUtils.isEmpty(key) && TextUtils.isValidUrl(value)){
                    int startIndex = protocolContent.indexOf(key);
                    int endIndex = startIndex + key.length();

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Opens the URL in whichever app handles ACTION_VIEW. If that throws,
                            // for example when no app can handle it, the title and URL are passed
                            // to the SDK web view instead.
                            try {
                                Uri uri = Uri.parse(value);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                OpenKrWebViewUtil.openNormalSdkKrWebView(activity, key, value);
                            }
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Removes the default link underline. The link color comes from the
                            // separate ForegroundColorSpan added below.
                            ds.setUnderlineText(false);
                        }
                    };
                    ssb.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_update.setText(ssb);


                    int clickableColor = ResourcesUtils.getColor(getContext(), "kr_clickable_text");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(clickableColor);
                    ssb.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_update.setText(ssb);
                }
            }
        }

        // LinkMovementMethod routes touches to the ClickableSpans; without it the links do not
        // respond to taps.
        tv_update.setMovementMethod(LinkMovementMethod.getInstance());
        //此处为去掉点击后背景变色。
        tv_update.setHighlightColor(getContext().getResources().getColor(ResourcesUtils.getColorId(getContext(),"kr_core_transparent")));

        bt_left_id = ResourcesUtils.getIdId(getContext(),"bt_left");
        bt_left = findViewById(bt_left_id);
        bt_left.setOnClickListener(this);

        //同意
        bt_right_id = ResourcesUtils.getIdId(getContext(),"bt_right");
        bt_right = findViewById(bt_right_id);
        bt_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The dialog is dismissed and the hosting activity finished first. A registered global
        // callback is then told the game exited; without one, the process ends via System.exit(0).
        if(vId == bt_left_id){//调用游戏的退出接口
            dismissDialog();
            if(activity != null){
                activity.finish();
            }
            if(SdkGlobalCallbackHelper.hasCallback()){
                SdkGlobalCallbackHelper.callbackExitGameSuccess();
            }else{
                System.exit(0);
            }
        }else if(vId == bt_right_id){//调SDK已同意
            // After dismissing, the click is forwarded to onClickListener, if one was set, so the
            // caller can continue once the user has agreed.
            dismissDialog();
            if(onClickListener != null){
                onClickListener.onClick(v);
            }
        }
    }
}
