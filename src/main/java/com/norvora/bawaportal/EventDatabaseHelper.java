/*
 * Stores articles in a single SQLite table named "messages", where each row holds a title,
 * publisher, image and message text, and reads them back as EventItem objects. Rows whose
 * publisher is exactly 'PARSI TIMES' form one group and every other publisher forms the other.
 * Each group has a full-list query and a card query that returns at most three rows. Reads rely on
 * SQLite's implicit rowid column, and the list queries return null rather than an empty list when
 * no row matches, so callers must check for null.
 */
package com.norvora.bawaportal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class EventDatabaseHelper  extends SQLiteOpenHelper{

	public static final String DATABASE_NAME = "messages";	
	private static int DATABASE_VERSION = 1;
	Context ctxt;
	public EventDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		ctxt=context;
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table name and the database name share DATABASE_NAME; this column order is the order
		// writeToDB binds values in and the order readers index as 0 to 3.
		String CREATE_TABLE = "CREATE TABLE " + DATABASE_NAME + " (title TEXT , publisher TEXT,image TEXT, msg TEXT )";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// For now just dropping the table 
		db.execSQL("DROP TABLE IF EXISTS "+ DATABASE_NAME);
		// Any version change drops the table and recreates it empty, so all saved articles are
		// lost.
		this.onCreate(db);
	}
	
	public void writeToDB(EventItem newItem){
		
		String title=newItem.getTitle();
		String publisher=newItem.getPublisher();
		String img=newItem.getImage();
		// Apostrophes in the passage, title and publisher are stored as backticks; the image is
		// left as is, and a null image becomes the string "null" through String.valueOf.
		String passage=newItem.getPassage().replaceAll("'", "`");
		title=title.replaceAll("'", "`");
		publisher=publisher.replaceAll("'", "`");
		SQLiteDatabase db = this.getWritableDatabase();
		String queryString ="insert into messages values(?,?,?,?)";
		db.execSQL(queryString, new Object[] { title, publisher, String.valueOf(img), passage });
		db.close();
	}
	public int getLastId(){
		SQLiteDatabase db = this.getReadableDatabase();
		String queryString="select rowid from messages" ;
		Cursor cursor=db.rawQuery(queryString, null);
		int result=-1;
		// moveToLast gives the rowid of the last row this unordered query returns; with no rows
		// the result stays -1.
		if (cursor!=null && cursor.moveToLast()) {
			result=cursor.getInt(0);
		}
		cursor.close();
		return result;
	}
	public Cursor getCursor(){
		SQLiteDatabase db = this.getReadableDatabase();
		String queryString="select * from messages" ;
		Cursor cursor=db.rawQuery(queryString, null);
		return cursor;	
	}
	public ArrayList<EventItem> getSavedArticles(){
		
		ArrayList<EventItem> all=null;
		SQLiteDatabase db = this.getReadableDatabase();
		String queryString="select distinct * from messages where publisher NOT IN ( 'PARSI TIMES' )" ;
		Cursor cursor=db.rawQuery(queryString, null);
		// Returns null, not an empty list, when nothing matches.
		if (cursor==null||cursor.getCount()==0) {
			return all;
		}else{
			all=new ArrayList<EventItem>();
			cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					all.add(new EventItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
					cursor.moveToNext();
				}
			cursor.close();
			return all;	
			}
		
	}
	public boolean introMessageThere(){
		SQLiteDatabase db = this.getReadableDatabase();
		// True only while a row with rowid 1 exists.
		String queryString="select * from messages where rowid=1" ;
		Cursor cursor=db.rawQuery(queryString, null);
		if (cursor==null||cursor.getCount()==0) {
			return false;
		}else
			return true;
	}
	public ArrayList<EventItem> getSavedParsiTimesArticles(){
		
		ArrayList<EventItem> all=null;
		SQLiteDatabase db = this.getReadableDatabase();
		String queryString="select distinct * from messages where publisher= 'PARSI TIMES'" ;
		Cursor cursor=db.rawQuery(queryString, null);
		if (cursor==null||cursor.getCount()==0) {
			return all;
		}else{
			all=new ArrayList<EventItem>();
			cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					all.add(new EventItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
					cursor.moveToNext();
				}
			cursor.close();
			return all;	
			}
		
	}
	public EventItem getMatchingObject(String titleTxt,String stampTxt){
		EventItem item=null;
		SQLiteDatabase db = this.getReadableDatabase();
		String queryString="select distinct * from messages where title=? AND publisher=?" ;
		
		// Matches the exact stored title and publisher, so callers must pass the text as stored,
		// backticks included; that is the text the list screens display.
		Cursor cursor=db.rawQuery(queryString, new String[] { String.valueOf(titleTxt), String.valueOf(stampTxt) });
		if (cursor!=null) {
			cursor.moveToFirst();
			// Appending "" turns a null column into the text "null".
			item=new EventItem(cursor.getString(0)+"", cursor.getString(1)+"", cursor.getString(2)+"", cursor.getString(3)+"");
			cursor.close();
		}
		return item;
	}
	public ArrayList<EventItem> getEventCardItems(){
		ArrayList<EventItem> all=null;
		SQLiteDatabase db = this.getReadableDatabase();
		String queryString="select distinct * from messages where publisher NOT IN ( 'PARSI TIMES' )" ;
		Cursor cursor=db.rawQuery(queryString, null);
		if (cursor==null||cursor.getCount()==0) {
			return all;
		}else{
			all=new ArrayList<EventItem>();
			// Walks backward from the last row, and only the first three passes add an item and
			// move the cursor, so at most three items come back with the last row first; for
			// example, five rows give rows 5, 4 and 3.
			cursor.moveToLast();
				for (int i = 0; i < cursor.getCount(); i++) {
					if (i<3) {
						all.add(new EventItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
						cursor.moveToPrevious();	
					}
				}
				cursor.close();
			}
			return all;	
		
	}
	public ArrayList<EventItem> getNewspaperCardItems(){
		ArrayList<EventItem> all=null;
		SQLiteDatabase db = this.getReadableDatabase();
		String queryString="select distinct * from messages where publisher= 'PARSI TIMES'" ;
		Cursor cursor=db.rawQuery(queryString, null);
		if (cursor==null||cursor.getCount()==0) {
			return all;
		}else{
			all=new ArrayList<EventItem>();
			cursor.moveToLast();
				for (int i = 0; i < cursor.getCount(); i++) {
					if (i<3) {
						all.add(new EventItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
						cursor.moveToPrevious();	
					}
				}
				cursor.close();
		
			return all;	
			}
		
	}
}
