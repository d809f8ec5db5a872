/*
 * Caches messages in the cxs_message_seller table through a DatabaseHelper built from the
 * application context. Each write method (save, markAsRead, deleteByType, truncate) opens a
 * writable handle, runs one statement and closes the handle. Those methods log any exception
 * instead of rethrowing it. The reads filter by message_type: count backs the page check in
 * listMessage, listMessage returns one page of rows newest first by create_time, and
 * countUnreadMessage counts rows whose is_read is 0.
 */
package com.quateto.seller.util.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.message.MessageVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息的数据缓存类    
 */
public class MessageDB{
		
    /**
     * Every method opens its database handle from this one helper, which destroy closes.
     */
    private final DatabaseHelper dbHelper;
    private final String TABLE = "cxs_message_seller";
    public static final String TAG = "message";

    public MessageDB(){
    	dbHelper = new DatabaseHelper(UserApplication.context());
    }

    public void destroy(){
        dbHelper.close();
    }

    /**
     * 保存消息数据
     * @param messageVO
     */
    public void save(MessageVO messageVO){
        try {
            // The bind values must follow this column order. The autoincrement _id is left to
            // SQLite.
            String sql = "insert into " + TABLE + "(message_id, message_type, title, content, coverImage, link, is_read, create_time) values(?, ?, ?, ?, ?, ?,?,?)";
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // getId() is dereferenced, so a null id throws inside the try: the row is skipped and
            // only logged. Type and isRead become text by concatenation, so type 2 binds as "2".
            db.execSQL(sql, new String[] { messageVO.getId().toString(), messageVO.getType() + "",
                    messageVO.getTitle(), messageVO.getContent(), messageVO.getCoverImage(), messageVO.getLink(), messageVO.getIsRead()+"",
                    messageVO.getCreateTime() });
            db.close();
        }catch (Exception e){
            // The caller gets no signal that the row was not saved.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 标记阅读
     * @param id
     */
    public void markAsRead(Long id){
        try {
            // Matches the message_id value that save stored, not the local _id, so every row with
            // that id is marked.
            String sql = "update " + TABLE + " set is_read=1 where message_id=?";
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(sql, new Long[] { id });
            db.close();
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 根据类型删除消息
     * @param messageType
     */
    public void deleteByType(int messageType){
        try {
            String sql = "delete from " + TABLE + " where message_type=?";
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(sql, new Integer[] { messageType });
            db.close();
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 清空消息列表
     */
    public void truncate(){
        try {
            // No where clause, so rows of every type are removed. With AUTOINCREMENT, new _id
            // values keep counting up from the old maximum.
            String sql = "delete from " + TABLE;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(sql);
            db.close();
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * This method has no try block, unlike the others, so a database error reaches the caller,
     * including listMessage. A count(*) query always yields one row, so moveToFirst finds it.
     */
    public int count(int messageType){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select count(*) from " + TABLE + " where message_type=" + messageType;
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int result = cursor.getInt(0);
        cursor.close();
        return result;
    }

    /**
     * Returns an empty list when the page is past the end. It also returns an empty list, or the
     * rows read so far, when the query fails after the page check.
     */
    public List<MessageVO> listMessage(int messageType, int curPage, int rowSize){
        List<MessageVO> result = new ArrayList<MessageVO>();
        int count = count(messageType);
        // Page count rounds up: 25 rows with rowSize 10 gives 3. A rowSize of 0 throws
        // ArithmeticException here, outside the try. A page past the last answers no rows.
        int pageSize = count / rowSize + (count % rowSize > 0 ? 1 : 0);
        if (curPage > pageSize){
            return result;
        }
        // curPage is 1-based: page 3 with rowSize 10 skips 20 rows. Values below 1 are not
        // clamped.
        int offset = (curPage - 1) * rowSize;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // create_time is a varchar, so the sort is textual. Newest-first holds only while
            // every value has the same fixed-width format.
            Cursor cursor = db.rawQuery("select * from " + TABLE + " where message_type=" + messageType
                    + " order by create_time desc limit " + rowSize + " offset " + offset, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MessageVO messageVO= new MessageVO();
                // Column indexes follow the table order from onCreate. Index 0 is _id and is not
                // read, so the MessageVO id comes from message_id.
                messageVO.setId(cursor.getLong(1));
                messageVO.setType(cursor.getInt(2));
                messageVO.setTitle(cursor.getString(3));
                messageVO.setContent(cursor.getString(4));
                messageVO.setCoverImage(cursor.getString(5));
                messageVO.setLink(cursor.getString(6));
                messageVO.setIsRead(cursor.getInt(7));
                messageVO.setCreateTime(cursor.getString(8));
                result.add(messageVO);
                cursor.moveToNext();
            }
            if(!cursor.isClosed()){
                cursor.close();
            }
            db.close();
            
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    public int countUnreadMessage(int messageType){
        int count = 0;
        try{
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select Count(*) from "+TABLE+" where is_read = 0 and message_type=" + messageType, null);
            cursor.moveToFirst();
            // If an error occurs, count stays 0, so a failure looks like no unread messages.
            count = cursor.getInt(0);
            if(!cursor.isClosed()){
                cursor.close();
            }
            db.close();
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
        return count;
    }

}
