/*
 * Shows the first-launch agreement prompt. It joins the protocol titles from a title-to-URL map
 * into one sentence between a prefix and a suffix string resource, and makes each title that has a
 * valid URL a tappable link. initView records a show event, binds the two buttons and then calls
 * setProtocols. Tapping a link opens its URL in an external browser and falls back to the SDK's
 * own web view. The left button opens AgreementTipsDialog with the same map; the right button
 * dismisses this dialog and then notifies onClickListener.
 */
package com.kr.android.core.dialog.protocol;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.utils.CoreTrackerHelper;

import java.util.Map;

/**
 *
 * Description：初始化Dialog
 */
public class InitAgreementDialog extends CommonDialog implements View.OnClickListener {


    private int tv_text_id,bt_left_id,bt_right_id;

    private TextView tv_text;
    private View bt_left,bt_right;


    /**
     * Keys are the titles shown in the text and values are the URLs they link to. The map may be
     * null or empty, in which case setProtocols leaves the text untouched.
     */
    private Map<String,String> protocols;

    public InitAgreementDialog(Context context,Map<String,String> protocols) {
        super(context, ResourcesUtils.getStyleId(context,"kr_core_DialogTheme"));
        this.protocols = protocols;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(),"kr_core_dialog_init_agreement");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        KRTracker.getInstance().track("agreement_show");
        tv_text_id = ResourcesUtils.getIdId(getContext(),"tv_text");
        tv_text = findViewById(tv_text_id);

        bt_left_id = ResourcesUtils.getIdId(getContext(),"bt_left");
        bt_left = findViewById(bt_left_id);
        bt_left.setOnClickListener(this);

        bt_right_id = ResourcesUtils.getIdId(getContext(),"bt_right");
        bt_right = findViewById(bt_right_id);
        bt_right.setOnClickListener(this);

        setProtocols();

    }

    public void setProtocols() {

        String kr_init_agreement1 = ResourcesUtils.getString(getContext(),"kr_core_prefix_message_agreement_dialog");
        String kr_init_agreement2 = ResourcesUtils.getString(getContext(),"kr_core_surffix_message_agreement_dialog");

        StringBuilder protocolBuilder = new StringBuilder();

        String[] titles;
        // A null or empty map returns before any text is set, so tv_text keeps whatever the layout
        // gives it.
        if(protocols != null && protocols.size() > 0){
            titles = protocols.keySet().toArray(new String[0]);
            for (int i = 0; i < titles.length; i++) {
                if (!TextUtils.isEmpty(titles[i])){
                    // Titles are appended with no separator, in the map's key iteration order.
                    // Empty keys are skipped here and again in the link loop below.
                    protocolBuilder.append(titles[i]);
                }
            }
        }else {
            return;
        }

        String protocolContent = kr_init_agreement1 + protocolBuilder + kr_init_agreement2;
        // The plain text is shown first, so the sentence stays visible even when no title
        // qualifies as a link.
        tv_text.setText(protocolContent);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(protocolContent);

        for (int i = 0; i < titles.length; i++) {
            final String key = titles[i];
            final String value = protocols.get(key);
            // Only non-empty titles whose value passes the URL check become links; the others stay
            // plain text.
            if (TextUtils.isEmpty(key) || !TextUtils.isValidUrl(value)) {
                continue;
            }

            // The span covers the first occurrence of the title in the full text. For example,
            // with a 5-character prefix and a first title of 4 characters, startIndex is 5 and
            // endIndex is 9.
            final int startIndex = protocolContent.indexOf(key);
            final int endIndex = startIndex + key.length();
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The external browser is tried first. Any exception it throws switches to the
                    // in-SDK web view and is reported as an external-open failure carrying the
                    // exception message.
                    try {
                        CoreTrackerHelper.gameOpenWebView();
                        ContextUtils.jumpToBrowserWithUrl(activity, value);
                        CoreTrackerHelper.gameOpenExternalWebViewSucc("4");

                    } catch (Exception exception) {
                        try {
                            OpenKrWebViewUtil.openNormalSdkKrWebView(activity, key, value);
                        } catch (Exception e) {
                            KRLogger.getInstance().e(getClass().getName() + " error");
                        }
                        CoreTrackerHelper.gameOpenExternalWebViewFail("4","-1",exception.getMessage());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the span applies neither the default link colour nor
                    // an underline. The colour comes from the ForegroundColorSpan added below.
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_text.setText(ssb);

            int clickableColor = ResourcesUtils.getColor(getContext(),"kr_clickable_text");
            ssb.setSpan(new ForegroundColorSpan(clickableColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_text.setText(ssb);
            // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent
            // highlight hides the selection tint on tap.
            tv_text.setMovementMethod(LinkMovementMethod.getInstance());
            tv_text.setHighlightColor(getContext().getResources().getColor(ResourcesUtils.getColorId(getContext(), "kr_core_transparent")));

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == bt_left_id){
            // The tips dialog opens on top, and this dialog stays showing.
            AgreementTipsDialog agreementTipsDialog = new AgreementTipsDialog(activity,protocols);
            agreementTipsDialog.showDialog();
        }else if(id == bt_right_id){
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closed.
            dismissDialog();
            if(onClickListener != null){
                onClickListener.onClick(v);
            }
        }
    }
}
