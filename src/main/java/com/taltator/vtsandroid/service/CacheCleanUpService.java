/*
 * Runs on the IntentService worker thread and recursively deletes the VTS/documents folder under
 * the app cache directory if it exists. A failed delete is logged as a warning and not rethrown,
 * so the service finishes normally. A null intent does nothing.
 */
package com.taltator.vtsandroid.service;

import android.app.IntentService;
import android.content.Intent;

import com.taltator.vtsandroid.application.VTS;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class CacheCleanUpService extends IntentService {

    public CacheCleanUpService() {
        super("CacheCleanUpService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            File documentCache =
                    new File(VTS.getAppContext().getCacheDir(),
                            "/VTS/documents/");
            if (documentCache.exists()) {
                try {
                    FileUtils.deleteDirectory(documentCache);
                } catch (IOException exception) {
                    Timber.w(exception, "Purge of cache failed.");
                }
            }
        }
    }
}
