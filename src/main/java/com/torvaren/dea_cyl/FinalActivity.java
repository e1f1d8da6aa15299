/*
 * Offers three actions: open the compressions screen, phone 112 directly, or show the
 * defibrillator map in MapActivity2. The call path goes through a MarshMallowPermission helper
 * built in onCreate, which each tap on the call image consults before dialling.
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

public class FinalActivity extends AppCompatActivity {

    private ImageView ivReanimacion, ivLlamar, ivLocalizar;
    private MarshMallowPermission marshMallowPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        // Built once with this activity as context and kept in the field, so the call listener can
        // check and request the phone permission on every tap.
        marshMallowPermission = new MarshMallowPermission(this);

        ivReanimacion = findViewById(R.id.ivReanimacion);
        ivReanimacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinalActivity.this, ComprimirActivity.class);
                startActivity(intent);
            }
        });

        ivLlamar = findViewById(R.id.ivLlamar);
        ivLlamar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check fails, the tap only asks for the permission and no call follows
                // in the same tap; the user has to tap again once it is granted.
                if (marshMallowPermission.checkPermissionForPhone()) {
                    // ACTION_CALL dials at once without showing the dialer, which is why the phone
                    // permission is checked just above.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:112"));
                    try {
                        startActivity(callIntent);
                    } catch (Exception e) {
                        Toast.makeText(FinalActivity.this, "No se ha podido llamar al 112", Toast.LENGTH_LONG).show();
                    }
                } else {
                    marshMallowPermission.requestPermissionForPhone();
                }
            }
        });

        ivLocalizar = findViewById(R.id.ivLocalizar);
        ivLocalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinalActivity.this, MapActivity2.class);
                startActivity(intent);
            }
        });
    }
}
