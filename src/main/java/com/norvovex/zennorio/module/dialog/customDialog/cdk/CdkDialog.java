/*
 * Lets the user type or paste a redemption code and submit it to the remote service. One icon
 * button toggles: when the field is empty it pastes from the clipboard, and otherwise it clears
 * the field. A text watcher swaps the icon to match. Confirm checks that the remote source is
 * ready and that the field is not empty, then subscribes an observer to the exchange call. On
 * success the observer opens one reward popup per positive amount; on missing data or failure it
 * shows a failure dialog. Both callbacks return early if the fragment is no longer added.
 */
package com.norvovex.zennorio.module.dialog.customDialog.cdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.customDialog.RewardPopupDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.HttpFailDialog;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.response.ExchangeCdkResponse;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;

public class CdkDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutId()
    {return R.layout.zennorio_dialog_cdk;}

    public static void show(FragmentManager fragmentManager) {
        new CdkDialog().show(fragmentManager, "CdkDialog");
    }

    @Override
    protected void initView() {
        setCloseBtn(R.id.btn_fullscreen);
        setCloseBtn(R.id.btn_close);
        setCloseBtn(R.id.tv_cancel);
        TextView tv_error = mRootView.findViewById(R.id.tv_error);
        // The error label starts hidden and is shown only after a confirm with an empty field.
        tv_error.setVisibility(View.GONE);

        EditText et_cdk = mRootView.findViewById(R.id.et_cdk);
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ImageView btn_copy = mRootView.findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(v -> {
            if(et_cdk.getText().toString().isEmpty()) { // empty: paste from clipboard
                ClipData clip = clipboard.getPrimaryClip();
                if(clip != null && clip.getItemCount() > 0) {
                    // coerceToText turns the first clip item into text even when it holds a URI or
                    // intent rather than plain text.
                    CharSequence pasteText = clip.getItemAt(0).coerceToText(getContext());
                    Editable editable = et_cdk.getText();

                    // Selection start and end may come in either order, so min and max keep the
                    // replace range valid. Since this branch only runs on an empty field, both are
                    // 0 and the paste lands at position 0.
                    int start = et_cdk.getSelectionStart();
                    int end = et_cdk.getSelectionEnd();

                    editable.replace(Math.min(start, end), Math.max(start, end),
                            pasteText, 0, pasteText.length());
                }
            } else {
                et_cdk.setText(""); // not empty: clear
            }
        });

        et_cdk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for the paste and for setText(""), so the icon
                // always follows the branch that the next click will take.
                if(et_cdk.getText().toString().isEmpty()) {
                    btn_copy.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.cdk_copy));
                } else {
                    btn_copy.setBackground(AppCompatResources.getDrawable(getContext(),R.drawable.cdk_close));
                }
            }
        });

        TextView tv_sure = mRootView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(v -> {
            // Taps are silently ignored until the remote data source is ready; no message is
            // shown.
            if(!RemoteDataSource.isReady()) {
                return;
            }

            String cdk = et_cdk.getText().toString();
            // Only an empty string is rejected, so text that is all spaces is still sent.
            if(cdk.isEmpty()) {
                tv_error.setVisibility(View.VISIBLE);
                return;
            } else {
                tv_error.setVisibility(View.GONE);
            }

            RetrofitObserver<ExchangeCdkResponse> observer = new RetrofitObserver<ExchangeCdkResponse>() {
                @Override
                protected void onSuccess(ExchangeCdkResponse response) {
                    // The response can arrive after the dialog is gone. getString and
                    // getParentFragmentManager throw on a detached fragment, hence the guard.
                    if(!CdkDialog.this.isAdded()) {
                        return;
                    }
                    ExchangeCdkResponse.CdkResult cdk = response.getData();
                    if(cdk == null){
                        // Null data is routed through onFail so the user sees the same failure
                        // dialog as for an HTTP error.
                        onFail(new HttpErrorBean(getString(R.string.dialogTips_content_http_null_data)));
                        return;
                    }
                    // Each of the three reward kinds is checked on its own. A code granting two
                    // kinds opens two popups, and a kind with zero opens none.
                    if(cdk.getFreeTime() > 0) {
                        RewardPopupDialog.showFreeTime(getParentFragmentManager(),
                                cdk.getFreeTime(),
                                7);
                    }
                    if(cdk.getPayTime() > 0) {
                        RewardPopupDialog.showPayTime(getParentFragmentManager(),
                                cdk.getPayTime(),
                                7);
                    }
                    if(cdk.getTimeCard() > 0) {
                        RewardPopupDialog.showCard(getParentFragmentManager(),
                                cdk.getTimeCard(),
                                7);
                    }
                }

                @Override
                protected void onFail(HttpErrorBean error) {
                    if(!CdkDialog.this.isAdded()) {
                        return;
                    }
                    HttpFailDialog.Show(getActivity(), error);
                }
            };
            RetrofitFactory.Subscribe(RemoteDataSource.getService().exchangeCdk(cdk), observer);
        });
    }
}
