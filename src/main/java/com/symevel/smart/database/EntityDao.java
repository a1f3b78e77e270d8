package com.symevel.smart.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Shared part of the DAOs: each table has a Long "_id" key first, and its other columns follow the
 * ordinals of the DAO's Properties.
 */
public abstract class EntityDao<T> extends AbstractDao<T, Long> {

    EntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table of a DAO from its properties: strings are TEXT, doubles REAL, other types
     * INTEGER; primitive types are NOT NULL.
     */
    static void createTable(Database db, DaoConfig config, boolean ifNotExists) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(config.tablename).append("\" (");
        for (Property property : config.properties) {
            sql.append(property.ordinal == 0 ? "" : ",").append('"').append(property.columnName).append("\" ");
            if (property.primaryKey) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                Class<?> type = property.type;
                sql.append(type == String.class ? "TEXT" : type == double.class || type == Double.class ? "REAL" : "INTEGER")
                        .append(type.isPrimitive() ? " NOT NULL" : "");
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    static String getString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static Long getLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    protected abstract T newEntity();

    /** The column values of an entity, in the order of the Properties, the key first. */
    protected abstract Object[] getValues(T entity);

    protected abstract void setKey(T entity, Long key);

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    /** Null values are left unbound, which stores NULL. */
    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        stmt.clearBindings();
        Object[] values = getValues(entity);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Double) {
                stmt.bindDouble(i + 1, (Double) value);
            } else if (value != null) {
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        setKey(entity, rowId);
        return rowId;
    }

    @Override
    protected boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
