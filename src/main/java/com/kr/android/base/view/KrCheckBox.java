/*
 * Shows a checkbox image next to a text line whose protocol titles are clickable and report their
 * title and link to a listener. Clicking the image toggles a boolean checked state and swaps the
 * checked and unchecked drawables. setProtocolText builds the text: it brackets each titled entry,
 * joins the linked titles after a prefix and marks each one with a clickable, colored span. The
 * link movement method set at the end lets taps reach the spans, and the transparent highlight
 * color keeps a tapped span from showing a background.
 */
package com.kr.android.base.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.utils.TouchUtil;

import java.util.List;

/**
 *
 * 带协议条款的CheckBox
 */
public class KrCheckBox extends LinearLayout implements View.OnClickListener {

    /**
     * Starts unchecked, but no image is set here. Until setChecked is called, the image shown is
     * whatever the layout defines.
     */
    private boolean mIsChecked = false;

    private ImageView mCheckBoxIv;
    private TextView mProtocolTv;

    private OnProtocolClickListener mOnProtocolClickListener;

    public KrCheckBox(Context context) {
        super(context);
        init();
    }

    public KrCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KrCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int layoutId = ResourcesUtils.getLayoutId(getContext(), "kr_view_check_box");
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        // Padding of 10dp goes on the top, left and bottom, with none on the right. The same
        // amount is passed to TouchUtil.expendTouchArea together with the image.
        int padding = PixUtils.dp2px(getContext(), 10);
        setPadding(padding, padding, 0, padding);
        int checkBoxIvId = ResourcesUtils.getIdId(getContext(), "checkBoxIv");
        mCheckBoxIv = (ImageView) findViewById(checkBoxIvId);
        mCheckBoxIv.setOnClickListener(this);
        TouchUtil.expendTouchArea(mCheckBoxIv, padding);
        int protocolTvId = ResourcesUtils.getIdId(getContext(), "protocolTv");
        mProtocolTv = (TextView) findViewById(protocolTvId);
    }

    /**
     * Each call looks up the drawable again, so setting the same state a second time just
     * reapplies the same image.
     */
    public void setChecked(boolean isChecked) {
        mIsChecked = isChecked;
        String drawableName = mIsChecked ? "kr_check_box_check" : "kr_check_box_uncheck";
        int drawableId = ResourcesUtils.getDrawableId(getContext(), drawableName);
        mCheckBoxIv.setImageResource(drawableId);
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setText(CharSequence text) {
        mProtocolTv.setText(text);
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        mProtocolTv.setMovementMethod(movementMethod);
    }

    public void setHighlightColor(int color) {
        mProtocolTv.setHighlightColor(color);
    }

    public void setOnProtocolClickListener(OnProtocolClickListener onProtocolClickListener) {
        this.mOnProtocolClickListener = onProtocolClickListener;
    }

    /**
     * prefixText 前缀文字
     * @param protocolList 协议文章列表  title 不是完整的 title ：ProtocolLink(title,link)
     * */
    public void setProtocolText(String prefixText, List<ProtocolLink> protocolList) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (protocolList == null || protocolList.isEmpty()) {
            setText(ssb);
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(getContext().getResources().getColor(ResourcesUtils.getColorId(getContext(), "kr_transparent")));
            return;
        }

        for (ProtocolLink it : protocolList) {
            // Every entry with a title is rewritten in place, so the caller's objects now carry the
            // bracketed form. For example, "Terms" becomes "《Terms》".
            if (it != null && !TextUtils.isEmpty(it.title)) {
                it.setTitle("《" + it.title + "》");
            }
        }

        // Only entries with both a title and a link are appended, in list order, so a title
        // without a link is bracketed but not shown. For example, prefix "Agree " with Terms and
        // Privacy entries gives "Agree 《Terms》《Privacy》".
        StringBuilder content = new StringBuilder(prefixText);
        for (ProtocolLink it : protocolList) {
            if (it != null && !TextUtils.isEmpty(it.title) && !TextUtils.isEmpty(it.link)) {
                content.append(it.title);
            }
        }

        String str = content.toString();
        ssb.append(str);
        for (ProtocolLink it : protocolList) {
            if (it != null && !TextUtils.isEmpty(it.title) && !TextUtils.isEmpty(it.link)) {
                // The span range is the first occurrence of the bracketed title in the combined
                // text. In "Agree 《Terms》《Privacy》", 《Privacy》 starts at 13 and ends at 22.
                int indexStart = str.indexOf(it.title);
                int indexEnd = indexStart + it.title.length();
                // The span captures this loop's entry, so a click reports that entry's bracketed
                // title and its link. The listener is read at click time, so it can be set after
                // the text.
                ssb.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (mOnProtocolClickListener != null) {
                            mOnProtocolClickListener.onClick(it.title, it.link);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 不显示下划线
                        ds.setUnderlineText(false);
                    }

                }, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                int clickableColor = ResourcesUtils.getColor(getContext(), "kr_clickable_text");
                // Colors the same range. The clickable span only changes its draw state to remove
                // the underline, so it does not set the color itself.
                ssb.setSpan(new ForegroundColorSpan(clickableColor), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        setText(ssb);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(getContext().getResources().getColor(ResourcesUtils.getColorId(getContext(), "kr_transparent")));
    }

    @Override
    public void onClick(View v) {
        if (v == mCheckBoxIv) {
            // Only a tap on the image toggles the state. Taps on the protocol text do not.
            setChecked(!isChecked());
        }
    }

    public interface OnProtocolClickListener {
        void onClick(String title,String link);
    }

    /**
     * Holds one protocol entry. The link is fixed, while the title can change so that
     * setProtocolText can bracket it in place.
     */
    public final static class ProtocolLink {
        private final String link;
        private String title;

        public ProtocolLink(String title, String link) {
            this.title = title;
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
