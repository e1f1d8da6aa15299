/*
 * Phones 112 straight away from a single image in the activity_llamar2 layout. A tap checks the
 * phone permission through the MarshMallowPermission helper. If the permission is held, it starts
 * ACTION_CALL on tel:112; if not, it only requests the permission and the user must tap again.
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

public class LlamarActivity2 extends AppCompatActivity {

    private ImageView ivLlamar;
    private MarshMallowPermission marshMallowPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llamar2);

        marshMallowPermission = new MarshMallowPermission(this);

        // The id ivLlamar112 must exist in activity_llamar2, or findViewById returns null and
        // setting the listener throws during onCreate.
        ivLlamar = findViewById(R.id.ivLlamar112);
        ivLlamar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (marshMallowPermission.checkPermissionForPhone()) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:112"));
                    try {
                        startActivity(callIntent);
                    } catch (Exception e) {
                        // Any exception raised while starting the call lands here, shows the long
                        // toast and leaves this screen open.
                        Toast.makeText(LlamarActivity2.this, "No se ha podido llamar al 112", Toast.LENGTH_LONG).show();
                    }
                } else {
                    marshMallowPermission.requestPermissionForPhone();
                }
            }
        });
    }
}
