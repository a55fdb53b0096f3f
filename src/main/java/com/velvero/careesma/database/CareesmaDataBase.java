/*
 * Stores a job app's search filters, recent searches and saved jobs in a local SQLite file with
 * three tables, and returns them as cursors. The nested helper creates the tables on first open
 * and drops and rebuilds them on a version change. Every instance shares one static handle. Insert
 * and delete methods fetch a writable handle themselves. The query methods, the whole-table
 * deletes and the count update use whatever handle is already stored, so OpenDataBase,
 * getReadableDatabase or a write must run first.
 */
package com.velvero.careesma.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CareesmaDataBase {

	private static String DATABASE_NAME = "careesma.db";
	public static String TAG = "DbHelper";
	/**
	 * Raising this number makes the next open run onUpgrade, which wipes all three tables.
	 */
	private static int DATABASE_VERSION = 1;
	public static String DATABASE_TABLE_FILTER_SEARCH = "filter_search";
	public static String DATABASE_TABLE_RECENT_SAVE_SEARCH = "recent_save_search";
	public static String DATABASE_TABLE_SAVED_JOBS = "savedjobs";

	public static String KEY_FILTER_KEY = "filter_key";
	public static String KEY_FILTER_ID = "filter_id";
	public static String KEY_FILTER_NAME = "filter_name";
	public static String KEY_FILTER_SORTID = "filter_sortid";

	public static String KEY_RSS_JOB_ID = "rss_job_id";
	public static String KEY_RSS_JOB_TITLE = "rss_job_title";
	public static String KEY_RSS_JOB_LOCATION = "rss_job_location";
	public static String KEY_RSS_JOB_NJC = "rss_job_njc";
	public static String KEY_RSS_JOB_DATE = "rss_job_date";  

	public static String KEY_SAVED_JOB_ID = "saved_job_id";
	public static String KEY_SAVED_JOB_TITLE = "saved_job_title";
	public static String KEY_SAVED_JOB_LOCATION = "saved_job_location";
	public static String KEY_SAVED_JOB_COMPANY = "saved_job_company";
	public static String KEY_SAVED_JOB_URL = "saved_job_url";
	public static String KEY_SAVED_JOB_UPDATED = "saved_job_updated";
	public static String KEY_SAVED_JOB_SUMMARY = "saved_job_summary";
	public static String KEY_SAVED_JOB_EXPERIENCE = "saved_job_experienece";
	public static String KEY_SAVED_JOB_VACANCIES = "saved_job_vacancies";
	public static String KEY_SAVED_JOB_SALMIN = "saved_job_salmin";
	public static String KEY_SAVED_JOB_SALMAX = "saved_job_salmax";
	public static String KEY_SAVED_JOB_EXP_NAME ="saved_job_exp_name";
	public static String KEY_SAVED_JOB_EDU_NAME ="saved_job_edu_name";
	public static String KEY_SAVED_JOB_CTYPE ="saved_job_ctype_name";
	public static String KEY_SAVED_JOB_WS ="saved_job_working_shift";

	private DataBaseHelper databasehelper;
	/**
	 * Static, so every instance reads and replaces the same handle, and closing it through one
	 * instance affects the others.
	 */
	private static SQLiteDatabase db;

	static class DataBaseHelper extends SQLiteOpenHelper {
		public DataBaseHelper(Context cntxt) {
			super(cntxt, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs once, when the file is first created.
			db.execSQL(CREATE_FILTER_SEARCH);
			db.execSQL(CREATE_TABLE_RECENT_SAVE_SEARCH);
			db.execSQL(CREATE_TABLE_SAVED_JOBS);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the tables on the open handle and rebuilds them through
			// onCreate. Nothing is migrated.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_FILTER_SEARCH);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_RECENT_SAVE_SEARCH);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_SAVED_JOBS);
			onCreate(db);
		}
	}

	/** Constructor */
	public CareesmaDataBase(Context cntxt) {
		databasehelper = new DataBaseHelper(cntxt);
	} // Constructor

	
	public void OpenDataBase() {
		// Must be called before any method that uses db directly, or db is still null and those
		// calls throw.
		db = databasehelper.getWritableDatabase();
	}

	public SQLiteDatabase getReadableDatabase() {
		db = databasehelper.getReadableDatabase();
		return db;
	}

	private SQLiteDatabase getWritableDatabase() {
		db = databasehelper.getWritableDatabase();
		return db;
	}

	public void CloseDataBase() {
		// Closes the shared handle. Later write methods ask the helper for a new one, but direct
		// reads need OpenDataBase again.
		db.close();
	}

	/**
	 * This table has no key or unique constraint, so inserting the same filter twice stores two
	 * rows.
	 */
	public static final String CREATE_FILTER_SEARCH = "CREATE TABLE " + CareesmaDataBase.DATABASE_TABLE_FILTER_SEARCH + " ("
			+ KEY_FILTER_KEY + " TEXT," + KEY_FILTER_ID + " TEXT," + KEY_FILTER_NAME + " TEXT,"
			+ KEY_FILTER_SORTID + " TEXT);";

	/**
	 * The id is filled in by SQLite, so inserts leave it out and later deletes and updates use it
	 * to find a row.
	 */
	public static final String CREATE_TABLE_RECENT_SAVE_SEARCH = "CREATE TABLE " + CareesmaDataBase.DATABASE_TABLE_RECENT_SAVE_SEARCH + " ("
			+ KEY_RSS_JOB_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_RSS_JOB_TITLE + " TEXT,"
			+ KEY_RSS_JOB_LOCATION + " TEXT," + KEY_RSS_JOB_NJC + " TEXT," + KEY_RSS_JOB_DATE
			+ " TEXT);";
			
	/**
	 * Only the job id is NOT NULL, and it is not unique. An insert without it fails, and the same
	 * id can be saved twice unless callers check first.
	 */
	public static final String CREATE_TABLE_SAVED_JOBS = "CREATE TABLE " + CareesmaDataBase.DATABASE_TABLE_SAVED_JOBS + " ("
			+ KEY_SAVED_JOB_ID + " TEXT NOT NULL," + KEY_SAVED_JOB_TITLE + " TEXT,"
			+ KEY_SAVED_JOB_LOCATION + " TEXT," + KEY_SAVED_JOB_COMPANY + " TEXT,"
			+ KEY_SAVED_JOB_URL + " TEXT," + KEY_SAVED_JOB_UPDATED + " TEXT,"
			+ KEY_SAVED_JOB_SUMMARY + " TEXT," + KEY_SAVED_JOB_WS + " TEXT,"
			+ KEY_SAVED_JOB_CTYPE + " TEXT," +	KEY_SAVED_JOB_EDU_NAME +" TEXT,"
			+ KEY_SAVED_JOB_EXP_NAME +" TEXT,"+
			KEY_SAVED_JOB_EXPERIENCE + " TEXT,"
			+ KEY_SAVED_JOB_VACANCIES + " TEXT," + KEY_SAVED_JOB_SALMIN + " TEXT,"
			+ KEY_SAVED_JOB_SALMAX + " TEXT);";

	public void insert_FILTER_SEARCH_DATA(String key, String id, String name, String sortid) {
		db = this.getWritableDatabase();
		ContentValues args = new ContentValues();
		args.put(KEY_FILTER_KEY, key);
		args.put(KEY_FILTER_ID, id);
		args.put(KEY_FILTER_NAME, name);
		args.put(KEY_FILTER_SORTID, sortid);

		// SQLiteDatabase.insert returns -1 on failure instead of throwing, and that result is
		// dropped here.
		db.insert(DATABASE_TABLE_FILTER_SEARCH, null, args);
	}

	public void insert_RECENT_SAVE_SEARCH_DATA(String job_title, String job_location, String njc, String date) {
		db = this.getWritableDatabase();
		ContentValues args = new ContentValues();

		args.put(KEY_RSS_JOB_TITLE, job_title);
		args.put(KEY_RSS_JOB_LOCATION, job_location);
		args.put(KEY_RSS_JOB_NJC, njc);
		args.put(KEY_RSS_JOB_DATE, date);

		// The auto-increment id is not returned, so callers must query again to learn it.
		db.insert(DATABASE_TABLE_RECENT_SAVE_SEARCH, null, args);
	}
	
	public void insert_RECENT_SAVED_DATA(String job_id,String job_title, String job_location,
										 String job_company,String job_url, String job_update,String job_summary,
										 String job_experience,String job_vacancies,String job_salmin,
										 String job_salmax, String exp_name,String edu_name,String ctype_name,String ws) {
		db = this.getWritableDatabase();
		ContentValues args = new ContentValues();

		args.put(KEY_SAVED_JOB_ID, job_id);
		args.put(KEY_SAVED_JOB_TITLE, job_title);
		args.put(KEY_SAVED_JOB_LOCATION, job_location);
		args.put(KEY_SAVED_JOB_COMPANY, job_company);
		args.put(KEY_SAVED_JOB_URL, job_url);
		args.put(KEY_SAVED_JOB_UPDATED, job_update);
		args.put(KEY_SAVED_JOB_SUMMARY, job_summary);
		args.put(KEY_SAVED_JOB_EXPERIENCE, job_experience);
		args.put(KEY_SAVED_JOB_VACANCIES, job_vacancies);
		args.put(KEY_SAVED_JOB_SALMIN, job_salmin);
		args.put(KEY_SAVED_JOB_SALMAX, job_salmax);
		args.put(KEY_SAVED_JOB_EXP_NAME, exp_name);
		args.put(KEY_SAVED_JOB_EDU_NAME, edu_name);
		args.put(KEY_SAVED_JOB_CTYPE, ctype_name);
		args.put(KEY_SAVED_JOB_WS, ws);
	

		// A null job_id breaks the NOT NULL column, and the row is silently not stored.
		db.insert(DATABASE_TABLE_SAVED_JOBS, null, args);
	}
	public Cursor get_Filter_search_data() {
		return db.query(DATABASE_TABLE_FILTER_SEARCH, new String[] {
				KEY_FILTER_KEY,
			 KEY_FILTER_ID,
				KEY_FILTER_NAME, KEY_FILTER_SORTID }, null, null, null, null, null);
	}
	
	public Cursor get_RECENT_SAVE_SEARCH_DATA() {
		// The column order here sets the cursor indexes: title is 0 and id is 2, so callers that
		// read by index depend on this order.
		return db.query(DATABASE_TABLE_RECENT_SAVE_SEARCH, new String[] { KEY_RSS_JOB_TITLE,
				KEY_RSS_JOB_LOCATION, KEY_RSS_JOB_ID, KEY_RSS_JOB_NJC, KEY_RSS_JOB_DATE }, null, null, null, null, null);
	}
	
	public Cursor get_SAVED_DATA() {
		return db.query(DATABASE_TABLE_SAVED_JOBS, new String[] { KEY_SAVED_JOB_ID,
				KEY_SAVED_JOB_TITLE, KEY_SAVED_JOB_LOCATION, KEY_SAVED_JOB_COMPANY,KEY_SAVED_JOB_URL,
				KEY_SAVED_JOB_UPDATED, KEY_SAVED_JOB_SUMMARY, KEY_SAVED_JOB_EXPERIENCE,
				KEY_SAVED_JOB_VACANCIES,KEY_SAVED_JOB_SALMIN,KEY_SAVED_JOB_SALMAX, KEY_SAVED_JOB_EXP_NAME,
				KEY_SAVED_JOB_EDU_NAME,KEY_SAVED_JOB_CTYPE,KEY_SAVED_JOB_WS }, null, null, null, null, null);
	}

	/** Returns true if a saved job with the given id exists. */
	public boolean check_checkjobid(String jobid) {
		// The id is bound as a parameter, not joined into the SQL. A null id becomes the text
		// "null" through String.valueOf.
		final String MY_QUERY = KEY_SAVED_JOB_ID + " = ?";
		boolean b = false;

		Cursor c = db.query(DATABASE_TABLE_SAVED_JOBS, new String[] {KEY_SAVED_JOB_ID, KEY_SAVED_JOB_TITLE,
				KEY_SAVED_JOB_LOCATION, KEY_SAVED_JOB_COMPANY,KEY_SAVED_JOB_URL,
				KEY_SAVED_JOB_UPDATED, KEY_SAVED_JOB_SUMMARY, KEY_SAVED_JOB_EXPERIENCE,
				KEY_SAVED_JOB_VACANCIES,KEY_SAVED_JOB_SALMIN,KEY_SAVED_JOB_SALMAX }, MY_QUERY,
				new String[] { String.valueOf(jobid) }, null, null, null);
		if (c != null) {

			// Any matching row gives true. Otherwise b keeps its initial false.
			if (c.getCount() > 0) {
				b = true;
			} else if (c.getCount() == 0 && c.getCount() < 0) {
				b = false;
			}

			// The cursor is closed here because only its count is needed.
			c.close();
		} else {
			b = false;

		}
		return b;
	}
	
	public Cursor getfilterdata_by_key(String key) {
		final String Filter_query = KEY_FILTER_KEY + " = ?";
		Cursor c = db.query(DATABASE_TABLE_FILTER_SEARCH, new String[] {KEY_FILTER_KEY, KEY_FILTER_ID,
				KEY_FILTER_NAME, KEY_FILTER_SORTID }, Filter_query, new String[] { String.valueOf(key) }, null, null,
				null);
		// The caller owns this cursor and must close it.
		return c;
	}
	
	public void delete_Saved_JOb(String jobid) {

		final String MY_QUERY = KEY_SAVED_JOB_ID + " = ?";
		// This local handle hides the static field, so db is not updated by this call.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(DATABASE_TABLE_SAVED_JOBS, MY_QUERY, new String[] { String.valueOf(jobid) });
	}

	public void delete_recent_JOb(String id ) {
		final String MY_QUERY = KEY_RSS_JOB_ID + " = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		// The id arrives as text and is compared with the INTEGER key. SQLite's type affinity lets
		// "5" match row 5.
		db.delete(DATABASE_TABLE_RECENT_SAVE_SEARCH, MY_QUERY, new String[] { String.valueOf(id) });
	 
	}

	public void delete_recent_JOb(String title, String city) {

		// NOCASE ignores ASCII case only, so "Sales" in "Cairo" deletes a stored "sales" in
		// "cairo". Every row that matches both title and location is removed.
		final String MY_QUERY = KEY_RSS_JOB_TITLE + " = ?" + " COLLATE NOCASE AND "
				+ KEY_RSS_JOB_LOCATION + " = ?" + " COLLATE NOCASE";
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(DATABASE_TABLE_RECENT_SAVE_SEARCH, MY_QUERY,
				new String[] { String.valueOf(title), String.valueOf(city) });
	 
	}
	public void deleteFilterTable() {
		// Null selection and arguments delete every row but keep the table.
		db.delete(DATABASE_TABLE_FILTER_SEARCH,null, null);
	}
	
	public void deleteRecentSaveTable() {
		db.delete(DATABASE_TABLE_RECENT_SAVE_SEARCH, null, null);
	}
	
	public void deleteSavedTable() {
		db.delete(DATABASE_TABLE_SAVED_JOBS,null, null);
	}

	public void getUpdateCountINRecentSearch(String id, String count) {
		// Prints the new count to standard output on each call.
		System.out.println("inside database quantity " + count);

		ContentValues values = new ContentValues();
		// Only the njc column changes. Title, location and date are left as they are.
		values.put(KEY_RSS_JOB_NJC, count);
		String MY_QUERY = KEY_RSS_JOB_ID + " = ?";
		// update returns the number of rows changed, so id1 is 0 when no row has this id and 1
		// when it matched, not a row id.
		int id1 = db.update(DATABASE_TABLE_RECENT_SAVE_SEARCH, values, MY_QUERY, new String[] { String.valueOf(id) });
		System.out.println("inside database id " + id1);
	}

}
