/*
 * Wraps an EditText from an inflated layout with a clear button, a password-visibility toggle and
 * a divider line, and applies digits, hint and max-length settings from XML attributes.
 * Construction inflates the layout, binds the child views, then reads the attributes, so the
 * EditText exists before any attribute is applied to it. A text watcher shows the clear button
 * whenever the field has text, and shows the toggle and line as well once setPswEditing(true) has
 * been called. Clicking the toggle flips the field between plain text and password input, keeps
 * its typeface and puts the cursor at the end.
 */
package com.kr.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.kr.android.base.tool.ResourcesUtils;

/**
 * 带删除按钮以及输入格式控制的输入框
 */
public class EditTextWithDel extends RelativeLayout implements View.OnClickListener {

    private static final String STYLE_NAME = "kr_edit";

    private View mCleanBtn;
    private ImageView mSeePswBtn;
    private View mLineView;

    private EditText mEditText;

    /**
     * Set by setPswEditing. While it is false the text watcher never touches the toggle or the
     * line, so their visibility stays as the layout defines it.
     */
    private boolean mPswEditing;

    private static final int MODE_CAN_SEE = 101;
    private static final int MODE_CAN_NOT_SEE = 102;
    /**
     * Starts in the hidden state, so the first toggle click switches the field to plain text and
     * shows the can-see icon.
     */
    private int mMode = MODE_CAN_NOT_SEE;


