// Stand-in for the platform's media provider (authority "media"): keeps the video rows of the
// files it is given in an in-memory SQLite table and answers query, insert, update and delete.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MediaProvider extends ContentProvider {
    private static final String TABLE = "video";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, "
                + "_display_name TEXT, title TEXT, datetaken INTEGER, date_modified INTEGER, "
                + "bucket_display_name TEXT, duration INTEGER, _size INTEGER, resolution TEXT, "
                + "width INTEGER, height INTEGER, mime_type TEXT)");
        return true;
    }

    /**
     * Runs the query at once, as the platform's ContentResolver.query does (Robolectric's does not),
     * so rows deleted after the query are still in the returned cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.getCount();
        return cursor;
    }

    /**
     * Only the file's path is needed: what the values leave out is read from the file itself.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File file = new File(values.getAsString(MediaStore.Video.Media.DATA));
        putIfAbsent(row, MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        putIfAbsent(row, MediaStore.Video.Media.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        putIfAbsent(row, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        putIfAbsent(row, MediaStore.Video.Media.SIZE, file.length());
        putIfAbsent(row, MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
        putIfAbsent(row, MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            readBoxes(in, 0, in.length(), row);
        } catch (IOException e) {
            // Not an MP4 file: its length and resolution stay unknown.
        }
        long id = db.insertOrThrow(TABLE, null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    /**
     * Reads an MP4 file's length from its movie header (mvhd) and its size from the first track
     * header (tkhd) that has one.
     */
    private static void readBoxes(RandomAccessFile in, long start, long end, ContentValues row) throws IOException {
        for (long at = start; at + 8 <= end; ) {
            in.seek(at);
            long size = in.readInt() & 0xFFFFFFFFL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
            if (size < 8) {
                return;
            }
            if (type.equals("moov") || type.equals("trak")) {
                readBoxes(in, at + 8, at + size, row);
            } else if (type.equals("mvhd")) {
                boolean wide = in.readByte() == 1;
                in.skipBytes(3 + (wide ? 16 : 8));
                long timescale = in.readInt();
                long duration = wide ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                if (timescale > 0) {
                    putIfAbsent(row, MediaStore.Video.Media.DURATION, duration * 1000 / timescale);
                }
            } else if (type.equals("tkhd") && !row.containsKey(MediaStore.Video.Media.RESOLUTION)) {
                in.seek(at + size - 8);
                int width = in.readInt() >> 16;
                int height = in.readInt() >> 16;
                if (width > 0) {
                    row.put(MediaStore.Video.Media.RESOLUTION, width + "x" + height);
                }
            }
            at += size;
        }
    }

    private static void putIfAbsent(ContentValues row, String column, Object value) {
        if (!row.containsKey(column)) {
            row.put(column, String.valueOf(value));
        }
    }
}
