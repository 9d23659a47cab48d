/* Stand-in for LitePal (org.litepal, not served): save() inserts the fields as a row. */
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.List;

/**
 * save() always inserts and returns void, unlike LitePal, whose save() returns boolean and updates
 * saved rows.
 */
public class LitePalSupport {

    public void save() {
        List<Field> fields = LitePal.fields(getClass());
        StringBuilder columns = new StringBuilder("id");
        StringBuilder marks = new StringBuilder("null");
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < values.length; i++) {
                columns.append(", ").append(fields.get(i).getName());
                marks.append(", ?");
                values[i] = fields.get(i).get(this);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = LitePal.open(getClass());
        db.execSQL("insert into " + getClass().getSimpleName() + " (" + columns + ") values (" + marks + ")", values);
        db.close();
    }
}
