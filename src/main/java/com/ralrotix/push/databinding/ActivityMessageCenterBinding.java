/*
 * Holds the message center screen's title bar, placeholder view and list, looked up by id from the
 * given root, together with the view model set by the screen. The root must contain these ids, or
 * the matching fields are null.
 */
package com.ralrotix.push.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.widget.NoDataView;
import com.ralrotix.base.widget.TitleBar;
import com.ralrotix.push.R;
import com.ralrotix.push.main.MessageCenterViewModel;

/**
 * activity_message_center 的绑定类（数据绑定构建会生成它，这里手写）
 */
public class ActivityMessageCenterBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final NoDataView noDataView;
    public final RecyclerView recyclerView;
    private MessageCenterViewModel mViewModel;

    public ActivityMessageCenterBinding(View root) {
        titleBar = root.findViewById(R.id.title_bar);
        noDataView = root.findViewById(R.id.no_data_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setViewModel(MessageCenterViewModel viewModel) {
        mViewModel = viewModel;
    }
}
