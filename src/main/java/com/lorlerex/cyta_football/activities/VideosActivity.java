/*
 * Plays one video from a URL passed as an intent extra, with the standard media controller
 * attached. show stores the URL, onCreate reads it into videoUrl, and onResume calls playVideo.
 * Because of this, the player is set up again from the path each time the screen returns to the
 * foreground.
 */
package com.lorlerex.cyta_football.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;

public class VideosActivity extends AppCompatActivity {

    @BindView(R.id.video_player) VideoView mVideoPlayer;

    /**
     * Set once in onCreate and read by playVideo on every resume.
     */
    private String videoUrl;

    private void readIntent(Intent intent) {
        videoUrl = intent.getStringExtra(Extras.EXTRA_VIDEO_URL);
    }

    private void playVideo() {

        // Turns escaped ampersands back into plain ones. For example, "a?x=1&amp;y=2" becomes
        // "a?x=1&y=2".
        String tidyUrl = videoUrl.replace("&amp;","&");
        LogHelper.e("VIDEOS FRAGMENT", tidyUrl);

        MediaController mediaController = new MediaController(this);
        mVideoPlayer.setMediaController(mediaController);
        // setVideoPath resets the player to the start of the stream, so a resume after a pause
        // starts the video over rather than continuing it.
        mVideoPlayer.setVideoPath(tidyUrl);
        mVideoPlayer.requestFocus();
        mVideoPlayer.start();
    }

    public static void show(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideosActivity.class);
        intent.putExtra(Extras.EXTRA_VIDEO_URL, videoUrl);
        context.startActivity(intent);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        ButterKnife.bind(this);

        AnalyticsHelper.logScreen(VideosActivity.this, "Videos Screen");

        readIntent(getIntent());
    }

    @Override protected void onResume() {
        super.onResume();
        playVideo();
    }
}
