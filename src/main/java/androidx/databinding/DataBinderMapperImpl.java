/*
 * Maps a layout id to its binding: the message center layout yields an
 * ActivityMessageCenterBinding on root, and every other id yields null.
 */
package androidx.databinding;

import android.view.View;

import com.ralrotix.push.R;
import com.ralrotix.push.databinding.ActivityMessageCenterBinding;

/**
 * 应用的绑定表：每个数据绑定布局对应它的绑定类（数据绑定构建会生成它，这里手写）
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.activity_message_center) {
            return new ActivityMessageCenterBinding(root);
        }
        return null;
    }
}
