// Stand-in for the Brightcove player's com.brightcove.player.model.Video: a catalog video, named by its id.
package com.brightcove.player.model;

public class Video {

    private final String id;

    public Video(String id) {
        this.id = id;
    }
}
