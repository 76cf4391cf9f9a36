/*
 * Stores calculation history rows and named image blobs in a SQLite database through one shared
 * SQLiteOpenHelper. newInstance must run once with a Context before getInstances, which throws
 * otherwise. History reads map each row to History_Model through the cursor helpers, which fall
 * back to defaults when a column is absent, and each insert first trims the table through
 * deleteListMax. A note has no column of its own: it is appended to the time text after a
 * separator. onUpgrade adds missing history columns and the image table to an existing database.
 */
package com.calnera.calcpro.csdl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.model.DbImage;
import com.calnera.calcpro.model.History_Model;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;

import java.util.ArrayList;
import java.util.List;

public class HistoryDB extends SQLiteOpenHelper {
    static private HistoryDB dbHelper;
    static private final String DATA_BASE_NAME = "history.db";
    static private final String CREAT_HISTORY_TABLE = "CREATE TABLE history (" +
            "id INTEGER PRIMARY KEY," +
            "pheptoan TEXT," +"rutgon TEXT," +
            "ketqua TEXT," + "time TEXT)";
    static private final String CREATE_TABLE_IMAGE = "CREATE TABLE table_image(id INTEGER PRIMARY KEY,image_name TEXT,image_data BLOB);";
    static private final String TABLE_IMAGE = "table_image";
    static private final String HISTORY_NAME = "history";
    static private final String PHEP_TOAN = "pheptoan";
    static private final String RUT_GON = "rutgon";
    static private final String KET_QUA = "ketqua";
    static private final String TIME = "time";
    static private final String _id = "id";
    static private final String KEY_NAME_IMAGE = "image_name";
    static private final String KEY_IMAGE = "image_data";
    public static HistoryDB getInstances(){
        // Throws instead of creating, because building the helper needs a Context that only
        // newInstance receives.
        if (dbHelper == null)
            throw new RuntimeException("dbHelper is null");
        return dbHelper;
    }
    public static void newInstance(Context context){
        // Later calls are ignored, so the first Context passed stays in use.
        if (dbHelper == null){
            dbHelper = new HistoryDB(context);
        }
    }

