/*
 * Defines Room queries on the message table. One returns all rows, newest first by id. The other
 * deletes one row by id, and deleting an id that is not there changes nothing.
 */
package com.ralrotix.push.database;

import androidx.room.Dao;
import androidx.room.Query;

import com.ralrotix.push.bean.MessageItem;

import java.util.List;

@Dao
public interface MessageDao {
    /**
     * 全部消息，新的在前
     */
    @Query("SELECT * FROM message ORDER BY mId DESC")
    List<MessageItem> getAll();

    @Query("DELETE FROM message WHERE mId = :id")
    void deleteById(long id);
}
