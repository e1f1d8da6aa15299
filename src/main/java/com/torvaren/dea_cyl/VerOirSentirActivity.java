/*
 * Offers two images as a yes/no answer. Yes opens LlamarActivity2 for the direct 112 call; no
 * opens FinalActivity with its compressions, call and map options. Neither tap finishes this
 * screen, so Back returns to the question.
 */
package com.torvaren.dea_cyl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class VerOirSentirActivity extends AppCompatActivity {

    private ImageView ivSi, ivNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_oir_sentir);

        // Both ids must exist in activity_ver_oir_sentir, or findViewById returns null and setting
        // the listener throws during onCreate.
        ivSi = findViewById(R.id.ivSiVerOirSentir);
        ivSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerOirSentirActivity.this, LlamarActivity2.class);
                startActivity(intent);
            }
        });

        ivNo = findViewById(R.id.ivNoVerOirSentir);
        ivNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerOirSentirActivity.this, FinalActivity.class);
                startActivity(intent);
            }
        });
    }
}
