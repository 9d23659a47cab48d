/*
 * Keeps one SQLite handle to the city database in a static field. The Context constructor opens
 * it, creating and filling the table on first use; the no-arg constructor only reuses that shared
 * handle. getObscureData runs a two-way substring match on names and maps each row to a CityInfo.
 * So a DBHelper(Context) has to be built before any query, and each later one replaces the shared
 * handle.
 */
package com.ralrorix.weather.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrorix.weather.bean.CityInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The city database, filled on first use from assets/city.txt ("code,name,province" lines). */
public class DBHelper {

    /**
     * Shared by every instance and assigned only in the Context constructor.
     */
    private static SQLiteDatabase database;

    public DBHelper(final Context context) {
        // getWritableDatabase calls onCreate only while city.db does not exist. With the version
        // fixed at 1, onUpgrade is not reached and the table keeps its first contents.
        database = new SQLiteOpenHelper(context, "city.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table city (code text, name text, province text)");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("city.txt"), "UTF-8"))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        // Each line is split on commas and the parts are bound in order to code,
                        // name and province, so "x,y,z" becomes one row with code x, name y and
                        // province z.
                        db.execSQL("insert into city values (?, ?, ?)", line.split(","));
                    }
                } catch (IOException e) {
                    // onCreate cannot throw checked exceptions, so the IOException is wrapped.
                    // Because onCreate runs inside the helper's transaction, the throw leaves the
                    // version unset and the next open tries again.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * Uses the handle left by the most recent DBHelper(Context).
     */
    public DBHelper() {
    }

    /** Cities whose name holds the text or is held in it: "北京市" and "北" both find 北京. */
    public List<CityInfo> getObscureData(String name) {
        List<CityInfo> list = new ArrayList<>();
        // The row matches if its name contains the text or the text contains its name. "北京市" finds
        // 北京 by the second test, and "北" finds it by the first. "%" and "_" in the text act as
        // LIKE wildcards, and with no ORDER BY, rows come in SQLite's order.
        Cursor cursor = database.rawQuery("select code, name, province from city where name like '%' || ? || '%' or ? like '%' || name || '%'",
                new String[]{name, name});
        while (cursor.moveToNext()) {
            list.add(new CityInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}
