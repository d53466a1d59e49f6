/*
 * Shows a one-button notice dialog, the single-button form of the confirm dialog. A factory stores
 * the title, content and sure text in the argument Bundle and attaches the click callback.
 * initView finds the three text views, initData copies non-empty texts onto them, and initListener
 * attaches TipsSureClickListener, so initView must come first. The setters change a text once the
 * views exist and also write it back into the Bundle.
 */
package com.eldanex.gamesdk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.obrevo.appui.R;
import com.eldanex.gamesdk.dialog.base.BaseDialogFragment;
import com.eldanex.gamesdk.dialog.callback.OnDialogClick;

public class TipsDialog extends BaseDialogFragment<String> {


       private TextView mTvTitle;
       private TextView mTvSure;
       private TextView mTvContent;

       /**
        * An empty title and sure text leave the layout's own text in place.
        */
       public static final TipsDialog newInstance(String content, OnDialogClick<String> dialogClick){
           return newInstance("",content,"",dialogClick);
       }

       public static final TipsDialog newInstance(String content,String sure,OnDialogClick<String> dialogClick){
           return newInstance("",content,sure,dialogClick);
       }


       /**
        * The callback is held as an instance field through setOnDialogClick; only the three
        * strings go into the Bundle.
        */
       public static final TipsDialog newInstance(String title, String content, String sure, OnDialogClick<String> dialogClick){
           TipsDialog mConfirmDialog = new TipsDialog();
           Bundle bundle = new Bundle();
           bundle.putString("title",title);
           bundle.putString("content",content);
           bundle.putString("sure",sure);
           mConfirmDialog.setArguments(bundle);
           mConfirmDialog.setOnDialogClick(dialogClick);
           return mConfirmDialog;
       }

       @Override
       protected int getLayoutId() {
           return R.layout.dialogfragment_tips;
       }

       @Override
       protected void initData() {
           Bundle bundle = getArguments();
           // Empty or missing strings are skipped rather than clearing the view.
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
           }

       }

       @Override
       protected void initListener() {
           mTvSure.setOnClickListener(new TipsSureClickListener(this));
       }

       @Override
       protected void initView() {
           mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
           mTvContent = (TextView) mRootView.findViewById(R.id.tv_content);
           mTvSure = (TextView) mRootView.findViewById(R.id.tv_sure);
           // Lets long content be scrolled within its text view.
           mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
       }


       /**
        * Does nothing before initView has run, since mTvContent is still null, and ignores empty
        * text. Otherwise it updates both the Bundle and the view, so a later initData run keeps
        * the new text. Returns this for chaining.
        */
       public TipsDialog setConetntText(String contentStr){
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
        * Follows the same rules as setConetntText, applied to the sure button.
        */
       public TipsDialog setSureBtnText(String sureStr){
           if(!TextUtils.isEmpty(sureStr) && mTvSure != null){
               Bundle bundle = getArguments();
               if(bundle != null){
                   bundle.putString("sure",sureStr);
               }
               mTvSure.setText(sureStr);
           }
           return this;
       }

       /**
        * Follows the same rules as setConetntText, applied to the title.
        */
       public TipsDialog setTitleText(String titleStr){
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
