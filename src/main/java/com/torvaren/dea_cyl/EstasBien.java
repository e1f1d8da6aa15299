/*
 * Asks a yes/no question through two images. Yes opens LlamarActivity to place the call. No starts
 * AperturaActivity anew rather than finishing, so the back stack grows each time the user goes
 * round this loop.
 */
package com.torvaren.dea_cyl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class EstasBien extends AppCompatActivity {

    private ImageView ivSi, ivNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estas_bien);

        ivSi = findViewById(R.id.ivSiContesta);
        ivSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EstasBien.this, LlamarActivity.class);
                startActivity(intent);
            }
        });

        // Neither listener finishes this screen, so Back from either target comes back to the
        // question.
        ivNo = findViewById(R.id.ivNoContesta);
        ivNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EstasBien.this, AperturaActivity.class);
                startActivity(intent);
            }
        });
    }
}
