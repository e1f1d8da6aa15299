package com.torvaren.dea_cyl;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

/**
 * Opened from ComprimirActivity. Plays the chest-compression video, shipped as a raw resource, as
 * soon as the screen opens.
 */
public class VideoActivity extends AppCompatActivity {

    private VideoView vvVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        vvVideo = findViewById(R.id.vvVideo);
        vvVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_rcp));
        vvVideo.start();
    }
}
