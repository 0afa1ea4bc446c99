// Stand-in for the Brightcove player's com.brightcove.player.view.BrightcoveVideoView: a blank (black) video view with a play list.
package com.brightcove.player.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Videos are queued by add; start plays the first one queued. Nothing is decoded, so the view
 * stays black.
 */
public class BrightcoveVideoView extends FrameLayout {

    private final List<Video> videos = new ArrayList<>();

    private Video playing;

    public BrightcoveVideoView(Context context) {
        this(context, null);
    }

    public BrightcoveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setMediaController(MediaController mediaController) {
        mediaController.setAnchorView(this);
    }

    public void add(Video video) {
        videos.add(video);
    }

    public void start() {
        if (playing == null && !videos.isEmpty()) {
            playing = videos.get(0);
        }
    }
}
