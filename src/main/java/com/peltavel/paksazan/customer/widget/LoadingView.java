package com.peltavel.paksazan.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;

public class LoadingView extends FrameLayout {

    public View contentView;

    public LinearLayout mListEmpty_Layout;

    public TextView mListEmpty_Tv;

    public LinearLayout mFailed_Layout;

    public TextView mFailed_Tv_Title;

    public TextView mFailed_Tv_Description;

    public Button mFailed_Btn_Retry;

    public LinearLayout mLoading_Layout;

    public ProgressBar mLoading_Progressbar;

    public TextView mLoading_Tv_Title;

    public int status = 0;

    /**
     * 0 => hide
     * 10 => LOADING
     * 20 => NETWORK
     * 30 => EMPTY
     */


    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        contentView = inflate(getContext(), R.layout.layout_loading, this);
        ButterKnife.bind(this, contentView);
        updateVisibility();
    }

    public void updateVisibility() {
        if (status == 0) {
            if (getVisibility() != GONE) setVisibility(GONE);
        } else {
            if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
        }
        if (status == 10) {
            if (mLoading_Layout.getVisibility() != VISIBLE) mLoading_Layout.setVisibility(VISIBLE);
        } else {
            if (mLoading_Layout.getVisibility() != GONE) mLoading_Layout.setVisibility(GONE);
        }
        if (status == 20) {
            if (mFailed_Layout.getVisibility() != VISIBLE) mFailed_Layout.setVisibility(VISIBLE);
        } else {
            if (mFailed_Layout.getVisibility() != GONE) mFailed_Layout.setVisibility(GONE);
        }
        if (status == 30) {
            if (mListEmpty_Layout.getVisibility() != VISIBLE) mListEmpty_Layout.setVisibility(VISIBLE);
        } else {
            if (mListEmpty_Layout.getVisibility() != GONE) mListEmpty_Layout.setVisibility(GONE);
        }
    }

    //GETTERS
    public int getStatus() {
        return status;
    }

    //SETTERS
    public void setMessageEmptyList(int resText) {
        mListEmpty_Tv.setText(resText);
    }

    public void setOnRetryClickListener(OnClickListener listener){
        mFailed_Btn_Retry.setOnClickListener(listener);
    }

    public void setStatus(int status) {
        this.status = status;
        updateVisibility();
    }
}
