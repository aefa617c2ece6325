/*
 * Stores translated output text in two SQLite tables, History and Favourite, inside a database
 * file shipped in the app's assets. openDataBase copies that file into the app's databases folder
 * on first use, and the list screens call it before any other method. The insert, read and delete
 * methods then reach the same file through SQLiteOpenHelper. The static DB field holds whichever
 * connection the latest method opened, and the static currentContext is shared by every instance.
 */
package com.rennetro.gujratitranslator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Ak_Infotech_DBHelper extends SQLiteOpenHelper {
	private static final String DB_PATH_SUFFIX = "/databases/";
	/**
	 * Each constructor call sets this, so the static path and asset methods use the context of the
	 * most recently built helper.
	 */
	public static Context currentContext;
	private static final String DATABASE_NAME = "translate.db";

	/**
	 * onUpgrade is empty, so raising this only changes the stored version number; no table is
	 * altered.
	 */
	public static final int version = 1;

	public static String tableName = "History";
	public static String tableName1 = "Favourite";
	public static final String FNAME = "FNAME";
	public static final String LNAME = "LNAME";
	private static final String KEY_ID = "id";

	/**
	 * Both scripts describe a table with an integer key followed by one text column, which is why
	 * the read methods take column index 1 as the stored text.
	 */
	public static final String SCRIPT = "CREATE TABLE IF NOT EXISTS  "
			+ tableName + " ( " + KEY_ID + " INTEGER PRIMARY KEY," + FNAME
			+ " text not null" + ");";

	public static final String SCRIPTTWO = "CREATE TABLE IF NOT EXISTS  "
			+ tableName1 + " ( " + KEY_ID + " INTEGER PRIMARY KEY," + LNAME
			+ " text not null" + ");";

	/**
	 * The id lookups read through this field without opening it, so they use whatever connection
	 * the last method left here.
	 */
	public static SQLiteDatabase DB;
	Ak_Infotech_History hist;
	Ak_Infotech_Favourite fav;

	public Ak_Infotech_DBHelper(Context context) {
		super(context, DATABASE_NAME, null, version);
		currentContext = context;
	}

	/**
	 * SQLiteOpenHelper calls this only when the file's stored version is 0, and it adds nothing to
	 * the file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The schema comes from the database copied out of the assets
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Saves the current text of the translate screen's static output field as a new History row;
	 * that field must already be set. The connection is closed after the single insert.
	 */
	public void InsertHistory() {
		DB = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(FNAME, Ak_Infotech_TranslateActivity.MyOutputText.getText()
				.toString());
		DB.insert(tableName, null, values);
		DB.close(); // Closing database connection
	}

	public void InsertFavourite() {
		DB = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(LNAME, Ak_Infotech_TranslateActivity.MyOutputText.getText()
				.toString());
		DB.insert(tableName1, null, values);
		DB.close(); // Closing database connection
	}

	/**
	 * Reads every History row in the order the query returns. Each row becomes an entry with only
	 * its name set, from column 1, and an empty table gives an empty list.
	 */
	public ArrayList<Ak_Infotech_History> getHistory() {
		DB = this.getReadableDatabase();
		ArrayList<Ak_Infotech_History> HistList = new ArrayList<Ak_Infotech_History>();
		String selectQuery = "SELECT * FROM " + tableName;
		Cursor cursor = DB.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {

				hist = new Ak_Infotech_History();
				hist.setName(cursor.getString(1));
				HistList.add(hist);
			}
		}
		cursor.close();
		return HistList;
	}

	/**
	 * Returns the id of the first row whose FNAME equals name. When two rows hold the same text,
	 * only that first id comes back; with no match the result is the empty string.
	 */
	public String getIDHistory(String name) {
		Cursor c = null;
		String id = "";
		try {

			// Binding name as an argument makes any text, quotes included, match literally.
			c = DB.rawQuery("SELECT id FROM History WHERE FNAME=?",
					new String[] { name });

			if (c.getCount() > 0) {
				c.moveToFirst();
				id = c.getString(c.getColumnIndex("id"));
			}
		} finally {
			c.close();
		}
		return id;
	}

	public String getIDFavourite(String name) {
		Cursor c = null;
		String id = "";
		try {

			c = DB.rawQuery("SELECT id FROM Favourite WHERE LNAME=?",
					new String[] { name });

			if (c.getCount() > 0) {
				c.moveToFirst();
				id = c.getString(c.getColumnIndex("id"));
			}
		} finally {
			c.close();
		}
		return id;
	}

	public ArrayList<Ak_Infotech_Favourite> getFavourite() {
		DB = this.getReadableDatabase();
		ArrayList<Ak_Infotech_Favourite> FavList = new ArrayList<Ak_Infotech_Favourite>();
		String selectQuery = "SELECT * FROM " + tableName1;
		Cursor cursor = DB.rawQuery(selectQuery, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {

				fav = new Ak_Infotech_Favourite();
				fav.setName(cursor.getString(1));
				FavList.add(fav);
			}
		}
		cursor.close();
		return FavList;
	}

	/**
	 * Deletes by key, binding the id string against the integer id column; unlike the inserts,
	 * this leaves the connection open.
	 */
	public void removeHistory(String id) {
		DB = this.getWritableDatabase();
		DB.execSQL("DELETE FROM " + tableName + " WHERE " + KEY_ID + " = ?",
				new Object[] { id });

	}

	public void removeFavourite(String id) {
		DB = this.getWritableDatabase();
		DB.execSQL("DELETE FROM " + tableName1 + " WHERE " + KEY_ID + " = ?",
				new Object[] { id });

	}

	/**
	 * Streams the asset database into the app's databases folder in 1024-byte chunks, overwriting
	 * any file already at that path. For example, a 2500-byte asset is written as 1024, 1024 and
	 * 452 bytes, and the loop ends when read returns -1.
	 */
	public void CopyDataBaseFromAsset() throws IOException {

		InputStream myInput;

		myInput = currentContext.getAssets().open(DATABASE_NAME);

		// Path to the just created empty db
		String outFileName = getDatabasePath();

		// if the path doesn't exist first, create it
		File f = new File(currentContext.getApplicationInfo().dataDir
				+ DB_PATH_SUFFIX);
		// mkdir creates only this last folder, which is enough because the app's data directory
		// already exists.
		if (!f.exists())
			f.mkdir();

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	private static String getDatabasePath() {
		return currentContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
				+ DATABASE_NAME;
	}

	/**
	 * Copies the bundled database when the file is missing, then opens the file directly; callers
	 * close the returned handle at once and only need the copy to have happened. The existence
	 * check uses Context.getDatabasePath while the copy writes to the path built by
	 * getDatabasePath(), so both must name the same file or the copy repeats on each call.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {
		File dbFile = currentContext.getDatabasePath(DATABASE_NAME);

		if (!dbFile.exists()) {
			try {
				CopyDataBaseFromAsset();
				System.out.println("Copying sucess from Assets folder");
				Toast.makeText(currentContext,
						"Copying sucess from Assets folder", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				// A failed copy becomes an unchecked exception, so the calling screen's onCreate
				// stops instead of going on without a database.
				throw new RuntimeException("Error creating source database", e);
			}
		}

		return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS
						| SQLiteDatabase.CREATE_IF_NECESSARY);

	}

}
