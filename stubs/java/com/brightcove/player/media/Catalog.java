// Stand-in for the Brightcove player's com.brightcove.player.media.Catalog: finds a video by id with the account's token.
package com.brightcove.player.media;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brightcove.player.model.Video;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The video service is the stub server on vts.baseUrl, whose GET /videos/{id} knows the seeded
 * spaces' videos. It is asked off the main thread and the listener is answered on the main
 * thread; a look-up without a token or an id fails.
 */
public class Catalog {

    private final String token;

    public Catalog(String token) {
        this.token = token;
    }

    public void findVideoByID(String id, VideoListener listener) {
        if (TextUtils.isEmpty(token)) {
            listener.onError("No catalog token");
        } else if (TextUtils.isEmpty(id)) {
            listener.onError("No video id");
        } else {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("vts.baseUrl")
                            + "/videos/" + URLEncoder.encode(id, "UTF-8")).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        error = "No video " + id;
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    error = String.valueOf(e.getMessage());
                }
                String found = error;
                main.post(() -> {
                    if (found == null) {
                        listener.onVideo(new Video(id));
                    } else {
                        listener.onError(found);
                    }
                });
            }).start();
        }
    }
}
