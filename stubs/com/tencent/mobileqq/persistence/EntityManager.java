/*
 * Stand-in for the host app's entity manager (com.tencent.mobileqq.persistence.EntityManager): writes,
 * finds, queries, updates and removes entities in their tables (see TableBuilder) on Android's
 * SQLite. Entities are found by their key columns (see uniqueConstraints, unique). Also the
 * obfuscated forms the plug-in calls: a() isOpen, a(Class,String) find, a(Class) remove all rows,
 * a(String,ContentValues,String,String[]) update, a(boolean,String,...) queryCursor,
 * b(Entity) persistOrReplace, b(String) execSQL.
 */
package com.tencent.mobileqq.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EntityManager {
    private final SQLiteOpenHelper helper;
    private final EntityTransaction transaction = new EntityTransaction(this);
    private boolean closed;

    public EntityManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    SQLiteDatabase db() {
        return this.helper.getWritableDatabase();
    }

    public boolean isOpen() {
        return !this.closed && db().isOpen();
    }

    public boolean a() {
        return isOpen();
    }

    /** Closes this manager; the database stays open for the factory's other managers. */
    public void close() {
        this.closed = true;
    }

    public EntityTransaction getTransaction() {
        return this.transaction;
    }

    public void persist(Entity entity) {
        entity.prewrite();
        written(entity, db().insert(entity.getClass().getSimpleName(), null, toValues(entity)));
    }

    public void persistOrReplace(Entity entity) {
        entity.prewrite();
        written(entity, db().replace(entity.getClass().getSimpleName(), null, toValues(entity)));
    }

    public boolean b(Entity entity) {
        persistOrReplace(entity);
        return entity.getStatus() == 1001;
    }

    private static void written(Entity entity, long id) {
        if (id != -1) {
            entity._id = id;
            entity.setStatus(1001);
        }
    }

    public boolean updateEntity(Entity entity) {
        entity.prewrite();
        String[] args = keyArgs(entity);
        boolean updated = db().update(entity.getClass().getSimpleName(), toValues(entity), keySelection(entity), args) > 0;
        if (updated) {
            entity.setStatus(1001);
        }
        return updated;
    }

    public boolean remove(Entity entity) {
        String[] args = keyArgs(entity);
        boolean removed = db().delete(entity.getClass().getSimpleName(), keySelection(entity), args) > 0;
        if (removed) {
            entity.setStatus(1003);
        }
        return removed;
    }

    /** Removes every row of a table. */
    public boolean drop(String table) {
        db().delete(table, null, null);
        return true;
    }

    public boolean a(Class<? extends Entity> clazz) {
        return drop(clazz.getSimpleName());
    }

    public boolean execSQL(String sql, String[] args) {
        if (args == null) {
            db().execSQL(sql);
        } else {
            db().execSQL(sql, args);
        }
        return true;
    }

    public boolean b(String sql) {
        return execSQL(sql, null);
    }

    public boolean update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db().update(table, values, whereClause, whereArgs) > 0;
    }

    public boolean a(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return update(table, values, whereClause, whereArgs);
    }

    /** Finds the entity whose key columns hold the given values (one value for a one-column key). */
    public <T extends Entity> T find(Class<T> clazz, String key) {
        return find(clazz, new String[] { key });
    }

    public <T extends Entity> T a(Class<T> clazz, String key) {
        return find(clazz, key);
    }

    public <T extends Entity> T find(Class<T> clazz, String[] keys) {
        StringBuilder selection = new StringBuilder();
        for (String column : TableBuilder.keyColumns(clazz)) {
            selection.append(selection.length() > 0 ? " and " : "").append(column).append("=?");
        }
        List<T> list = query(clazz, false, selection.toString(), keys, null, null, null, "1");
        return list == null ? null : list.get(0);
    }

    /** The entities of a class whose rows match; null when none does. */
    public <T extends Entity> List<T> query(Class<T> clazz, boolean distinct, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return query(clazz, clazz.getSimpleName(), distinct, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public <T extends Entity> List<T> query(Class<T> clazz, String table, boolean distinct, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        Cursor cursor = queryCursor(distinct, table, null, selection, selectionArgs, groupBy, having, orderBy, limit);
        try {
            List<T> list = new ArrayList<T>();
            while (cursor.moveToNext()) {
                list.add(fromCursor(clazz, cursor));
            }
            return list.isEmpty() ? null : list;
        } finally {
            cursor.close();
        }
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return queryCursor(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor a(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return queryCursor(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor queryCursor(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return db().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /** The row id when the entity came from its table (or has no key), else its key columns' values. */
    private static String[] keyArgs(Entity entity) {
        String[] columns = TableBuilder.keyColumns(entity.getClass());
        if (entity._id != -1 || columns.length == 0) {
            return new String[] { String.valueOf(entity._id) };
        }
        try {
            String[] args = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {
                Object value = field(entity.getClass(), columns[i]).get(entity);
                args[i] = value == null ? null : (value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
            }
            return args;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String keySelection(Entity entity) {
        String[] columns = TableBuilder.keyColumns(entity.getClass());
        if (entity._id != -1 || columns.length == 0) {
            return "_id=?";
        }
        StringBuilder selection = new StringBuilder();
        for (String column : columns) {
            selection.append(selection.length() > 0 ? " and " : "").append(column).append("=?");
        }
        return selection.toString();
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : TableBuilder.getColumnFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no column " + name);
    }

    private static ContentValues toValues(Entity entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : TableBuilder.getColumnFields(entity.getClass())) {
                String name = field.getName();
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    values.put(name, ((Number) value).intValue());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T extends Entity> T fromCursor(Class<T> clazz, Cursor cursor) {
        try {
            T entity = clazz.getDeclaredConstructor().newInstance();
            for (Field field : TableBuilder.getColumnFields(clazz)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (type == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                } else if (type == boolean.class) {
                    field.setBoolean(entity, cursor.getInt(index) != 0);
                } else if (type == long.class) {
                    field.setLong(entity, cursor.getLong(index));
                } else if (type == int.class) {
                    field.setInt(entity, cursor.getInt(index));
                } else if (type == short.class) {
                    field.setShort(entity, cursor.getShort(index));
                } else if (type == byte.class) {
                    field.setByte(entity, (byte) cursor.getInt(index));
                } else if (type == float.class) {
                    field.setFloat(entity, cursor.getFloat(index));
                } else if (type == double.class) {
                    field.setDouble(entity, cursor.getDouble(index));
                }
            }
            int idIndex = cursor.getColumnIndex("_id");
            if (idIndex >= 0) {
                entity._id = cursor.getLong(idIndex);
            }
            entity.setStatus(1001);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
