/*
 * Stores one push message as a row in Room's message table and also serves as an item in the
 * multi-type list adapter. It names its own layout and fills the title and content views itself.
 * Clicks and long clicks on the bound view go to the OnMessageListener set on the item, and that
 * listener is not stored in the database.
 */
package com.ralrotix.push.bean;

import android.view.View;
import android.widget.TextView;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.push.R;
import com.ralrotix.push.data.OnMessageListener;

/**
 * 一条推送消息（推送收到时写入数据库）；action 是点开时执行的动作 JSON
 */
@Entity(tableName = "message")
public class MessageItem implements MultiTypeAsyncAdapter.IItem {
    /**
     * Room assigns the id on insert when the value is 0. deleteById and the newest-first ordering
     * both use this id.
     */
    @PrimaryKey(autoGenerate = true)
    public long mId;
    public String title;
    public String content;
    public String action;

    @Ignore
    private OnMessageListener listener;

    public long getmId() {
        return mId;
    }

    public String getAction() {
        return action;
    }

    public void setOnMessageListener(OnMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public void bindView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        // The listener is read when the click happens, not at bind time, so it only has to be set
        // before the user taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickItem(MessageItem.this);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener's return value tells the view whether the long click was consumed.
                return listener.onLongClickItem(MessageItem.this);
            }
        });
    }
}