    private HistoryDB(Context context) {
        // Schema version handed to SQLiteOpenHelper, which compares it with the version stored in
        // the file to choose between onCreate and onUpgrade.
        super(context, DATA_BASE_NAME, null, 1);
    }
    //region getdata
    public List<History_Model> getListHistory(){
        List<History_Model> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase()
                .rawQuery( "select * from "+ HISTORY_NAME, null);
        String phepToan;
        History_Model history;
        while (cursor.moveToNext()){
            phepToan = getStringInCursor(cursor, PHEP_TOAN);
            history = new History_Model(
                    getIntInCursor(cursor, _id),
                    phepToan,
                    getStringInCursor(cursor, KET_QUA),
                    getStringInCursor(cursor, RUT_GON),
                    getStringInCursor(cursor, TIME));
            // Adding at index 0 reverses the cursor's row order, so the row read last comes first.
            list.add(0, history);
        }
        cursor.close();
        return list;
    }
    public History_Model getHistoryById(int id){
        History_Model history = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM history WHERE id = ?",
                                    new String[]{String.valueOf(id)});
        // Only the first matching row is used; null is returned when no row has this id.
        if (cursor.moveToFirst()) {
            String phepToan = getStringInCursor(cursor, PHEP_TOAN);

            history = new History_Model(
                    getIntInCursor(cursor, _id),
                    phepToan,
                    getStringInCursor(cursor, KET_QUA),
                    getStringInCursor(cursor, RUT_GON),
                    getStringInCursor(cursor, TIME));
        }
        cursor.close();
        return history;
    }
    //endregion
    //region CRUD
    public void insertHistory(History_Model history){
        String ketQua = history.ketQua();
        String time = history.time();
        // A non-empty note is packed into the time column: time "12:00" with note "tax" is stored
        // as "12:00⨘tax".
        if (!UtilsNew.isEmpty(history.getNote()))
            time = time + "⨘" + history.getNote();

        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PHEP_TOAN, history.phepToan());
        contentValues.put(KET_QUA, ketQua);
        contentValues.put(RUT_GON, history.rutGon());
        contentValues.put(TIME, time);

        // Trims before inserting, so the count check sees the table without the new row; see
        // deleteListMax.
        deleteListMax();

        db.insert(HISTORY_NAME, null, contentValues);
    }

    public void updateHistory(History_Model history){
        String ketQua = history.ketQua();
        String time = history.time();
        if (!UtilsNew.isEmpty(history.getNote()))
            time = time + "⨘" + history.getNote();
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PHEP_TOAN, history.phepToan());
        contentValues.put(KET_QUA, ketQua);
        contentValues.put(RUT_GON, history.rutGon());
        contentValues.put(TIME, time);
        db.update(HISTORY_NAME, contentValues, _id + " = ? ",
                new String[]{history.id() + ""});
        // Closing the helper's connection is allowed here, because the next getReadableDatabase or
        // getWritableDatabase call opens it again.
        db.close();
    }
    public void delete(String id){
        getWritableDatabase()
                .delete(HISTORY_NAME, _id +" = ? ", new String[]{id});
    }
    public void delete(List<Integer> list){
        SQLiteDatabase db = getWritableDatabase();
        // Each id is deleted in its own statement with no transaction, so a failure partway leaves
        // the earlier deletes in place.
        for (Integer i : list)
            db.delete(HISTORY_NAME, _id +" = ? ", new String[]{i + ""});
    }
    public void delesteAll(){
        // Clears only the history table; stored images are kept.
        getWritableDatabase().execSQL("delete from " + HISTORY_NAME);
    }
    /**
     * Loads every history row only to count them, and deletes at most one row per call: the first
     * row the query returns. With 101 rows before an insert, one is removed and the insert brings
     * the count back to 101, so repeated inserts hold the table at 101 rows.
     */
    private void deleteListMax(){
        List<History_Model> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery( "select * from "+ HISTORY_NAME, null);
        String phepToan;
        History_Model history;
        while (cursor.moveToNext()){
            phepToan = getStringInCursor(cursor, PHEP_TOAN);
            history = new History_Model(
                    getIntInCursor(cursor, _id),
                    phepToan,
                    getStringInCursor(cursor, KET_QUA),
                    getStringInCursor(cursor, RUT_GON),
                    getStringInCursor(cursor, TIME));
            list.add(history);
        }
        cursor.close();
        if (list.size() > 100){
            delete(list.get(0).id() + "");
        }
    }

    //endregion
    //region get in cursor
    private String getStringInCursor(Cursor cursor, String nameColumn){
        // Returns "" when the column is not in the result set; otherwise it returns the cursor's
        // value.
        String value = "";
        int viTri = cursor.getColumnIndex(nameColumn);
        if (viTri > -1){
            value = cursor.getString(viTri);
        }
        return value;
    }
    private int getIntInCursor(Cursor cursor, String nameColumn){
        // Returns 0 when the column is absent, so a missing id reads as 0.
        int value = 0;
        int viTri = cursor.getColumnIndex(nameColumn);
        if (viTri > -1){
            value = cursor.getInt(viTri);
        }
        return value;
    }
    private byte[] getBlobInCursor(Cursor cursor, String nameColumn){
        // An absent column yields an empty array rather than null.
        byte[] value = new byte[0];
        int viTri = cursor.getColumnIndex(nameColumn);
        if (viTri > -1){
            value = cursor.getBlob(viTri);
        }
        return value;
    }
    //endregion
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database gets both tables here; onUpgrade is not called for it.
        db.execSQL(CREAT_HISTORY_TABLE);
        db.execSQL(CREATE_TABLE_IMAGE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion){
            // The query is used only for its column names, to find which columns the existing
            // history table lacks.
            Cursor cursor = db.rawQuery( "select * from " + HISTORY_NAME, null);
            int colIdexTime = cursor.getColumnIndex(TIME);
            if (colIdexTime == -1)
                db.execSQL("ALTER TABLE " + HISTORY_NAME + " ADD COLUMN time  TEXT DEFAULT '0'");
            int colIdexRG = cursor.getColumnIndex(RUT_GON);
            if (colIdexRG == -1)
                db.execSQL("ALTER TABLE " + HISTORY_NAME + " ADD COLUMN rutgon  TEXT DEFAULT '0'");
            cursor.close();

            try {
                // Fails when table_image already exists; the exception is caught, so the upgrade
                // finishes either way and only the report message differs.
                db.execSQL(CREATE_TABLE_IMAGE);
                SendReport.getInstance().postData(new ReportModel("042", "Done update"));
            }catch (Exception e){
                SendReport.getInstance().postData(new ReportModel("042", "Error update"));
            }
        }
    }
    //region image
    public void insertImage(DbImage image){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_NAME_IMAGE, image.getName());
        contentValues.put(KEY_IMAGE, image.getImage());
        // Names are not unique, so inserting an existing name adds a second row.
        db.insert(TABLE_IMAGE, null, contentValues);
    }

    public DbImage getImage(String nameImage) {
        // Thực hiện truy vấn và lấy Cursor chứa kết quả
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_IMAGE, null, KEY_NAME_IMAGE +" = ?", new String[]{nameImage}, null, null, null);
        DbImage dbImage = null;
        // When several rows share the name, only the first returned is used; null is returned when
        // none matches.
        if (cursor.moveToFirst()) {
            int id = getIntInCursor(cursor, _id);
            byte[] imageData = getBlobInCursor(cursor, KEY_IMAGE);
            dbImage = new DbImage(id, nameImage, imageData);
        }
        // Đóng Cursor sau khi sử dụng xong
        cursor.close();
        return dbImage;
    }
    //endregion
}
