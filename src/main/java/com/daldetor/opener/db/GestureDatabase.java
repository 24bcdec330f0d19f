/*
 * Stores gesture-to-action mappings in one SQLite table and turns its rows into ActionData
 * objects. There is one shared instance, which comes from getInstance. open() must run before any
 * query, insert, update or delete, because all of them use the database field and only open() sets
 * it. Rows are written from ActionData getters and read back by column name, with every column
 * read as a string, including the id. Inserts let SQLite choose the id, and update and delete find
 * a row by that id.
 */
package com.daldetor.opener.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daldetor.opener.model.ActionData;

public final class GestureDatabase extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "opener";
	private static final int DATABASE_VERSION = 1;
	private SQLiteDatabase database;
	/**
	 * Single shared helper, created lazily under the class lock in getInstance.
	 */
	private static GestureDatabase instance;
	public static final String TABLE_GESTURE = "gesture";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_ACTION_DATA = "action_data";
	public static final String COLUMN_ACTION = "action";
	public static final String COLUMN_PACKAGE_NAME = "package_name";
	public static final String COLUMN_CLASS_NAME = "class_name";
	public static final String COLUMN_GESTURE_ID = "gesture_id";
	public static final String COLUMN_LAST_UPDATED_DATE = "last_updated_date";
	public static final String COLUMN_SHORTCUT_ACTION = "shortcut_action";

	/**
	 * Synchronized, so two threads making the first call at the same time still get one helper.
	 * Only the context from the first call is used; later calls return the same instance whatever
	 * context they pass.
	 */
	public static synchronized GestureDatabase getInstance(
			final Context context) {
		if (instance == null) {
			instance = new GestureDatabase(context);
		}
		return instance;
	}

	private GestureDatabase(final Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(final SQLiteDatabase database) {

		// id is declared INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out,
		// as insertGesture does. Every other column is TEXT.
		final String createTable = "CREATE TABLE " + TABLE_GESTURE + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_NAME + " TEXT,"
				+ COLUMN_ACTION + " TEXT," + COLUMN_SHORTCUT_ACTION + " TEXT," + COLUMN_PACKAGE_NAME + " TEXT,"
				+ COLUMN_CLASS_NAME + " TEXT," + COLUMN_ACTION_DATA + " TEXT,"
				+ COLUMN_GESTURE_ID + " TEXT,"
				+ COLUMN_LAST_UPDATED_DATE + " TEXT" + ")";
		database.execSQL(createTable);

	}
	/**
	 * Looks up one row by primary key. The id is bound as a query argument instead of being joined
	 * into the SQL text. Returns null when no row has this id.
	 */
	public ActionData getGestureById(long rowId) 
    {
        // Columns are later found with getColumnIndex by name, so this projection's order does not
        // have to match the ActionData constructor's argument order.
        Cursor cursor = database.query(TABLE_GESTURE,new String[] { COLUMN_ID,COLUMN_NAME, COLUMN_ACTION, COLUMN_SHORTCUT_ACTION,COLUMN_ACTION_DATA,COLUMN_PACKAGE_NAME
       	 ,COLUMN_CLASS_NAME,COLUMN_GESTURE_ID,COLUMN_LAST_UPDATED_DATE}, COLUMN_ID + "=?",new String[] { String.valueOf(rowId) }, null, null, null,null);
                                
         if (cursor == null || !cursor.moveToFirst()) {
             if (cursor != null)
                 cursor.close();
             return null;
         }
   
         // The arguments go in this order: id, name, action, shortcut action, action data, package
         // name, class name, gesture id, last updated date. Each value is read as a string.
         ActionData obj=new ActionData(cursor.getString(cursor.getColumnIndex(COLUMN_ID)), cursor.getString(cursor.getColumnIndex(COLUMN_NAME)), cursor.getString(cursor.getColumnIndex(COLUMN_ACTION)),
        		 cursor.getString(cursor.getColumnIndex(COLUMN_SHORTCUT_ACTION)),cursor.getString(cursor.getColumnIndex(COLUMN_ACTION_DATA)), cursor.getString(cursor.getColumnIndex(COLUMN_PACKAGE_NAME)),
        		 cursor.getString(cursor.getColumnIndex(COLUMN_CLASS_NAME)), cursor.getString(cursor.getColumnIndex(COLUMN_GESTURE_ID)),cursor.getString(cursor.getColumnIndex(COLUMN_LAST_UPDATED_DATE)));
         cursor.close();
        return obj;
    }
	/**
	 * Finds a row whose name equals the argument exactly, passing the name as a bound query
	 * argument. There is no ORDER BY, so when several rows share the name the result is whichever
	 * one the cursor yields first. Returns null when none match, and closes the cursor on both
	 * paths.
	 */
	public ActionData getGestureByName(String name) 
    {
        Cursor cursor = database.query(TABLE_GESTURE,new String[] { COLUMN_ID,COLUMN_NAME, COLUMN_ACTION, COLUMN_SHORTCUT_ACTION,COLUMN_ACTION_DATA,COLUMN_PACKAGE_NAME
          	 ,COLUMN_CLASS_NAME,COLUMN_GESTURE_ID,COLUMN_LAST_UPDATED_DATE}, COLUMN_NAME + "=?",new String[] { name }, null, null, null,null);
                                
         if (cursor != null && cursor.moveToFirst()){
         
        	 ActionData obj=new ActionData(cursor.getString(cursor.getColumnIndex(COLUMN_ID)), cursor.getString(cursor.getColumnIndex(COLUMN_NAME)), cursor.getString(cursor.getColumnIndex(COLUMN_ACTION)),
              		 cursor.getString(cursor.getColumnIndex(COLUMN_SHORTCUT_ACTION)),cursor.getString(cursor.getColumnIndex(COLUMN_ACTION_DATA)), cursor.getString(cursor.getColumnIndex(COLUMN_PACKAGE_NAME)),
              		 cursor.getString(cursor.getColumnIndex(COLUMN_CLASS_NAME)), cursor.getString(cursor.getColumnIndex(COLUMN_GESTURE_ID)),cursor.getString(cursor.getColumnIndex(COLUMN_LAST_UPDATED_DATE)));
        	 cursor.close();
        	 return obj;
         }else{
        	 if (cursor != null)
        		 cursor.close();
        	 return null;
         }
       
    }

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {

	}
	/**
	 * Must be called before any other data method, because it sets the database field they all
	 * use. On the first call for a new install the helper creates the database and runs onCreate.
	 */
	public void open(){
		 database = this.getWritableDatabase();
	 }
	/**
	 * The id is left out so SQLite assigns a new one. last_updated_date gets the current time in
	 * epoch milliseconds, which the column's TEXT affinity stores as text.
	 */
	public void insertGesture(final ActionData actionData) {

		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME, actionData.getName());
		values.put(COLUMN_ACTION, actionData.getAction());
		values.put(COLUMN_SHORTCUT_ACTION, actionData.getShortcutAction());
		values.put(COLUMN_ACTION_DATA, actionData.getActionData());
		values.put(COLUMN_PACKAGE_NAME, actionData.getPackageName());
		values.put(COLUMN_CLASS_NAME, actionData.getClassName());
		values.put(COLUMN_LAST_UPDATED_DATE,
				System.currentTimeMillis());
		values.put(COLUMN_GESTURE_ID, actionData.getGestureId());
		database.insert(TABLE_GESTURE, null, values);
	}
	/**
	 * Rewrites every data column of the row whose id equals actionData.getId(). Returns the number
	 * of rows changed, which is 0 when no row has that id. last_updated_date is left unchanged.
	 */
	public int updateGesture(final ActionData actionData) {

		final ContentValues values = new ContentValues();
		values.put(COLUMN_NAME, actionData.getName());
		values.put(COLUMN_ACTION, actionData.getAction());
		values.put(COLUMN_SHORTCUT_ACTION,actionData.getShortcutAction());
		values.put(COLUMN_ACTION_DATA, actionData.getActionData());
		values.put(COLUMN_PACKAGE_NAME, actionData.getPackageName());
		values.put(COLUMN_CLASS_NAME, actionData.getClassName());
		values.put(COLUMN_GESTURE_ID, actionData.getGestureId());
		// updating row
		return database.update(TABLE_GESTURE, values, COLUMN_ID + " = ?",
		new String[] { String.valueOf(actionData.getId()) });
	}
	/**
	 * Removes the row with this id; nothing happens when no row matches.
	 */
	public void deleteGesture(long id) {
		database.delete(TABLE_GESTURE, COLUMN_ID + " = ?",new String[] { String.valueOf(id) });
		
	}
	

}
