// Stand-in for the ARouter SDK (outside, not served by any registry): a service found by its route.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
