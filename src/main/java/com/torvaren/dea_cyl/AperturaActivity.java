/*
 * Shows the opening screen and waits for a tap on its one image. The tap starts
 * VerOirSentirActivity on top, and this screen stays in the back stack.
 */
package com.torvaren.dea_cyl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class AperturaActivity extends AppCompatActivity {

    private ImageView ivVerOirSentir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apertura);

        // The lookup must come after setContentView, because before that the layout is not
        // inflated. Each tap starts a new instance of the next screen.
        ivVerOirSentir = findViewById(R.id.ivVerOirSentir);
        ivVerOirSentir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AperturaActivity.this, VerOirSentirActivity.class);
                startActivity(intent);
            }
        });
    }
}
