/*
 * Checks that VideosActivity plays the URL it was shown with after turning each escaped &amp; back
 * into &, and that its VideoView has been started.
 */
package com.lorlerex.cyta_football.activities;

import android.widget.VideoView;

import com.lorlerex.cyta_football.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import standin.Host;

import static com.lorlerex.cyta_football.Screens.caller;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {

    @Test
    public void videoPlaysItsUrlWithEscapedAmpersandsUndone() throws Exception {
        Host.device("videos");
        VideosActivity.show(caller(), "https://streams.example/videos/801-hl.mp4?q=hd&amp;t=0");
        VideosActivity videos = open(next());
        ShadowVideoView player = shadowOf((VideoView) videos.findViewById(R.id.video_player));
        assertEquals("https://streams.example/videos/801-hl.mp4?q=hd&t=0", player.getVideoPath());
        // ShadowVideoView records START once start() has been called on the view.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }
}
