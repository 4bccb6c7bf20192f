// Stand-in for androidx.databinding (the data binding runtime, not served by any registry): sets the
// content view and asks the app's own DataBinderMapperImpl for the binding of its root view.
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) new DataBinderMapperImpl().getDataBinder(content.getChildAt(0), layoutId);
    }
}
