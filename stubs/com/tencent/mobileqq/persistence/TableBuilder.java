/*
 * Stand-in for the host app's table builder (com.tencent.mobileqq.persistence.TableBuilder): maps an
 * entity class to its table by reflection. The table is named after the class; each non-static,
 * non-transient field of the class and its superclasses up to Entity, unless marked notColumn, is a
 * column after the row id "_id".
 */
package com.tencent.mobileqq.persistence;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableBuilder {
    public static final Map<Class<?>, String> typeMap = new HashMap<Class<?>, String>();

    static {
        typeMap.put(byte.class, "INTEGER");
        typeMap.put(short.class, "INTEGER");
        typeMap.put(int.class, "INTEGER");
        typeMap.put(long.class, "INTEGER");
        typeMap.put(boolean.class, "INTEGER");
        typeMap.put(float.class, "REAL");
        typeMap.put(double.class, "REAL");
        typeMap.put(String.class, "TEXT");
        typeMap.put(byte[].class, "BLOB");
    }

    public static String createTableSql(Entity entity) {
        Class<?> clazz = entity.getClass();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(clazz.getSimpleName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : getColumnFields(clazz)) {
            sql.append(",").append(field.getName()).append(" ").append(typeMap.get(field.getType()));
            if (field.isAnnotationPresent(unique.class)) {
                sql.append(" UNIQUE");
            }
            if (field.isAnnotationPresent(defaultzero.class)) {
                sql.append(" DEFAULT 0");
            } else if (field.isAnnotationPresent(defaultValue.class)) {
                sql.append(" DEFAULT ").append(field.getAnnotation(defaultValue.class).value());
            }
        }
        uniqueConstraints constraints = clazz.getAnnotation(uniqueConstraints.class);
        if (constraints != null) {
            sql.append(",UNIQUE(").append(join(constraints.columnNames())).append(") ON CONFLICT ")
                    .append(constraints.clause().name());
        }
        return sql.append(")").toString();
    }

    public static List<Field> getColumnFields(Class<?> clazz) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (Class<?> c = clazz; c != null && c != Entity.class && c != Object.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(notColumn.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static String addColumnSql(String table, String column, String type, boolean defaultExist, int defaultValue) {
        String sql = "ALTER TABLE " + table + " ADD " + column + " " + type;
        return defaultExist ? sql + " DEFAULT " + defaultValue : sql;
    }

    /** The key columns of an entity's table: its unique constraint's columns, else its unique fields. */
    static String[] keyColumns(Class<?> clazz) {
        uniqueConstraints constraints = clazz.getAnnotation(uniqueConstraints.class);
        if (constraints != null) {
            String[] names = join(constraints.columnNames()).split(",");
            for (int i = 0; i < names.length; i++) {
                names[i] = names[i].trim();
            }
            return names;
        }
        List<String> names = new ArrayList<String>();
        for (Field field : getColumnFields(clazz)) {
            if (field.isAnnotationPresent(unique.class)) {
                names.add(field.getName());
            }
        }
        return names.toArray(new String[0]);
    }

    private static String join(String[] names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(name);
        }
        return sb.toString();
    }
}
