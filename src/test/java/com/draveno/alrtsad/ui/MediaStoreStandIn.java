package com.draveno.alrtsad.ui;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's media store, as far as the tests need it: audio rows by id with their file path,
 * for the audio picker's URI and for the rows the ringtone setting inserts. As the phone's, it
 * inserts no second row for a path, and finds a row by its path.
 */
public class MediaStoreStandIn extends ContentProvider {

    static final Map<Long, String> PATHS = new HashMap<>();

    static Uri add(String path) {
        long id = PATHS.size() + 1;
        PATHS.put(id, path);
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ((MediaStore.MediaColumns.DATA + "=?").equals(selection)) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            for (Map.Entry<Long, String> row : PATHS.entrySet()) {
                if (row.getValue().equals(selectionArgs[0])) {
                    rows.addRow(new Object[]{row.getKey()});
                }
            }
            return rows;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        String path = PATHS.get(ContentUris.parseId(uri));
        if (path != null) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return PATHS.containsKey(ContentUris.parseId(uri)) ? "audio/mpeg" : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString(MediaStore.MediaColumns.DATA);
        return PATHS.containsValue(path) ? null : add(path);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
