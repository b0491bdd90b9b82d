/*
 * Keeps Event records in a local SQLite table: saveEvent writes them one at a time, loadEvents
 * reads them all at once and deleteEvents removes them in bulk. SQLiteOpenHelper opens the
 * database lazily on the first getReadableDatabase or getWritableDatabase call and creates or
 * upgrades the schema at that point. Columns mirror Event's fields, so loadEvents rebuilds Event
 * objects from what saveEvent wrote.
 */
package com.landevan.locpush;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.landevan.locpush.model.Event;

import java.util.ArrayList;
import java.util.List;

class EventStore extends SQLiteOpenHelper {

  EventStore(Context context) {
    // Version 8 is the current schema; opening a file with a lower stored version runs onUpgrade.
    super(context, "locpush.db", null, 8);
  }

  private void dropTable(@NonNull SQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS events");
  }

  @Override public void onCreate(@NonNull SQLiteDatabase db) {
    // IF NOT EXISTS keeps this harmless when onUpgrade calls it right after dropping the table. An
    // INTEGER PRIMARY KEY is an alias for SQLite's rowid, so deleteEvents can select rows by
    // rowId.
    db.execSQL("CREATE TABLE IF NOT EXISTS events"
        + " ( "
        + "id"
        + " INTEGER PRIMARY KEY, "
        + "event_id"
        + " TEXT, "
        + "event_type"
        + " INTEGER, "
        + "screen_name"
        + " TEXT, "
        + "key"
        + " TEXT, "
        + "value"
        + " TEXT, "
        + "session_id"
        + " TEXT, "
        + "campaign_id"
        + " TEXT, "
        + "message_source"
        + " INTEGER, "
        + "application_id"
        + " TEXT, "
        + "os"
        + " TEXT, "
        + "uuid"
        + " TEXT, "
        + "device_id"
        + " TEXT, "
        + "timestamp"
        + " TEXT)");
  }

  @Override public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
    // Old versions 1 to 7 drop and recreate the table, so any stored events are discarded; any
    // other old version leaves the schema as it is.
    switch (oldVersion) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        dropTable(db);
        onCreate(db);
        break;
    }
  }

  void saveEvent(@NonNull Event event) {
    Logger.debug("LocalDataSource", event.toString());
    ContentValues values = new ContentValues();
    values.put("event_id", event.getEventId());
    values.put("event_type", event.getEventType());
    values.put("screen_name", event.getScreenName());
    values.put("key", event.getKey());
    values.put("value", event.getValue());
    values.put("session_id", event.getSessionId());
    values.put("campaign_id", event.getCampaignId());
    values.put("message_source", event.getMessageSource());
    values.put("application_id", event.getApplicationId());
    values.put("os", event.getOs());
    values.put("uuid", event.getUuid());
    values.put("device_id", event.getDeviceId());
    values.put("timestamp", event.getTime());

    // getWritableDatabase may create or upgrade the database on first use; insert returns -1 on
    // error instead of throwing.
    SQLiteDatabase db = this.getWritableDatabase();
    db.insert("events", null, values);
  }

  @NonNull List<Event> loadEvents() {
    List<Event> events = new ArrayList<>();
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor c = db.rawQuery("select * from events", null);
    // moveToFirst is false on an empty table, so an empty list is returned without entering the
    // loop.
    if (c.moveToFirst()) {
      do {
        String eventId = c.getString(c.getColumnIndex("event_id"));
        int eventType = c.getInt(c.getColumnIndex("event_type"));
        String screenName = c.getString(c.getColumnIndex("screen_name"));
        String key = c.getString(c.getColumnIndex("key"));
        String value = c.getString(c.getColumnIndex("value"));
        String sessionId = c.getString(c.getColumnIndex("session_id"));
        // A row stored without a campaign gives null again, not 0.
        Integer campaignId = c.isNull(c.getColumnIndex("campaign_id")) ? null : c.getInt(c.getColumnIndex("campaign_id"));
        int messageSource = c.getInt(c.getColumnIndex("message_source"));
        int applicationId = c.getInt(c.getColumnIndex("application_id"));
        int os = c.getInt(c.getColumnIndex("os"));
        String uuid = c.getString(c.getColumnIndex("uuid"));
        String deviceId = c.getString(c.getColumnIndex("device_id"));
        long timestamp = c.getInt(c.getColumnIndex("timestamp"));

        Event event = new Event();
        event.setEventId(eventId);
        event.setScreenName(screenName);
        event.setKey(key);
        event.setValue(value);
        event.setEventType(eventType);
        event.setSessionId(sessionId);
        event.setCampaignId(campaignId);
        event.setMessageSource(messageSource);
        event.setApplicationId(applicationId);
        event.setOs(os);
        event.setUuid(uuid);
        event.setDeviceId(deviceId);
        event.setTime(timestamp);

        events.add(event);
      } while (c.moveToNext());
    }
    c.close();

    return events;
  }

  void deleteEvents(int rowCount) {
    // Removes at most rowCount rows picked by the subquery; 0 removes none, and because a negative
    // LIMIT has no bound in SQLite, -1 empties the table.
    String deleteQuery = "delete from events"
        + " where rowId IN (select rowId from events"
        + " limit "
        + rowCount
        + ")";

    SQLiteDatabase db = this.getWritableDatabase();
    db.execSQL(deleteQuery);
  }
}
