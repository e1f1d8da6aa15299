/*
 * Walks to ComprimirActivity, taps its video image and checks that VideoActivity points its
 * VideoView at the raw video_rcp resource and starts playing it at once, as recorded by
 * Robolectric's video view shadow.
 */
package com.torvaren.dea_cyl;

import android.app.Activity;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import static com.torvaren.dea_cyl.Pantallas.abrir;
import static com.torvaren.dea_cyl.Pantallas.finalActivity;
import static com.torvaren.dea_cyl.Pantallas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void comprimirAbreElVideoYLoReproduce() {
        Activity comprimir = abrir(pulsar(finalActivity(), R.id.ivReanimacion, ComprimirActivity.class));
        Activity video = abrir(pulsar(comprimir, R.id.ivComenzarVideo, VideoActivity.class));
        ShadowVideoView vista = shadowOf((VideoView) video.findViewById(R.id.vvVideo));
        // The URI is built from the package name and the resource's integer id, not from a file
        // name.
        assertEquals("android.resource://com.torvaren.dea_cyl/" + R.raw.video_rcp, vista.getVideoURIString());
        assertEquals(ShadowVideoView.START, vista.getCurrentVideoState());
    }
}
