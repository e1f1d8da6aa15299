/*
 * Shows one image that phones 112 directly. Each tap first asks the MarshMallowPermission helper
 * whether the phone permission is held. If it is, an ACTION_CALL intent for tel:112 is started;
 * otherwise the helper's request is made and the tap ends there.
 */
package com.torvaren.dea_cyl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvaren.dea_cyl.entidades.MarshMallowPermission;

public class LlamarActivity extends AppCompatActivity {

    private ImageView ivLlamar;
    private MarshMallowPermission marshMallowPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llamar);

        // Needs this activity as context, so it is created in onCreate rather than where the field
        // is declared.
        marshMallowPermission = new MarshMallowPermission(this);

        ivLlamar = findViewById(R.id.ivLlamar112);
        ivLlamar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (marshMallowPermission.checkPermissionForPhone()) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:112"));
                    try {
                        // If starting the call throws, a toast tells that no call was made.
                        startActivity(callIntent);
                    } catch (Exception e) {
                        Toast.makeText(LlamarActivity.this, "No se ha podido llamar al 112", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The call is not retried after this request; only a later tap, made with the
                    // permission held, reaches the dialling branch.
                    marshMallowPermission.requestPermissionForPhone();
                }
            }
        });
    }
}
