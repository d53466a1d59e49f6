package com.norvovex.zennorio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit inside nested containers. Buttons are numbered in
 * layout order (depth first); kuroGetChildAt and, for nested buttons, indexOfChild use that
 * numbering, so a stored index picks the same button again.
 */
public class CustomRadioGroup extends LinearLayout {

    /**
     * Told when the checked button changes; checkedId is View.NO_ID when the group is cleared.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioGroup group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = (button, isChecked) -> {
        // Changes made by the group itself are not reported again.
        if (mProtectFromCheckedChange || !isChecked) return;
        int id = button.getId();
        if (mCheckedId != View.NO_ID && mCheckedId != id) {
            setCheckedStateForView(mCheckedId, false);
        }
        setCheckedId(id);
    };

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        hookButtons(child);
    }

    /**
     * Checks the button with this id and unchecks the previous one; checking the current button
     * again does nothing.
     */
    public void check(int id) {
        if (id != View.NO_ID && id == mCheckedId) return;
        if (mCheckedId != View.NO_ID) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * The index-th RadioButton of the group in layout order, or null when there is none.
     */
    public View kuroGetChildAt(int index) {
        if (index < 0) return null;
        int[] counter = {index};
        return findButton(this, counter);
    }

    /**
     * For a RadioButton nested in a container of this group its number in layout order (the
     * inverse of kuroGetChildAt); for a direct child the plain child index, which ViewGroup itself
     * relies on (removeView and the like).
     */
    @Override
    public int indexOfChild(View child) {
        if (child instanceof RadioButton && child.getParent() != this) {
            int[] counter = {0};
            int index = numberOf(this, child, counter);
            if (index >= 0) return index;
        }
        return super.indexOfChild(child);
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View view = findViewById(viewId);
        if (view instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    /**
     * Listens to every RadioButton in view; a button inflated already checked becomes the
     * group's choice.
     */
    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID) setCheckedStateForView(mCheckedId, false);
                mProtectFromCheckedChange = false;
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    private static View findButton(ViewGroup group, int[] counter) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (counter[0] == 0) return child;
                counter[0]--;
            } else if (child instanceof ViewGroup) {
                View found = findButton((ViewGroup) child, counter);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int numberOf(ViewGroup group, View target, int[] counter) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child == target) return counter[0];
                counter[0]++;
            } else if (child instanceof ViewGroup) {
                int index = numberOf((ViewGroup) child, target, counter);
                if (index >= 0) return index;
            }
        }
        return -1;
    }
}
