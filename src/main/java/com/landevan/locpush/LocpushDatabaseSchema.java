/*
 * Gathers the SQL names and statements for one SQLite table of tracked events in one place, so the
 * create, drop and query code use the same table and column names.
 */
package com.landevan.locpush;

public interface LocpushDatabaseSchema {
	interface EventsTable {
		String NAME = "events";

		/**
		 * Built from the Column constants, so renaming a column here also renames it in the
		 * statement. IF NOT EXISTS makes a second run against an existing database do nothing.
		 */
		String CREATE = "CREATE TABLE IF NOT EXISTS " + NAME + " ( "
				+ Column.ID + " INTEGER PRIMARY KEY, "
				+ Column.EVENT_ID + " TEXT, "
				+ Column.EVENT_TYPE + " INTEGER, "
				+ Column.SCREEN_NAME + " TEXT, "
				+ Column.KEY + " TEXT, "
				+ Column.VALUE + " TEXT, "
				+ Column.SESSION_ID + " TEXT, "
				+ Column.CAMPAIGN_ID + " TEXT, "
				+ Column.MESSAGE_SOURCE + " INTEGER, "
				+ Column.APPLICATION_ID + " TEXT, "
				+ Column.OS + " TEXT, "
				+ Column.UUID + " TEXT, "
				+ Column.DEVICE_ID + " TEXT, "
				+ Column.TIMESTAMP + " TEXT"
				+ ")";

		/**
		 * Paired with CREATE: dropping and then creating again gives an empty table with the
		 * current columns.
		 */
		String DELETE = "DROP TABLE IF EXISTS " + NAME;

		interface Column {
			String ID = "id";
			String EVENT_ID = "event_id";
			String EVENT_TYPE = "event_type";
			String SCREEN_NAME = "screen_name";
			String KEY = "key";
			String VALUE = "value";
			String SESSION_ID = "session_id";
			String CAMPAIGN_ID = "campaign_id";
			String MESSAGE_SOURCE = "message_source";
			String APPLICATION_ID = "application_id";
			String OS = "os";
			String UUID = "uuid";
			String DEVICE_ID = "device_id";
			String TIMESTAMP = "timestamp";
		}
	}
}
