/*
 * Reads a named column from a cursor's current row, looking up the column index by name on each
 * call.
 */
package cn.melsanor.android.core.util;

import android.database.Cursor;
import android.util.Log;

public class DatabaseUtil {

	private static final String TAG = DatabaseUtil.class.getSimpleName();
	
	public static String getString(Cursor cursor, String column){
		int index = cursor.getColumnIndex(column);
		if(index < 0){
			//does not exist
			Log.e(TAG, "getString: column not exist with name "+column);
			return null;
		} 
		return cursor.getString(index);
	}
	
	public static long getLong(Cursor cursor, String column){
		int index = cursor.getColumnIndex(column);
		if(index < 0){
			//does not exist
			Log.e(TAG, "getString: column not exist with name "+column);
			// A missing column yields Long.MIN_VALUE as a marker, because a long cannot be null;
			// getString returns null in the same case.
			return Long.MIN_VALUE;
		} 
		return cursor.getLong(index);
	}
}
