/*
 * Opens a full-screen player: reads the id from the intent, looks the video up through a Catalog,
 * then starts playback and hides the progress bar, or shows an error toast and closes if the
 * lookup fails. On Lollipop and above the enter transition is held back until the video view is
 * about to draw.
 */
package com.taltator.vtsandroid.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.MediaController;
import android.widget.Toast;

import app.ui.util.SdkVersion;

import com.brightcove.player.media.Catalog;
import com.brightcove.player.media.VideoListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveVideoView;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

/**
 * Plays the Brightcove video whose id is passed in the "video_ID" extra.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private String videoId;
    private MaterialProgressBar progressBar;
    private BrightcoveVideoView videoView;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // readIntentExtras and findProgressBar must run before setupVideoView, whose callbacks use
        // videoId and progressBar.
        readIntentExtras();
        findProgressBar();
        setupVideoView();

        if (SdkVersion.isLollipopOrAbove()) {
            postponeEnterTransition();
            startTransitionOnPreDraw(videoView);
        }
    }

    private void readIntentExtras() {
        // Null when the extra is absent; the lookup in setupVideoView then runs with a null id.
        videoId = getIntent().getStringExtra("video_ID");
    }

    private void findProgressBar() {
        progressBar = (MaterialProgressBar) findViewById(R.id.video_player_activity_material_progress_bar);
    }

    private void setupVideoView() {
        videoView = (BrightcoveVideoView) findViewById(R.id.brightcove_video_view);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);

        // The catalog is built from the BC_TOKEN string resource; the lookup is asynchronous and
        // answers through the listener.
        Catalog catalog = new Catalog(getResources().getString(R.string.BC_TOKEN));
        catalog.findVideoByID(videoId, new VideoListener() {
            @Override
            public void onError(String error) {
                Toast.makeText(VideoPlayerActivity.this, getResources().getString(R.string.generic_error_dialog_message), Toast.LENGTH_LONG).show();
                // On error the activity closes instead of leaving an empty player on screen.
                finish();
            }

            @Override
            public void onVideo(Video video) {
                videoView.add(video);
                videoView.start();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void startTransitionOnPreDraw(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so the transition starts only once; returning true
                // lets this frame draw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                startPostponedEnterTransition();
                return true;
            }
        });
    }
}
