/*
 * Serves files from the app cache's VTS/documents directory to other apps through a content URI
 * whose single path segment names the file. Only openFile does any work; insert, query, update,
 * delete and getType return null or 0. The matcher is built in onCreate, which Android calls
 * before openFile.
 */
package com.taltator.vtsandroid.model.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import timber.log.Timber;

public class InternalFileProvider extends ContentProvider {
    public static final String AUTHORITY = "com.taltator.vtsandroid.document.provider";
    private static final String CLASS_NAME = "InternalFileProvider";
    private UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        // Only a single path segment under AUTHORITY yields code 1; any other URI gives a
        // different code and openFile refuses it.
        this.uriMatcher = new UriMatcher(-1);
        this.uriMatcher.addURI(AUTHORITY, "*", 1);
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Context context = getContext();
        if (context == null) {
            Timber.e("Context is null");
            return null;
        } else if (this.uriMatcher.match(uri) != 1) {
            Timber.e("Unsupported uri: [%s]", uri);
            return null;
        } else {
            Timber.d("Supported uri: [%s]", uri);
            String documentsPath;
            File file;
            String canonicalPath;
            try {
                // The trailing slash matters: without it, a sibling directory such as documents2
                // would also pass the prefix test below.
                documentsPath = context.getCacheDir().getCanonicalPath() + "/VTS/documents/";
                // getLastPathSegment returns the decoded segment, so a segment that decodes to
                // ../x resolves to VTS/x, fails the prefix test and throws.
                file = new File(documentsPath, uri.getLastPathSegment());
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                Timber.e(e, "Could not get canonical path");
                return null;
            }
            // For the segment report.pdf, the canonical path is the documents path plus
            // report.pdf, which passes; if the file is missing, open then raises
            // FileNotFoundException.
            if (canonicalPath.startsWith(documentsPath)) {
                return ParcelFileDescriptor.open(file, 268435456);
            }
            throw new IllegalArgumentException("Contains path traversal characters in " + canonicalPath);
        }
    }
}
