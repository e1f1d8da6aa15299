/*
 * Shows the compressions screen. Tapping its image opens VideoActivity on top, leaving this screen
 * in the back stack so Back returns here.
 */
package com.torvaren.dea_cyl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class ComprimirActivity extends AppCompatActivity {

    private ImageView ivVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprimir);

        // The image is found by the ivComenzarVideo id, which differs from the field name, so the
        // layout id and this lookup must be kept in step.
        ivVideo = findViewById(R.id.ivComenzarVideo);
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComprimirActivity.this, VideoActivity.class);
                startActivity(intent);
            }
        });
    }
}
