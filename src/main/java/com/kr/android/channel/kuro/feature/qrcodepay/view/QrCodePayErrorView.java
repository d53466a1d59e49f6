/*
 * Shows a payment error screen: an error icon, a message and, when customer service is available,
 * a "contact us" line whose highlighted tail opens customer service on tap. The layout is inflated
 * and given the managed typeface at construction. The message can change at any time through
 * setErrorMsg, which raises a refresh flag. A global-layout listener, registered only while the
 * view is attached, reads the laid-out line count and sets the icon and message top margins to a
 * small or big pair, then clears the flag so each new message is measured once.
 */
package com.kr.android.channel.kuro.feature.qrcodepay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.manager.FontManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.feature.customerservice.CustomerService;
import com.kr.android.core.manager.PluginManager;

import java.util.ArrayList;
import java.util.List;

public class QrCodePayErrorView extends LinearLayout {
    /**
     * 3 行及以上使用小号样式的 margin
     */
    private static final int LINE_USE_SMALL_STYLE = 3;

    private View mIvErrorIc;
    private TextView mTvErrorMsg;
    private TextView mTvContractUs;

    /**
     * Starts true so the first layout pass after attach sets the margins. setErrorMsg sets it
     * again and the layout listener clears it, so margins are recomputed only once per new
     * message.
     */
    private boolean mNeedRefreshStyle = true;

    public QrCodePayErrorView(Context context) {
        super(context);
        initView();
    }

    public QrCodePayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QrCodePayErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor. The error message TextView is looked up last, after the contact
     * line is set up, and the layout listener depends on it being found.
     */
    protected void initView() {
        setOrientation(VERTICAL);

        int layoutId = ResourcesUtils.getLayoutId(getContext(), "kr_view_qr_code_pay_error");
        // With attachToRoot true, inflate returns this view itself, so applyFont below walks every
        // TextView in the inflated layout.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, true);

        applyFont(view);

        mIvErrorIc = findViewById(ResourcesUtils.getIdId(getContext(), "kr_error_ic"));
        mTvContractUs = findViewById(ResourcesUtils.getIdId(getContext(), "kr_contract_us_tv"));
        // When customer service is unavailable the contact line is set to GONE, so it takes no
        // space in the vertical layout.
        if (PluginManager.getInstance().isCustomerServiceAvailable()) {
            initContactText();
        } else {
            mTvContractUs.setVisibility(View.GONE);
        }
        mTvErrorMsg = findViewById(ResourcesUtils.getIdId(getContext(), "kr_error_msg_tv"));
    }

    private void initContactText() {
        String leftStr = ResourcesUtils.getString(getContext(), "kr_met_problem");
        String rightStr = ResourcesUtils.getString(getContext(), "kr_contract_us_support");
        // The span offsets below are character indexes into this joined string. Only the right
        // part is styled and clickable.
        String contaractStr = leftStr + rightStr;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(contaractStr);
        // The clickable range runs from the end of the left string to the end of the whole text.
        // For example, a 5-character left part and a 4-character right part give a span over
        // indexes 5 to 9.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens customer service with fixed arguments.
                CustomerService.show(1, 0x08);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link look: no underline, bold text instead.
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }, leftStr.length(), contaractStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int highlightId = ResourcesUtils.getColorId(getContext(), "kr_text_pay_error_contract_us_highlight");
        int highlightColor = ContextCompat.getColor(getContext(), highlightId);
        // Colors the same range as the clickable span, so the tappable text is the highlighted
        // text.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), leftStr.length(), contaractStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContractUs.setText(spannableStringBuilder);
        // A ClickableSpan only gets taps when the TextView has a link movement method.
        mTvContractUs.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight color stops a colored background from flashing over the span
        // while it is pressed.
        mTvContractUs.setHighlightColor(
                getContext().getResources().getColor(ResourcesUtils.getColorId(getContext(), "kr_transparent")));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adding the listener on attach and removing it on detach ties it to the window's
        // ViewTreeObserver. This keeps it from outliving the window.
        mTvErrorMsg.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTvErrorMsg.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * A null or empty message is ignored, so the earlier text and its margins stay. Any other text
     * sets the flag, and the next layout pass recomputes the margins.
     */
    public void setErrorMsg(String error) {
        if (TextUtils.isEmpty(error)) {
            return;
        }
        mTvErrorMsg.setText(error);
        mNeedRefreshStyle = true;
    }

    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Without this check every later layout pass, including the one set off by the
                    // layout params change below, would redo the margin work.
                    if (!mNeedRefreshStyle) {
                        return;
                    }
                    if (mTvErrorMsg == null) {
                        return;
                    }
                    // The line count is only valid after the TextView has been laid out, which is
                    // why this runs in a global-layout callback and not in setErrorMsg.
                    int lineCount = mTvErrorMsg.getLineCount();
                    LayoutParams icLayoutParam = (LayoutParams) mIvErrorIc.getLayoutParams();
                    LayoutParams tvLayoutParam = (LayoutParams) mTvErrorMsg.getLayoutParams();
                    // A message wrapped to 3 or more lines gets the small top margins, so the
                    // taller text still fits. 1 or 2 lines get the big margins.
                    if (lineCount >= LINE_USE_SMALL_STYLE) {
                        icLayoutParam.topMargin =
                                getResources().getDimensionPixelSize(ResourcesUtils.getDimenId(getContext(),
                                        "kr_margin_top_pay_error_icon_small"));
                        tvLayoutParam.topMargin =
                                getResources().getDimensionPixelSize(ResourcesUtils.getDimenId(getContext(),
                                        "kr_margin_top_pay_error_msg_small"));
                    } else {
                        icLayoutParam.topMargin =
                                getResources().getDimensionPixelSize(ResourcesUtils.getDimenId(getContext(),
                                        "kr_margin_top_pay_error_icon_big"));
                        tvLayoutParam.topMargin =
                                getResources().getDimensionPixelSize(ResourcesUtils.getDimenId(getContext(),
                                        "kr_margin_top_pay_error_msg_big"));
                    }
                    // Setting the params back asks for a new layout so the changed margins take
                    // effect. The flag is cleared next, so that pass returns early.
                    mTvErrorMsg.setLayoutParams(tvLayoutParam);
                    mIvErrorIc.setLayoutParams(icLayoutParam);
                    mNeedRefreshStyle = false;
                }
            };

    /**
     * 应用字体
     *
     * @param view 指定view
     */
    public void applyFont(View view) {
        // Any exception is logged and not rethrown, so a font problem leaves the default typeface
        // in place.
        try {
            Typeface typeface = FontManager.getTypeface();
            // Without a managed typeface, or with a null view, the TextViews keep their layout
            // fonts.
            if (typeface == null) {
                return;
            }
            if (view == null) {
                return;
            }
            List<View> viewList = getAllChildViews(view);
            if (viewList.isEmpty()) {
                return;
            }
            for (View v : viewList) {
                if (v instanceof TextView) {
                    ((TextView) v).setTypeface(typeface);
                }
            }
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * Walks the tree depth-first. Nested ViewGroups are searched but not added, and only leaf
     * TextViews are collected. A view that is not a ViewGroup gives an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                if (viewChild instanceof ViewGroup) {
                    allchildren.addAll(getAllChildViews(viewChild));
                } else if (viewChild instanceof TextView) {
                    allchildren.add(viewChild);
                }
            }
        }
        return allchildren;
    }
}
