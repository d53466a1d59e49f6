/*
 * Dialog shown when the user turns down the agreements. It restates the protocol titles between a
 * prefix and a suffix string and makes each title a link. The constructor takes a map from title
 * to URL. setProtocols joins the non-empty titles in map key order, then adds a click span and a
 * link colour to each title whose URL is valid. A click on a title opens the URL in an external
 * browser and falls back to the SDK web view, with tracking calls for each outcome. The left
 * button closes dialogs and the activity and then exits; the right button only closes this dialog.
 */
package com.kr.android.core.dialog.protocol;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.sdk.internal.SdkGlobalCallbackHelper;

import java.util.Map;

/**
 * 协议提示
 */
public class AgreementTipsDialog extends CommonDialog implements View.OnClickListener {

  public AgreementTipsDialog(Context context, Map<String, String> protocols) {
    super(context, ResourcesUtils.getStyleId(context, "kr_core_DialogTheme"));
    this.protocols = protocols;
  }

  private View bt_left, bt_right;
  private int bt_left_id, bt_right_id;
  private int tv_title_id;

  private TextView tv_title;
  private TextView tv_tips;

  /**
   * Keys are titles and values are URLs; display order follows the map's iteration order.
   */
  private Map<String, String> protocols;

  @Override
  protected int getLayoutId() {
    return ResourcesUtils.getLayoutId(getContext(), "kr_core_dialog_agreement_tips");
  }

  @Override
  protected void initData() {

  }

  @Override protected void initView() {
    bt_left_id = ResourcesUtils.getIdId(getContext(), "bt_left");
    bt_left = findViewById(bt_left_id);
    bt_left.setOnClickListener(this);
    bt_right_id = ResourcesUtils.getIdId(getContext(), "bt_right");
    bt_right = findViewById(bt_right_id);
    bt_right.setOnClickListener(this);
    tv_title_id = ResourcesUtils.getIdId(getContext(), "tv_title");
    tv_title = findViewById(tv_title_id);
    tv_title.setVisibility(View.VISIBLE);

    int tv_tips_id = ResourcesUtils.getIdId(getContext(), "tv_tips");
    tv_tips = findViewById(tv_tips_id);

    setProtocols();
  }

  public void setProtocols() {
    String kr_init_agreement1 =
        ResourcesUtils.getString(getContext(), "kr_core_prefix_title_reject_agreement_dialog");
    String kr_init_agreement2 =
        ResourcesUtils.getString(getContext(), "kr_core_surffix_title_reject_agreement_dialog");

    StringBuilder protocolBuilder = new StringBuilder();
    if (protocols != null && protocols.size() > 0) {
      // One key snapshot serves both loops, so the text and the spans use the same order.
      String[] titles = protocols.keySet().toArray(new String[0]);
      for (int i = 0; i < titles.length; i++) {
        if (!TextUtils.isEmpty(titles[i])) {
          protocolBuilder.append(titles[i]);
        }
      }
      // Titles are joined with nothing between them. Example: prefix P, titles T1 and T2, suffix S
      // give P + T1 + T2 + S.
      final String protocolContent = kr_init_agreement1 + protocolBuilder + kr_init_agreement2;
      SpannableStringBuilder ssb = new SpannableStringBuilder();
      ssb.append(protocolContent);
      for (int i = 0; i < titles.length; i++) {
        final String key = titles[i];
        final String value = protocols.get(key);
        int index = 0;
        if (!TextUtils.isEmpty(key)
            && com.kr.android.base.tool.text.TextUtils.isValidUrl(value)) {
          // indexOf finds the first occurrence. A title that also appears in the prefix, or inside
          // an earlier title, gets its span at that first spot.
          index = protocolContent.indexOf(key);
          int indexEnd = index + key.length();
          ssb.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
              try {
                // Tracking wraps the browser jump. Any exception from it triggers the web view
                // fallback and the failure tracking call, which reuses the success call's first
                // argument.
                CoreTrackerHelper.gameOpenWebView();
                ContextUtils.jumpToBrowserWithUrl(getContext(), value);
                CoreTrackerHelper.gameOpenExternalWebViewSucc("4");
              } catch (Exception e) {
                try {
                  // The in-SDK web view gets both the title and the URL; a failure here is only
                  // logged.
                  OpenKrWebViewUtil.openNormalSdkKrWebView(activity, key, value);
                } catch (Exception ex) {
                  KRLogger.getInstance().e(ex);
                }
                CoreTrackerHelper.gameOpenExternalWebViewFail("4", "-1", e.getMessage());
              }
            }

            // Keeps the link text free of an underline.
            @Override public void updateDrawState(TextPaint ds) {
              // 设置连接是否需要下滑线
              ds.setUnderlineText(false);
            }
          }, index, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          int colorClick =
              ResourcesUtils.getColor(getContext(), "kr_clickable_text");
          ssb.setSpan(new ForegroundColorSpan(colorClick), index, indexEnd,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

          //设置自定义内容
          tv_tips.setText(ssb);
          //开启点击监听，点击了文字跳转到自定义的条约页面
          tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
          //去掉背景色，这个点击之后会有背景色，根据需要而定
          tv_tips.setHighlightColor(getContext().getResources()
              .getColor(
                  ResourcesUtils.getColorId(getContext(), "kr_core_transparent")));
        }
      }
    }
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == bt_left_id) {
      // The dialog is closed first; then, if there is an activity, every stacked dialog is removed
      // and the activity is finished.
      dismiss();
      if (activity != null) {
        DialogStack.removeAllDialog();
        activity.finish();
      }
      // With a global callback registered, the host is told the exit succeeded. Otherwise
      // System.exit(0) ends the process immediately.
      if (SdkGlobalCallbackHelper.hasCallback()) {
        SdkGlobalCallbackHelper.callbackExitGameSuccess();
      } else {
        System.exit(0);
      }
    } else if (id == bt_right_id) {
      dismissDialog();
    }
  }
}