    public EditTextWithDel(Context context) {
        super(context);
        init(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int layoutId = ResourcesUtils.getLayoutId(context, "kr_view_edit_text_with_del");
        LayoutInflater.from(context).inflate(layoutId, this);
        // initView has to run before initAttr, because initAttr writes to mEditText, which is only
        // assigned inside initView.
        initView(getContext());
        initAttr(getContext(), attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray t = null;
        try {
            // The attribute array and the field indices are resolved at runtime from the styleable
            // name. Any exception from these lookups is caught below, and the field then keeps its
            // layout defaults.
            int[] attrArray = ResourcesUtils.getStyleableIntArray("com.kr.android.base.view", context, STYLE_NAME);
            t = context.obtainStyledAttributes(attrs, attrArray);
            int digitsFieldId = ResourcesUtils.getStyleableFieldId("com.kr.android.base.view", STYLE_NAME, "digits");
            String digits = t.getString(digitsFieldId);
            int hintFieldId = ResourcesUtils.getStyleableFieldId("com.kr.android.base.view", STYLE_NAME, "hint");
            String hint = t.getString(hintFieldId);
            final int maxLengthFieldId = ResourcesUtils.getStyleableFieldId("com.kr.android.base.view", STYLE_NAME, "maxLength");
            // Defaults to -1 when the attribute is absent. Only a positive value installs a
            // filter, so a missing or zero value leaves length unlimited here.
            int maxLength = t.getInt(maxLengthFieldId, -1);
            if (!TextUtils.isEmpty(digits)) {
                // Limits typed characters to those in the string and replaces the current key
                // listener. For example, "0123456789" allows digits only.
                mEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
            }
            if (!TextUtils.isEmpty(hint)) {
                mEditText.setHint(hint);
            }

            if (maxLength > 0) {
                // setFilters replaces the whole filter array, so any filters set earlier are
                // dropped.
                mEditText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength)
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (t != null) {
                // Recycled in finally, so the TypedArray is released even when a lookup throws.
                t.recycle();
            }
        }
    }

    private void initView(Context context) {
        int bgDrawableId = ResourcesUtils.getDrawableId(getContext(), "kr_bg_login_input");
        Drawable bgDrawable = ContextCompat.getDrawable(getContext(), bgDrawableId);
        setBackground(bgDrawable);
        int editTextId = ResourcesUtils.getIdId(context, "editText");
        mEditText = (EditText) findViewById(editTextId);
        // The watcher reads mCleanBtn, mSeePswBtn and mLineView, which are only assigned below. It
        // depends on no text change arriving before initView returns.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the clear button. The toggle and line follow it only in
                // password mode.
                if (TextUtils.isEmpty(s)) {
                    mCleanBtn.setVisibility(GONE);
                    if (mPswEditing) {
                        mSeePswBtn.setVisibility(GONE);
                        mLineView.setVisibility(GONE);
                    }
                } else {
                    mCleanBtn.setVisibility(VISIBLE);
                    if (mPswEditing) {
                        mSeePswBtn.setVisibility(VISIBLE);
                        mLineView.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        int cleanBtnId = ResourcesUtils.getIdId(context, "cleanBtn");
        mCleanBtn = findViewById(cleanBtnId);
        mCleanBtn.setOnClickListener(this);
        int seePswBtnId = ResourcesUtils.getIdId(context, "seePswBtn");
        mSeePswBtn = (ImageView) findViewById(seePswBtnId);
        mSeePswBtn.setOnClickListener(this);
        int lineViewId = ResourcesUtils.getIdId(context, "lineView");
        mLineView = findViewById(lineViewId);
    }

    public void setHint(String hint) {
        if (mEditText != null) {
            mEditText.setHint(hint);
        }
    }

    /**
     * A null or empty string is ignored, leaving the current key listener in place.
     */
    public void setDigist(String digists) {
        if (!TextUtils.isEmpty(digists)) {
            mEditText.setKeyListener(DigitsKeyListener.getInstance(digists));
        }
    }

    public void setMaxLength(int maxLength) {
        // A non-positive length is ignored. A positive one replaces every existing filter.
        if (maxLength > 0) {
            mEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
        }
    }

    public void setPswEditing(boolean pswEditing) {
        mPswEditing = pswEditing;
        if (pswEditing) {
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            // Password input types select a monospace face, so the default typeface is set again
            // to keep the hidden text in the normal font.
            mEditText.setTypeface(Typeface.DEFAULT);
        }
    }

    public void setInputType(int type) {
        if (mEditText != null) {
            // Keeps the typeface and reapplies it after the input-type change, so toggling
            // password visibility does not change the font.
            Typeface typeface = mEditText.getTypeface();
            mEditText.setInputType(type);
            if (typeface != null) {
                mEditText.setTypeface(typeface);
            }
        }
    }

    public String getText() {
        try {
            Editable editable = mEditText.getText();
            // Returns "" instead of null when the Editable is missing or an exception occurs, so
            // callers such as onClick can call length() directly.
            return editable == null ? "" : editable.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public void setText(String text) {
        if (mEditText != null) {
            mEditText.setText(text);
        }
    }

    public void setTransformationMethod(TransformationMethod transformationMethod) {
        if (mEditText != null) {
            mEditText.setTransformationMethod(transformationMethod);
        }
    }

    public void setFilters(InputFilter[] filters) {
        if (mEditText != null) {
            mEditText.setFilters(filters);
        }
    }

    public void setKeyListener(KeyListener key) {
        if (mEditText != null) {
            mEditText.setKeyListener(key);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCleanBtn) {
            // Clearing fires the watcher, which hides the clear button and, in password mode, the
            // toggle and line.
            mEditText.setText("");
            mEditText.requestFocus();
        } else if (v == mSeePswBtn) {
            if (mMode == MODE_CAN_NOT_SEE) {
                mMode = MODE_CAN_SEE;
                // TYPE_CLASS_TEXT alone drops the password variation, so the characters are shown.
                setInputType(InputType.TYPE_CLASS_TEXT);
                int seePswDrawableId = ResourcesUtils.getDrawableId(getContext(), "kr_ic_can_see_psw");
                mSeePswBtn.setImageResource(seePswDrawableId);
                // Places the cursor after the last character. For "abc" it lands at index 3.
                mEditText.setSelection(getText().length());
            } else {
                mMode = MODE_CAN_NOT_SEE;
                setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                int seePswDrawableId = ResourcesUtils.getDrawableId(getContext(), "kr_ic_can_not_see_psw");
                mSeePswBtn.setImageResource(seePswDrawableId);
                mEditText.setSelection(getText().length());
            }
        }
    }
}
