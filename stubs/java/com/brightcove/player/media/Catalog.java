// Stand-in for the Brightcove player's com.brightcove.player.media.Catalog: finds a video by id with the account's token.
package com.brightcove.player.media;

import android.text.TextUtils;

import com.brightcove.player.model.Video;

/**
 * There is no video service here: any non-empty id names a video, and a look-up without a token
 * or an id fails.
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
            listener.onVideo(new Video(id));
        }
    }
}
