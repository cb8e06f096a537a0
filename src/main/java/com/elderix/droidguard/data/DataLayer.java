/*
 * Opens the database and one DAO session when built, then serves note saving and lookup through
 * that session. It listens on the default event bus, so a DataUpdated event empties the session's
 * cached entities.
 */
package com.elderix.droidguard.data;

import android.content.Context;
import android.database.sqlite.SQLiteQueryBuilder;

import com.elderix.droidguard.event.DataUpdated;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DataLayer {
  
	SQLiteQueryBuilder queryBuilder = null;
	Context mContext;
	DaoMaster.DevOpenHelper helper;
	DaoMaster daoMaster;
	DaoSession daoSession;

  public DataLayer(Context context) {
  	mContext = context;
  	helper = new DaoMaster.DevOpenHelper(context, "vanguard", null);
  	daoMaster = new DaoMaster(helper.getWritableDatabase());
  	daoSession = daoMaster.newSession();
  	queryBuilder = new SQLiteQueryBuilder();
  	// Registration needs the public onEvent method below to be present.
  	EventBus.getDefault().register(this);
  }  
  
  public NoteDao saveNote(Note note) {
  	
  	NoteDao db = daoSession.getNoteDao();
  	db.insertOrReplace(note);
  	return db;
  	
  }
  
  public boolean hasNote(String keyName) {
  	boolean ret = false;
  	NoteDao db = daoSession.getNoteDao();

  	// True when at least one note row has this application value; the value is bound as a
  	// parameter, not pasted into the SQL.
  	List <Note> lst = db.queryRaw("WHERE application=?", keyName);
  	if (lst.size() > 0 ) {
  		ret = true;
  	}
  	return ret;
  	
  }

  public void onEvent(DataUpdated dataUpdated) {
  	daoSession.clear();
  }
  
}
