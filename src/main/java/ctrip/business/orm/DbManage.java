/*
 * Keeps one SQLiteOpenHelper per DBType, made lazily by getInstance and dropped by closeDatabase.
 * Each statement call goes through bind, which loads the named text, turns each :name outside
 * quotes into ? and collects the values in the same order. executeSql and execute run the result,
 * and queryList runs it as a query and maps each row. doTransaction hands a writable database to a
 * DbTransaction, which can pass it to executeSql so that several statements share one transaction.
 */
package ctrip.business.orm;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ctrip.business.controller.BusinessController;
import ctrip.business.enumclass.IEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's two local databases. Statements are string resources named as the callers name them
 * (res/values/sql.xml); their {@code :name} parameters are bound from a map or from a model's
 * fields. Each database's schema is the raw resource {@code schema_<dbname>} (res/raw).
 */
public class DbManage {
    /**
     * A constant's name gives both its file, name + ".db", and its schema resource, schema_ plus
     * the lowercased name; for ctripUserInfo these are ctripUserInfo.db and schema_ctripuserinfo.
     */
    public enum DBType {
        ctripBusiness, ctripUserInfo
    }

    /**
     * Matches either a quoted literal, whose group 1 is null, or :name with the name in group 1.
     * Because a literal is matched whole, text such as ':x' inside quotes is never taken as a
     * parameter.
     */
    private static final Pattern PARAM = Pattern.compile("'[^']*'|:(\\w+)");
    private static final EnumMap<DBType, DbManage> instances = new EnumMap<DBType, DbManage>(DBType.class);

    private final SQLiteOpenHelper helper;

    private DbManage(final DBType type) {
        final Context context = BusinessController.getApplication();
        // The version is fixed at 1, so onCreate builds the schema only when the file does not
        // exist yet.
        helper = new SQLiteOpenHelper(context, type.name() + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The schema is split on every ';', so no statement in it may hold a ';' of its
                // own, for example in a string literal or a trigger body.
                for (String statement : readSchema(context, "schema_" + type.name().toLowerCase()).split(";")) {
                    if (statement.trim().length() > 0) {
                        db.execSQL(statement);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DbManage getInstance(DBType type) {
        DbManage instance = instances.get(type);
        if (instance == null) {
            instance = new DbManage(type);
            instances.put(type, instance);
        }
        return instance;
    }

    /**
     * Afterwards getInstance builds new helpers, which reopen the files on first use.
     */
    public static synchronized void closeDatabase() {
        for (DbManage instance : instances.values()) {
            instance.helper.close();
        }
        instances.clear();
    }

    /** Runs the work in one transaction; any failure rolls it all back. */
    public void doTransaction(DbTransaction transaction) throws SqliteException {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only when execute returns normally.
            // endTransaction in finally then commits, or rolls everything back when it was not
            // reached.
            transaction.execute(db);
            db.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new SqliteException(e.getMessage(), e);
        } finally {
            db.endTransaction();
        }
    }

    /** Runs the named statement (no result) on the given database, e.g. inside a transaction. */
    public void executeSql(SQLiteDatabase db, String sqlName, Object params) throws SqliteException {
        List<Object> args = new ArrayList<Object>();
        String sql = bind(sqlName, params, args);
        try {
            db.execSQL(sql, args.toArray());
        } catch (RuntimeException e) {
            throw new SqliteException(sqlName, e);
        }
    }

    public void execute(String sqlName, Object params) throws SqliteException {
        executeSql(helper.getWritableDatabase(), sqlName, params);
    }

    /** The rows of the named query, each as a HashMap (column to value) or as a model whose fields are named as the columns. */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> queryList(String sqlName, Class<T> rowClass, Object params) throws SqliteException {
        List<Object> args = new ArrayList<Object>();
        String sql = bind(sqlName, params, args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            // rawQuery takes only String arguments, so each value becomes text and null becomes
            // "". A Boolean true, already 1 from bind, is sent as "1", and a null parameter
            // compares with '' rather than NULL.
            selectionArgs[i] = args.get(i) == null ? "" : String.valueOf(args.get(i));
        }
        ArrayList<T> rows = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                // Map rows hold each column as a String, or null for SQL NULL, whatever the
                // column's type.
                if (Map.class.isAssignableFrom(rowClass)) {
                    HashMap<String, Object> row = new HashMap<String, Object>();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.put(cursor.getColumnName(i), cursor.isNull(i) ? null : cursor.getString(i));
                    }
                    rows.add((T) row);
                } else {
                    T row = rowClass.newInstance();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        setField(row, cursor.getColumnName(i), cursor, i);
                    }
                    rows.add(row);
                }
            }
        } catch (Exception e) {
            throw new SqliteException(sqlName, e);
        } finally {
            // cursor is still null here if rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    /** The named statement with each :name replaced by ? and its value appended to args. */
    @SuppressWarnings("unchecked")
    private String bind(String sqlName, Object params, List<Object> args) throws SqliteException {
        Context context = BusinessController.getApplication();
        Resources res = context.getResources();
        int id = res.getIdentifier(sqlName, "string", context.getPackageName());
        if (id == 0) {
            throw new SqliteException("no statement " + sqlName, null);
        }
        // A Map is used as it is, any other non-null object goes through ModelMapper.toMap, and
        // null gives no values, so every :name then binds null.
        Map<String, Object> values = params == null ? new HashMap<String, Object>()
                : params instanceof Map ? (Map<String, Object>) params : ModelMapper.toMap(params);
        Matcher m = PARAM.matcher(res.getString(id));
        StringBuffer sql = new StringBuffer();
        while (m.find()) {
            if (m.group(1) == null) {
                // quoteReplacement keeps a '$' or '\' in the literal from being read as a group
                // reference.
                m.appendReplacement(sql, Matcher.quoteReplacement(m.group()));
            } else {
                // A name missing from the values binds null, and a name used twice adds its value
                // twice. Example: "select * from t where id = :id and s = ':x'" with id 5 gives
                // "select * from t where id = ? and s = ':x'" and args [5].
                Object value = values.get(m.group(1));
                if (value instanceof IEnum) {
                    value = ((IEnum) value).getValue();
                } else if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }
                args.add(value);
                m.appendReplacement(sql, "?");
            }
        }
        m.appendTail(sql);
        return sql.toString();
    }

    private static void setField(Object row, String column, Cursor cursor, int i) throws IllegalAccessException {
        Field f = null;
        // Looks on the row's class, then on each superclass up to Object, so inherited fields
        // named as the column are filled too.
        for (Class<?> c = row.getClass(); f == null && c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                f = c.getDeclaredField(column);
            } catch (NoSuchFieldException e) {
                f = null;
            }
        }
        // A column with no field, or an SQL NULL, leaves the field at the value the constructor
        // gave it.
        if (f == null || cursor.isNull(i)) {
            return;
        }
        f.setAccessible(true);
        Class<?> t = f.getType();
        // Fields of other types, such as float or an enum, are left unset.
        if (t == int.class || t == Integer.class) {
            f.set(row, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(row, cursor.getLong(i));
        } else if (t == double.class || t == Double.class) {
            f.set(row, cursor.getDouble(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(row, cursor.getInt(i) != 0);
        } else if (t == String.class) {
            f.set(row, cursor.getString(i));
        }
    }

    private static String readSchema(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) {
            // With no schema resource, the database is created empty.
            return "";
        }
        InputStream in = context.getResources().openRawResource(id);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Wrapped unchecked because onCreate cannot throw IOException.
            throw new IllegalStateException(e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
