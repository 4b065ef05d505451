package com.peltavel.paksazan.customer.widget;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class LoadingView_ViewBinding implements Unbinder {
    public LoadingView_ViewBinding(LoadingView target, View source) {
        target.mListEmpty_Layout = Utils.findRequiredViewAsType(source, R.id.loading_layout_list_empty, "field 'mListEmpty_Layout'", LinearLayout.class);
        target.mListEmpty_Tv = Utils.findRequiredViewAsType(source, R.id.loading_list_empty_tv, "field 'mListEmpty_Tv'", TextView.class);
        target.mFailed_Layout = Utils.findRequiredViewAsType(source, R.id.loading_layout_network_failed, "field 'mFailed_Layout'", LinearLayout.class);
        target.mFailed_Tv_Title = Utils.findRequiredViewAsType(source, R.id.loading_failed_tv_title, "field 'mFailed_Tv_Title'", TextView.class);
        target.mFailed_Tv_Description = Utils.findRequiredViewAsType(source, R.id.loading_failed_tv_description, "field 'mFailed_Tv_Description'", TextView.class);
        target.mFailed_Btn_Retry = Utils.findRequiredViewAsType(source, R.id.loading_btn_failed_retry, "field 'mFailed_Btn_Retry'", Button.class);
        target.mLoading_Layout = Utils.findRequiredViewAsType(source, R.id.loading_layout_loading, "field 'mLoading_Layout'", LinearLayout.class);
        target.mLoading_Progressbar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoading_Progressbar'", ProgressBar.class);
        target.mLoading_Tv_Title = Utils.findRequiredViewAsType(source, R.id.loading_tv_title, "field 'mLoading_Tv_Title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
