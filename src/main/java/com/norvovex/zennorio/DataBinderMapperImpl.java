/*
 * Picks the generated binding class for an inflated data-binding layout by the string tag on its
 * root view, passing the binding component through to that binding's constructor. A view with no
 * string tag, or a tag with no case below, gets null.
 */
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

    /**
     * layoutId is not consulted; only the root view's tag decides which binding is created.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The data-binding build puts the tag on the root view, for example
        // "layout/zennorio_fragment_login_0" for the login fragment layout, which leads to
        // ZennorioFragmentLoginBindingImpl below.
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            return null; // not a data-binding layout
        }
        // Tags must match exactly, including the "_0" suffix; there is no prefix matching, so
        // "layout/zennorio_item_purchase_new_0" and "layout/zennorio_item_purchase_new_cloud_0"
        // are separate keys with separate bindings.
        switch ((String) tag) {
            case "layout/zennorio_activity_main_0":
                return new ZennorioActivityMainBindingImpl(component, view);
            case "layout/zennorio_fragment_enter_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentEnterBindingImpl(component, view);
            case "layout/zennorio_fragment_login_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentLoginBindingImpl(component, view);
            case "layout/zennorio_dialog_purchase_0":
                return new com.norvovex.zennorio.databinding.ZennorioDialogPurchaseBindingImpl(component, view);
            case "layout/zennorio_item_purchase_new_0":
                return new com.norvovex.zennorio.databinding.ZennorioItemPurchaseNewBindingImpl(component, view);
            case "layout/zennorio_item_purchase_new_cloud_0":
                return new com.norvovex.zennorio.databinding.ZennorioItemPurchaseNewCloudBindingImpl(component, view);
            case "layout/zennorio_fragment_user_center_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentUserCenterBindingImpl(component, view);
            case "layout/zennorio_fragment_user_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentUserBindingImpl(component, view);
            case "layout/zennorio_fragment_receipt_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentReceiptBindingImpl(component, view);
            case "layout/zennorio_fragment_user_center_setting_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentUserCenterSettingBindingImpl(component, view);
            case "layout/zennorio_fragment_about_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentAboutBindingImpl(component, view);
            case "layout/zennorio_fragment_tool_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentToolBindingImpl(component, view);
            case "layout/zennorio_fragment_tool_user_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentToolUserBindingImpl(component, view);
            case "layout/zennorio_activity_game_0":
                return new com.norvovex.zennorio.databinding.ZennorioActivityGameBindingImpl(component, view);
            case "layout/zennorio_fragment_setting_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentSettingBindingImpl(component, view);
            case "layout/zennorio_fragment_network_0":
                return new com.norvovex.zennorio.databinding.ZennorioFragmentNetworkBindingImpl(component, view);
            // A data-binding layout without a case here gets null, the same result as a view
            // without a string tag.
            default:
                return null;
        }
    }
}
