/*
 * Defines the Room database holding the message table, shared as one lazily built instance stored
 * in message.db. getInstance and closeDatabase both lock the class, so a close cannot overlap with
 * building the instance. After a close, the next getInstance builds a new instance.
 */
package com.ralrotix.push.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralrotix.push.bean.MessageItem;

/**
 * 消息库：推送服务收到消息时写入，消息中心读取和删除
 */
@Database(entities = {MessageItem.class}, version = 1, exportSchema = false)
public abstract class MessageDatabase extends RoomDatabase {
    private static MessageDatabase instance;

    public static synchronized MessageDatabase getInstance(Context context) {
        if (instance == null) {
            // Builds with the application context so the shared instance does not keep an activity
            // alive.
            instance = Room.databaseBuilder(context.getApplicationContext(), MessageDatabase.class, "message.db").build();
        }
        return instance;
    }

    public abstract MessageDao messageDao();

    /**
     * 关闭数据库，下次 getInstance 重新打开
     */
    public void closeDatabase() {
        synchronized (MessageDatabase.class) {
            close();
            // The shared field is cleared only while it still points at this object, so closing an
            // older instance does not drop a newer one.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
