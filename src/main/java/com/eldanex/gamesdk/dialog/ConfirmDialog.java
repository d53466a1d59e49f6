/*
 * Shows a two-button confirmation dialog whose title, content and button texts travel in the
 * fragment's argument Bundle. A factory fills the Bundle and attaches the click callback. initView
 * then finds the four text views, initData copies non-empty texts onto them, and initListener
 * wires ConfirmSureClickListener and ConfirmCancelClickListener, so initView must run before the
 * other two. The setter methods change a text once the views exist and also write it back into the
 * Bundle.
 */
package com.eldanex.gamesdk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.obrevo.appui.R;
import com.eldanex.gamesdk.dialog.base.BaseDialogFragment;
import com.eldanex.gamesdk.dialog.callback.OnDialogClick;

    public class ConfirmDialog extends BaseDialogFragment<String> {

        private TextView mTvCancel;
        private TextView mTvTitle;
        private TextView mTvSure;
        private TextView mTvContent;

        /**
         * Leaves the title and both buttons empty, so they keep the layout's own text.
         */
        public static final ConfirmDialog newInstance(String content,OnDialogClick<String> dialogClick){
            return newInstance("",content,"","",dialogClick);
        }

        public static final ConfirmDialog newInstance(String content,String sure,OnDialogClick<String> dialogClick){
            return newInstance("",content,sure,"",dialogClick);
        }


        /**
         * The callback goes to an instance field through setOnDialogClick rather than into the
         * Bundle, so only the four strings are stored as arguments.
         */
        public static final ConfirmDialog newInstance(String title,String content,String sure,String cancel,OnDialogClick<String> dialogClick){
            ConfirmDialog mConfirmDialog = new ConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title",title);
            bundle.putString("content",content);
            bundle.putString("sure",sure);
            bundle.putString("cancel",cancel);
            mConfirmDialog.setArguments(bundle);
            mConfirmDialog.setOnDialogClick(dialogClick);
            return mConfirmDialog;
        }




        @Override
        protected int getLayoutId() {
            return R.layout.dialogfragment_confirm;
        }

        @Override
        protected void initData() {
            // Any empty or missing string is skipped, so an empty argument means the view keeps
            // its layout text instead of being blanked.
            Bundle bundle = getArguments();
            if(bundle != null){
                String title = bundle.getString("title");
                if(!TextUtils.isEmpty(title)){
                    mTvTitle.setText(title);
                }
                String content = bundle.getString("content");
                if(!TextUtils.isEmpty(content)){
                    mTvContent.setText(content);
                }
                String sure = bundle.getString("sure");
                if(!TextUtils.isEmpty(sure)){
                    mTvSure.setText(sure);
                }
                String cancel = bundle.getString("cancel");
                if(!TextUtils.isEmpty(cancel)){
                    mTvCancel.setText(cancel);
                }
            }

        }

        @Override
        protected void initListener() {
            mTvSure.setOnClickListener(new ConfirmSureClickListener(this));
            mTvCancel.setOnClickListener(new ConfirmCancelClickListener(this));
        }

        @Override
        protected void initView() {
            mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
            mTvContent = (TextView) mRootView.findViewById(R.id.tv_content);
            mTvSure = (TextView) mRootView.findViewById(R.id.tv_sure);
            mTvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
            // Lets long content be scrolled within its text view.
            mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        /**
         * Works only after initView has run: before that, mTvCancel is null and the call changes
         * nothing, not even the Bundle. Empty text is ignored as well. Otherwise the Bundle and
         * the view both get the new text, so a later initData run shows it too. Returns this for
         * chaining.
         */
        public ConfirmDialog setCancelBtnText(String cancelStr){
            if(!TextUtils.isEmpty(cancelStr) && mTvCancel != null){
                Bundle bundle = getArguments();
                if(bundle != null){
                    bundle.putString("cancel",cancelStr);
                }
                mTvCancel.setText(cancelStr);
            }
          return this;
        }

        /**
         * Follows the same rules as setCancelBtnText, applied to the content view.
         */
        public ConfirmDialog setConetntText(String contentStr){
            if(!TextUtils.isEmpty(contentStr) && mTvContent != null){
                Bundle bundle = getArguments();
                if(bundle != null){
                    bundle.putString("content",contentStr);
                }
                mTvContent.setText(contentStr);
            }
            return this;
        }

        /**
         * Follows the same rules as setCancelBtnText, applied to the sure button.
         */
        public ConfirmDialog setSureBtnText(String sureStr){
            if(!TextUtils.isEmpty(sureStr) && mTvSure != null){
                Bundle bundle = getArguments();
                if(bundle != null){
                    bundle.putString("sure",sureStr);
                }
                mTvSure.setText(sureStr);
            }
            return this;
        }

        public ConfirmDialog setTitleText(String titleStr){
            if(!TextUtils.isEmpty(titleStr) && mTvTitle != null){
                Bundle bundle = getArguments();
                if(bundle != null){
                    bundle.putString("title",titleStr);
                }
                mTvTitle.setText(titleStr);
            }
            return this;
        }
    }
