package com.norvovex.zennorio;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.databinding.ZennorioActivityMainBindingImpl;

/**
 * Creates the app's bindings from the root tag ("layout/<name>_0") of an inflated layout. A new
 * data-binding layout is one more case here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            return null; // not a data-binding layout
        }
        switch ((String) tag) {
            case "layout/zennorio_activity_main_0":
                return new ZennorioActivityMainBindingImpl(component, view);
            default:
                return null;
        }
    }
}
