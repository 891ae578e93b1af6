/*
 * Exposes an Android CursorWindow through the Cursor interface so rows can be read by position.
 * The row count is taken once at construction, and the position only moves within 0 to count - 1.
 * Each typed getter reads the window at the current position and the given column. Column
 * metadata, observers, extras, requery and close throw UnsupportedOperationException.
 */
package app.sqlite;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public final class CursorWindowCursor implements Cursor, AutoCloseable {
    /**
     * Row count fixed at construction; the move methods and isLast bound the position with it.
     */
    public final int count;
    /**
     * Starts at 0, not -1, so getters read the first row before any move; no move method sets it
     * to -1 or to count, so there is no before-first or after-last state.
     */
    public int position;
    public final CursorWindow window;

    public CursorWindowCursor(CursorWindow source) {
        this.window = source;
        this.count = source.getNumRows();
    }

    /**
     * close() throws, so wrapping this cursor in try-with-resources ends with
     * UnsupportedOperationException.
     */
    @Override // android.database.Cursor
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final void deactivate() {
        throw new UnsupportedOperationException();
    }

    /**
     * The typed getters pass position and column straight to the window, so errors for an empty
     * window or a bad column come from CursorWindow itself.
     */
    @Override // android.database.Cursor
    public final byte[] getBlob(int columnIndex) {
        return this.window.getBlob(this.position, columnIndex);
    }

    @Override // android.database.Cursor
    public final int getColumnCount() {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final int getColumnIndex(String columnName) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final int getColumnIndexOrThrow(String columnName) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final String getColumnName(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final String[] getColumnNames() {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final int getCount() {
        return this.window.getNumRows();
    }

    @Override // android.database.Cursor
    public final double getDouble(int columnIndex) {
        return this.window.getDouble(this.position, columnIndex);
    }

    @Override // android.database.Cursor
    public final Bundle getExtras() {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final float getFloat(int columnIndex) {
        return this.window.getFloat(this.position, columnIndex);
    }

    @Override // android.database.Cursor
    public final int getInt(int columnIndex) {
        return this.window.getInt(this.position, columnIndex);
    }

    @Override // android.database.Cursor
    public final long getLong(int columnIndex) {
        return this.window.getLong(this.position, columnIndex);
    }

    /**
     * Returns null instead of throwing, unlike setNotificationUri.
     */
    @Override // android.database.Cursor
    public final Uri getNotificationUri() {
        return null;
    }

    @Override // android.database.Cursor
    public final int getPosition() {
        return this.position;
    }

    @Override // android.database.Cursor
    public final short getShort(int columnIndex) {
        return this.window.getShort(this.position, columnIndex);
    }

    @Override // android.database.Cursor
    public final String getString(int columnIndex) {
        return this.window.getString(this.position, columnIndex);
    }

    /**
     * getType throws as well, so callers must know each column's type and call the matching typed
     * getter.
     */
    @Override // android.database.Cursor
    public int getType(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final boolean getWantsAllOnMoveCalls() {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final boolean isAfterLast() {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final boolean isBeforeFirst() {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final boolean isClosed() {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final boolean isFirst() {
        return this.position == 0;
    }

    /**
     * With an empty window count - 1 is -1, so isLast is false while isFirst stays true at
     * position 0.
     */
    @Override // android.database.Cursor
    public final boolean isLast() {
        return this.position == this.count - 1;
    }

    @Override // android.database.Cursor
    public final boolean isNull(int columnIndex) {
        return this.window.isNull(this.position, columnIndex);
    }

    /**
     * Relative moves go through moveToPosition: at position 1 with 3 rows, move(5) targets 6,
     * returns false and leaves the position at 1.
     */
    @Override // android.database.Cursor
    public final boolean move(int offset) {
        return moveToPosition(this.position + offset);
    }

    /**
     * Sets the position to 0 even when there are no rows, then reports false.
     */
    @Override // android.database.Cursor
    public final boolean moveToFirst() {
        this.position = 0;
        return this.count > 0;
    }

    @Override // android.database.Cursor
    public final boolean moveToLast() {
        int rows = this.count;
        if (rows <= 0) {
            return false;
        }
        this.position = rows - 1;
        return true;
    }

    /**
     * Stops at the last row instead of stepping past it: with 3 rows, moveToNext at position 2
     * returns false and the position stays 2.
     */
    @Override // android.database.Cursor
    public final boolean moveToNext() {
        int i = this.position;
        if (i >= this.count - 1) {
            return false;
        }
        this.position = i + 1;
        return true;
    }

    @Override // android.database.Cursor
    public final boolean moveToPosition(int position) {
        if (position < 0 || position >= this.count) {
            return false;
        }
        this.position = position;
        return true;
    }

    /**
     * Stops at row 0: at position 0 it returns false and keeps the position.
     */
    @Override // android.database.Cursor
    public final boolean moveToPrevious() {
        int i = this.position;
        if (i <= 0) {
            return false;
        }
        this.position = i - 1;
        return true;
    }

    /**
     * Observer registration throws, so content changes are never reported through this cursor.
     */
    @Override // android.database.Cursor
    public final void registerContentObserver(ContentObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final void registerDataSetObserver(DataSetObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final boolean requery() {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final Bundle respond(Bundle extras) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final void setExtras(Bundle extras) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final void setNotificationUri(ContentResolver resolver, Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final void unregisterContentObserver(ContentObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override // android.database.Cursor
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        throw new UnsupportedOperationException();
    }
}
