/*
 * Provides a centered vertical placeholder inflated from view_no_data with two children: a loading
 * indicator and an error text. show() decides which of the two is visible and makes the whole
 * placeholder visible. Callers hide it themselves, and they can reach the error text through
 * getErrorTip() to change its wording.
 */
package com.ralrotix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.rewardsapp.R;

/**
 * 无数据视图：加载中时显示加载提示，没有数据时显示错误提示
 */
public class NoDataView extends LinearLayout {
    private final View loadingView;
    private final TextView errorTip;

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflates into this view itself, with attach set to true, so the two lookups below search
        // this layout's children and must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true);
        loadingView = findViewById(R.id.tv_loading);
        errorTip = findViewById(R.id.tv_error_tip);
    }

    public TextView getErrorTip() {
        return errorTip;
    }

    public void show(boolean loading) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        errorTip.setVisibility(loading ? GONE : VISIBLE);
        // The placeholder's own visibility is set last, so it appears even if it was hidden
        // before; show never hides it.
        setVisibility(VISIBLE);
    }
}
