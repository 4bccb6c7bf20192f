/*
 * Receives clicks and long clicks on message items; onLongClickItem returns whether the long click
 * was handled.
 */
package com.ralrotix.push.data;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;

public interface OnMessageListener {
    void onClickItem(MultiTypeAsyncAdapter.IItem item);

    boolean onLongClickItem(MultiTypeAsyncAdapter.IItem item);
}
