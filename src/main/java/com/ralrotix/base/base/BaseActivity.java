/*
 * Registers each page with EventBus on create and unregisters it on destroy. It also routes the
 * loading, empty and loaded states to one NoDataView that the subclass supplies.
 */
package com.ralrotix.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrotix.base.widget.NoDataView;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面基类：收 EventBus 事件，管理加载中/无数据视图
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    private NoDataView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // EventBus throws on register when the class and its parents have no @Subscribe method, so
        // every subclass needs at least one.
        EventBus.getDefault().register(this);
    }

    protected abstract void onInitView();

    protected abstract void onInitData();

    /**
     * @param type     页面种类（本应用的无数据视图各种类一样）
     * @param listener 点无数据视图时调用，可为 null
     */
    protected void setupNoDataView(NoDataView view, int type, View.OnClickListener listener) {
        // Must run before showLoading, showEmpty or onLoadingComplete, which all use this view
        // without a null check.
        noDataView = view;
        noDataView.setOnClickListener(listener);
    }

    protected void showLoading() {
        noDataView.show(true);
    }

    protected void showEmpty() {
        noDataView.show(false);
    }

    protected void onLoadingComplete() {
        noDataView.setVisibility(View.GONE);
    }

    protected void toastNoFun() {
        Toast.makeText(this, "暂无此功能", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
