/*
 * Backs the message center list. loadMessages reads every message row on a background pool thread
 * and gives each one the current onMessageListener. It then posts the list to the LiveData that
 * getMessages exposes, and observers receive it on the main thread. Set the listener before
 * calling loadMessages, because each item keeps the listener that was set when it was loaded.
 */
package com.ralrotix.push.main;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.push.bean.MessageItem;
import com.ralrotix.push.data.OnMessageListener;
import com.ralrotix.push.database.MessageDatabase;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterViewModel extends AndroidViewModel {
    /**
     * 条目的点击和长按交给它
     */
    public OnMessageListener onMessageListener;

    private final MessageDatabase database;
    private final MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> messages = new MutableLiveData<>();

    /**
     * @param database 要读的库；null 时读应用自己的消息库
     */
    public MessageCenterViewModel(Application application, MessageDatabase database) {
        super(application);
        this.database = database;
    }

    public LiveData<List<MultiTypeAsyncAdapter.IItem>> getMessages() {
        return messages;
    }

    /**
     * 在后台读出全部消息（新的在前）交给 getMessages()
     */
    public void loadMessages() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The database is looked up on each load rather than in the constructor, so after
                // closeDatabase the next load reopens it.
                MessageDatabase db = database != null ? database : MessageDatabase.getInstance(getApplication());
                List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
                // getAll returns rows newest first, so the list keeps that order; an empty table
                // posts an empty list, not null.
                for (MessageItem item : db.messageDao().getAll()) {
                    // Each item gets the value of onMessageListener at the moment this background
                    // code runs.
                    item.setOnMessageListener(onMessageListener);
                    items.add(item);
                }
                // postValue hands the list to the main thread; if several loads finish before it
                // is delivered, observers may see only the last list.
                messages.postValue(items);
            }
        });
    }
}
