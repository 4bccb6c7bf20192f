/*
 * Provides a title bar inflated from view_title_bar, with a back button and a title text. Callers
 * set the title text and the back-click listener. They can move the title from beside the back
 * button (RIGHT_OF) to the center of the bar. They can also push the bar's content down by the
 * status bar height for immersive layouts.
 */
package com.ralrotix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.rewardsapp.R;

/**
 * 页面标题栏：左边一个返回按钮，旁边或居中是标题
 */
public class TitleBar extends RelativeLayout {
    private final View backButton;
    private final TextView titleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleCenter() {
        // The cast needs the title's parent to be a RelativeLayout; dropping RIGHT_OF before
        // adding CENTER_IN_PARENT stops the old rule from pinning the title next to the back
        // button.
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        params.removeRule(RIGHT_OF);
        params.addRule(CENTER_IN_PARENT);
        titleView.setLayoutParams(params);
    }

    /**
     * 沉浸式状态栏下，标题栏自己让出状态栏的高度
     */
    public void openImmersePaddingMode() {
        // Looks up the platform's status_bar_height dimension by name. When it is missing, the id
        // is 0 and no top padding is added. Only the top padding is replaced, so calling this
        // twice gives the same result.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
