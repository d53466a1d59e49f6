/*
 * List adapter base whose getView has the subclass build each row through setViews, then applies
 * the shared FontManager typeface to every TextView nested inside that row. Font errors are
 * logged, not thrown, so getView still returns the row.
 */
package com.kr.android.base.view.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kr.android.base.view.manager.FontManager;
import com.kr.android.common.route.KRLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter extends BaseAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = setViews(position, convertView, parent);
        // This runs on every getView call, so a recycled convertView is styled again as well.
        applyFont(view);
        return view;
    }

    public  void applyFont(View convertView) {
        try {
            Typeface typeface = FontManager.getTypeface();
            // With no typeface configured, rows keep the fonts their layouts define.
            if (typeface == null) {
                return;
            }
            if (convertView == null) {
                return;
            }
            List<View> list = getAllChildViews(convertView);
            if (list.isEmpty()) {
                return;
            }
            for (View view : list) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTypeface(typeface);
                }
            }
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * Depth-first walk that collects only TextView leaves under ViewGroups. A root that is not a
     * ViewGroup gives an empty list, so applyFont returns without changing anything.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                if (viewChild instanceof ViewGroup) {
                    allChildren.addAll(getAllChildViews(viewChild));
                } else if (viewChild instanceof  TextView){
                    allChildren.add(viewChild);
                }
            }
        }
        return allChildren;
    }

    public abstract View setViews(int position, View convertView, ViewGroup parent);
}
