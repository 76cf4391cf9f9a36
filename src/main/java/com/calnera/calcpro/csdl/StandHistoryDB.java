/*
 * Holds a second SQLite database with three tables: standard calculation history, notes, and named
 * texts keyed by name together with a numeric code. One helper instance is shared. newInstance or
 * getInstances(Context) create it, while getInstances() only returns it and throws before
 * creation. Rows are read through getStringInCursor and getIntInCursor, which return defaults for
 * absent columns. History inserts trim the table through deleteListMax, text lookups fall back to
 * code 60 when nothing matches the requested code, and onUpgrade creates the tables that schema
 * versions 1 and 2 lack.
 */
package com.calnera.calcpro.csdl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnera.calcpro.model.HistoryStand;
import com.calnera.calcpro.model.NoteCSDL;
import com.calnera.calcpro.model.NoteShort;
import com.calnera.calcpro.model.Text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StandHistoryDB extends SQLiteOpenHelper {
    static private StandHistoryDB dbHelper;
    static private final String DATA_BASE_NAME = "history_stand.db";
    static private final String CREAT_HISTORY_TABLE = "CREATE TABLE history_stand (" +
            "id INTEGER PRIMARY KEY," +
            "pheptoan TEXT," +
            "time TEXT," +
            "ketqua TEXT)";
    /**
     * insertNote and updateNote write the formulas, url_images and url_record columns as empty
     * strings, and no method here reads them.
     */
    static private final String CREATE_TABLE_NOTE = "CREATE TABLE table_note(" +
            "id INTEGER PRIMARY KEY," +
            "title TEXT," +
            "short_content TEXT," +
            "content TEXT," +
            "time_create TEXT," +
            "formulas TEXT," +
            "url_images TEXT," +
            "url_record TEXT);";
    /**
     * Rows are looked up by name and code together; nothing prevents duplicate name and code
     * pairs.
     */
    static private final String CREATE_TABLE_TEXT = "CREATE TABLE table_text(" +
            "id INTEGER PRIMARY KEY," +
            "name TEXT," +
            "content TEXT," +
            "code INTEGER);";
    static private final String TABLE_TEXT = "table_text";
    static private final String TABLE_NOTE = "table_note";

    static private final String HISTORY_NAME = "history_stand";
    static private final String PHEP_TOAN = "pheptoan";
    static private final String KET_QUA = "ketqua";
    static private final String TIME = "time";
    static private final String _id = "id";

    static private final String TITLE = "title";
    static private final String SHORT_CONTENT = "short_content";
    static private final String CONTENT = "content";
    static private final String TIME_CREATE = "time_create";
    static private final String FORMULAS = "formulas";
    static private final String URL_IMAGES = "url_images";
    static private final String URL_RECORD = "url_record";

    static private final String NAME = "name";
    static private final String CODE = "code";

    public static StandHistoryDB getInstances(){
        // Throws rather than creating, since creation needs a Context; call newInstance or
        // getInstances(Context) first.
        if (dbHelper == null)
            throw new RuntimeException("dbHelper is null");
        return dbHelper;
    }
    public static void newInstance(Context context){
        if (dbHelper == null){
            dbHelper = new StandHistoryDB(context);
        }
    }
    /**
     * Creates the helper lazily like newInstance but also returns it; the first Context passed is
     * kept.
     */
    public static StandHistoryDB getInstances(Context context){
        if (dbHelper == null){
            dbHelper = new StandHistoryDB(context);
        }
        return dbHelper;
    }

    private StandHistoryDB(Context context) {
        // Version 3 must match the oldVersion branches in onUpgrade, which bring version 1 and 2
        // files up to the three-table schema.
        super(context, DATA_BASE_NAME, null, 3);
    }
    //region getdata
    public List<HistoryStand> getListHistory(){
        List<HistoryStand> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase()
                .rawQuery( "select * from "+ HISTORY_NAME, null);
        String phepToan;
        HistoryStand history;
        while (cursor.moveToNext()){
            phepToan = getStringInCursor(cursor, PHEP_TOAN);
            history = new HistoryStand(
                    getIntInCursor(cursor, _id),
                    phepToan,
                    getStringInCursor(cursor, KET_QUA),
                    getStringInCursor(cursor, TIME));
            // Inserting at index 0 reverses the cursor order, so the row read last comes first in
            // the result.
            list.add(0, history);
        }
        cursor.close();
        return list;
    }
    public List<NoteShort> getListNoteShort(){
        List<NoteShort> list = new ArrayList<>();
        // Only the four columns NoteShort needs are selected, which leaves content and the unused
        // columns out of the read.
        Cursor cursor = getReadableDatabase().rawQuery( "select " +
                _id + "," + TITLE + "," + SHORT_CONTENT + "," + TIME_CREATE + " from " + TABLE_NOTE +
                                                        " ORDER BY " + TIME_CREATE + " ASC ", null);
        NoteShort note;
        while (cursor.moveToNext()){
            note = new NoteShort(getIntInCursor(cursor, _id),
                    getStringInCursor(cursor, TITLE),
                    getStringInCursor(cursor, SHORT_CONTENT),
                    getStringInCursor(cursor, TIME_CREATE));
            // Prepending turns the ascending query into a descending list, with the greatest
            // time_create first.
            list.add(0, note);
        }
        cursor.close();
        return list;
    }
    public NoteCSDL getNote(String id){
        Cursor cursor = getReadableDatabase().query(TABLE_NOTE,
                        null, _id + " = ?", new String[]{id} , null, null, null);
        NoteCSDL note = null;
        // Returns null when no note has this id; formulas and the url columns are not copied into
        // NoteCSDL.
        if (cursor.moveToFirst()) {
            note = new NoteCSDL(getIntInCursor(cursor, _id),
                    getStringInCursor(cursor, TITLE),
                    getStringInCursor(cursor, SHORT_CONTENT),
                    getStringInCursor(cursor, CONTENT),
                    getStringInCursor(cursor, TIME_CREATE));
        }
        cursor.close();
        return note;
    }
    //endregion
    //region CRUD
    public void insertHistory(HistoryStand history){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PHEP_TOAN, history.phepToan());
        contentValues.put(KET_QUA, history.ketQua());
        contentValues.put(TIME, history.time());

        // Runs before the insert, so the row count it sees excludes the new row; see deleteListMax
        // for the resulting cap.
        deleteListMax();

        db.insert(HISTORY_NAME, null, contentValues);
    }
    public void insertNote(NoteCSDL noteCSDL){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(TITLE, noteCSDL.getTitle());
        contentValues.put(SHORT_CONTENT, noteCSDL.getShortContent());
        contentValues.put(CONTENT, noteCSDL.getContent());
        contentValues.put(TIME_CREATE, noteCSDL.getTimeCreate());
        // These three columns are reset to empty strings on both insert and update.
        contentValues.put(FORMULAS, "");
        contentValues.put(URL_IMAGES, "");
        contentValues.put(URL_RECORD, "");

        db.insert(TABLE_NOTE, null, contentValues);
    }
    public int updateNote(NoteCSDL noteCSDL){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(TITLE, noteCSDL.getTitle());
        contentValues.put(SHORT_CONTENT, noteCSDL.getShortContent());
        contentValues.put(CONTENT, noteCSDL.getContent());
        contentValues.put(TIME_CREATE, noteCSDL.getTimeCreate());
        contentValues.put(FORMULAS, "");
        contentValues.put(URL_IMAGES, "");
        contentValues.put(URL_RECORD, "");

        // Returns the number of rows changed, which is 0 when no note has this id.
        return db.update(TABLE_NOTE, contentValues, _id + " = ? ",
                new String[]{noteCSDL.getId() + ""});
    }

    public void delete(String id){
        getWritableDatabase()
                .delete(HISTORY_NAME, _id +" = ? ", new String[]{id});
    }
    public void deleteNote(String id){
        getWritableDatabase()
                .delete(TABLE_NOTE, _id +" = ? ", new String[]{id});
    }
    public void delesteAll(){
        getWritableDatabase().execSQL("delete from " + HISTORY_NAME);
    }
    /**
     * Reads every history row just to count them and removes at most one per call: the first row
     * the query returns. Starting from 101 rows, one is deleted and the following insert restores
     * 101, so the table stays at 101 rows under repeated inserts.
     */
    private void deleteListMax(){
        List<HistoryStand> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase()
                .rawQuery( "select * from "+ HISTORY_NAME, null);
        String phepToan;
        HistoryStand history;
        while (cursor.moveToNext()){
            phepToan = getStringInCursor(cursor, PHEP_TOAN);
            history = new HistoryStand(
                    getIntInCursor(cursor, _id),
                    phepToan,
                    getStringInCursor(cursor, KET_QUA),
                    getStringInCursor(cursor, TIME));
            list.add(history);
        }
        cursor.close();
        if (list.size() > 100){
            delete(list.get(0).id() + "");
        }
    }
    public void resetText(){
        // Removes every stored text for all codes; getText and getTexts find nothing until
        // insertTexts runs again.
        getWritableDatabase()
                .execSQL("delete from " + TABLE_TEXT);
    }
    public void deleteNotes(List<Integer> list){
        SQLiteDatabase db = getWritableDatabase();
        // Runs one delete statement per id, outside any transaction.
        for (Integer ID : list)
            db.delete(TABLE_NOTE, _id + " = ? ", new String[]{ID + ""});
    }

    //endregion

    private String getStringInCursor(Cursor cursor, String nameColumn){
        // Returns "" when the column is not part of the result set.
        String value = "";
        int viTri = cursor.getColumnIndex(nameColumn);
        if (viTri > -1){
            value = cursor.getString(viTri);
        }
        return value;
    }
    private int getIntInCursor(Cursor cursor, String nameColumn){
        // Returns 0 when the column is absent.
        int value = 0;
        int viTri = cursor.getColumnIndex(nameColumn);
        if (viTri > -1){
            value = cursor.getInt(viTri);
        }
        return value;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database gets all three tables at once; onUpgrade is not called for it.
        db.execSQL(CREAT_HISTORY_TABLE);
        db.execSQL(CREATE_TABLE_NOTE);
        db.execSQL(CREATE_TABLE_TEXT);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion){
            // Each branch creates the tables missing at that version, and failures such as an
            // already existing table are swallowed.
            if (oldVersion == 2){
                try {
                    db.execSQL(CREATE_TABLE_TEXT);}catch (Exception e){}
            }
            if (oldVersion == 1){
                try {
                    // If creating table_note fails, the table_text statement in the same try is
                    // skipped too.
                    db.execSQL(CREATE_TABLE_NOTE);
                    db.execSQL(CREATE_TABLE_TEXT);
                }catch (Exception e){}
            }
        }
    }
    public void insertTexts(List<Text> list){
        SQLiteDatabase db = getWritableDatabase();
        // All rows go in one transaction: setTransactionSuccessful is reached only when the loop
        // finishes. endTransaction then commits, or it rolls back every row if an insert threw.
        db.beginTransaction();
        try {
            for (Text text : list){
                ContentValues contentValues = new ContentValues();
                contentValues.put(NAME, text.getName());
                contentValues.put(CONTENT, text.getContent());
                contentValues.put(CODE, text.getCode());
                // A repeated name and code pair is added as a new row instead of replacing the old
                // one.
                db.insert(TABLE_TEXT, null, contentValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Returns the content of the first row matching name and code, else the first matching row
     * under code 60, else null.
     */
    public String getText(String name, int code) {
        SQLiteDatabase db = getReadableDatabase();

        String selectQuery = "SELECT " + CONTENT + " FROM " + TABLE_TEXT + " WHERE " + NAME + " = ? AND " + CODE + " = ?";
        String content = null;
        Cursor cursor = db.rawQuery(selectQuery, new String[]{name, String.valueOf(code)});

        if (cursor != null && cursor.moveToFirst()) {
            content = getStringInCursor(cursor, CONTENT);
            cursor.close();
        } else {
            if (cursor != null)
                cursor.close();
            // Fall back to the texts stored under code 60
            selectQuery = "SELECT " + CONTENT + " FROM " + TABLE_TEXT + " WHERE " + NAME + " = ? AND " + CODE + " = ?";
            cursor = db.rawQuery(selectQuery, new String[]{name, 60 + ""});
            if (cursor != null && cursor.moveToFirst()) {
                content = getStringInCursor(cursor, CONTENT);
            }
        }
        if (cursor != null)
            cursor.close();
        return content;
    }
    public HashMap<String, String> getTexts(String[] listNames, int code) {
        HashMap<String, String> contentMap = new HashMap<>();
        SQLiteDatabase db = getReadableDatabase();
        // new String(char[n]) holds n NUL characters, each of which becomes "?, ", and the
        // trailing ", " is cut. For 3 names, "?, ?, ?, " becomes "?, ?, ?".
        String placeholders = new String(new char[listNames.length]).replace("\0", "?, ").replaceAll(", $", ""); // Create placeholders for SQL query
        String selectQuery = "SELECT " + NAME + ", " + CONTENT + " FROM " + TABLE_TEXT + " WHERE " + NAME + " IN (" + placeholders + ") AND " + CODE + " = ?";
        String[] selectionArgs = new String[listNames.length + 1];
        System.arraycopy(listNames, 0, selectionArgs, 0, listNames.length);
        // The code is bound last, to match its placeholder after the IN list.
        selectionArgs[selectionArgs.length - 1] = String.valueOf(code);

        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(NAME));
                String content = cursor.getString(cursor.getColumnIndexOrThrow(CONTENT));
                // A name that appears in several rows keeps the content of the last row read.
                contentMap.put(name, content);
            }
            cursor.close();
        }

        // The fallback to code 60 runs only when no name matched at all; if some names matched,
        // the missing ones stay absent from the map.
        if (contentMap.size() < 1){
            selectQuery = "SELECT " + NAME + ", " + CONTENT + " FROM " + TABLE_TEXT + " WHERE " + NAME + " IN (" + placeholders + ") AND " + CODE + " = ?";
            String[] selectionArgs1 = new String[listNames.length + 1];
            System.arraycopy(listNames, 0, selectionArgs1, 0, listNames.length);
            selectionArgs1[selectionArgs1.length - 1] = "" + 60;
            cursor = db.rawQuery(selectQuery, selectionArgs1);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(NAME));
                    String content = cursor.getString(cursor.getColumnIndexOrThrow(CONTENT));
                    contentMap.put(name, content);
                }
                cursor.close();
            }
        }


        // Returns an empty map when nothing matched under either code.
        return contentMap;
    }
}
