/*
 * Keeps the game's data in one SQLite database of three tables and offers an insert, an update and
 * a one-row read for each table. The caller picks the _id for every row. The db field is null
 * until open() sets it, so open must be called before any other method. The quis, label and
 * setting builders make the ContentValues that both insert and update use. baris and ubah then
 * apply the values to the single row whose _id matches. Reads through baris hand their cursor to
 * the caller to close, while getAllNilai and nilaiSetting copy the values out and close their own
 * cursor.
 */
package com.obralor.benaratausalah;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Penyimpanan game: tabel user (id, nama), quis (id, soal, nilai, buka) dan setting (id, label,
 * nilai). Setiap get... mengembalikan Cursor yang sudah berada di barisnya.
 */
public class DBAdapter {

    private static final String DATABASE_NAME = "benaratausalah.db";
    /**
     * SQLiteOpenHelper runs onCreate only when no file with this name exists yet; onUpgrade runs
     * only when this number rises above the stored version.
     */
    private static final int DATABASE_VERSION = 1;

    private final DatabaseHelper dbHelper;
    /**
     * Every query method dereferences this field, so each must come after open().
     */
    private SQLiteDatabase db;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once, when the file is first created, and leaves all three tables empty; rows are
         * added later by callers, each with an explicit id.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY, nama TEXT)");
            // Readers fetch columns by index in this order: _id is 0, soal 1, nilai 2 and buka 3;
            // setting uses _id 0, label 1 and nilai 2.
            db.execSQL("CREATE TABLE quis (_id INTEGER PRIMARY KEY, soal TEXT, nilai INTEGER, buka INTEGER)");
            db.execSQL("CREATE TABLE setting (_id INTEGER PRIMARY KEY, label TEXT, nilai INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DBAdapter(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public DBAdapter open() {
        // On first use this creates the file and runs onCreate. Returning this lets a caller chain
        // new DBAdapter(context).open().
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closing the helper also closes db; calling open() again fetches a new handle.
        dbHelper.close();
    }

    /**
     * Builds a full quis row, _id included; an update also writes _id, but to the same value it
     * was matched on, so the key does not change.
     */
    private ContentValues quis(long id, String soal, int nilai, int buka) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("soal", soal);
        values.put("nilai", nilai);
        values.put("buka", buka);
        return values;
    }

    /**
     * Two-column row whose text column the caller names: user rows use nama, and setting rows use
     * label.
     */
    private ContentValues label(long id, String kolom, String teks) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put(kolom, teks);
        return values;
    }

    private ContentValues setting(long id, String label, int nilai) {
        ContentValues values = label(id, "label", label);
        values.put("nilai", nilai);
        return values;
    }

    /**
     * The id is bound as a parameter rather than spliced into the SQL. If no row matches, the
     * cursor is empty and any getX call on it throws.
     */
    private Cursor baris(String tabel, long id) {
        Cursor cursor = db.query(tabel, null, "_id=?", new String[] {String.valueOf(id)}, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    private boolean ubah(String tabel, long id, ContentValues values) {
        // update returns the number of rows changed, which is 0 or 1 because _id is the primary
        // key, so true means the row existed.
        return db.update(tabel, values, "_id=?", new String[] {String.valueOf(id)}) > 0;
    }

    public long insertUser(long id, String nama) {
        // insert returns the new rowid, which equals _id for an INTEGER PRIMARY KEY, or -1 when
        // the insert fails, for example on a duplicate id.
        return db.insert("user", null, label(id, "nama", nama));
    }

    public boolean updateUser(long id, String nama) {
        return ubah("user", id, label(id, "nama", nama));
    }

    public Cursor getUser(long id) {
        return baris("user", id);
    }

    public long insertQuis(long id, String soal, int nilai, int buka) {
        return db.insert("quis", null, quis(id, soal, nilai, buka));
    }

    public boolean updateQuis(long id, String soal, int nilai, int buka) {
        return ubah("quis", id, quis(id, soal, nilai, buka));
    }

    public Cursor getQuis(long id) {
        return baris("quis", id);
    }

    /** Setiap baris quis sebagai daftar (id, soal, nilai, buka); indeks 2 adalah Integer. */
    public ArrayList<ArrayList<Object>> getAllNilai() {
        ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
        // Sorted by _id, so when ids run from 1 to n without gaps, list index k holds the row with
        // _id k + 1.
        Cursor cursor = db.query("quis", null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            ArrayList<Object> row = new ArrayList<Object>();
            // Column indexes follow the CREATE TABLE order; buka also comes out as an Integer, at
            // index 3.
            row.add(cursor.getLong(0));
            row.add(cursor.getString(1));
            row.add(cursor.getInt(2));
            row.add(cursor.getInt(3));
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    public long insertSetting(long id, String label, int nilai) {
        return db.insert("setting", null, setting(id, label, nilai));
    }

    public boolean updateSetting(long id, String label, int nilai) {
        return ubah("setting", id, setting(id, label, nilai));
    }

    public Cursor getSetting(long id) {
        return baris("setting", id);
    }

    /** Kolom nilai baris setting id; cursornya langsung ditutup. */
    public int nilaiSetting(long id) {
        Cursor cursor = getSetting(id);
        // Index 2 is the setting's nilai; if the id has no row, this throws before close is
        // reached.
        int nilai = cursor.getInt(2);
        cursor.close();
        return nilai;
    }

    /** Mengosongkan ketiga tabel. */
    public void reset() {
        // A delete with a null where clause removes every row but keeps the tables, so the same
        // ids can be inserted again afterwards.
        db.delete("user", null, null);
        db.delete("quis", null, null);
        db.delete("setting", null, null);
    }
}
