/* Stand-in for LitePal (org.litepal, not served): one SQLite table per model class, a column per field. */
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * One untyped table per model class is created in a fixed litepal.db file on each open, unlike
 * LitePal, which takes its database name from litepal.xml.
 */
public class LitePal {

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = findAll(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePalApplication.getContext().openOrCreateDatabase("litepal.db", 0, null);
        StringBuilder sql = new StringBuilder("create table if not exists " + modelClass.getSimpleName()
                + " (id integer primary key autoincrement");
        for (Field field : fields(modelClass)) sql.append(", ").append(field.getName());
        db.execSQL(sql.append(")").toString());
        return db;
    }

    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = open(modelClass);
        Cursor cursor = db.rawQuery("select * from " + modelClass.getSimpleName() + " order by id", null);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : fields(modelClass)) {
                    int i = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(i)) continue;
                    // Only String and boolean get their own read; every other field is read as
                    // int, so long or double values lose range or fractions.
                    if (field.getType() == String.class) field.set(model, cursor.getString(i));
                    else if (field.getType() == boolean.class) field.set(model, cursor.getInt(i) != 0);
                    else field.set(model, cursor.getInt(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
            db.close();
        }
        return list;
    }
}
