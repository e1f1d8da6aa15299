/*
 * Fetches defibrillator records in the background and shows them as red markers on a Google map;
 * FinalActivity opens it. onCreate starts Hilo. onPreExecute shows a progress dialog,
 * doInBackground stores Manejador's list in lista, and onPostExecute either shows an error toast
 * or requests the map. onMapReady then hands the map to cargarGoogleMap, which adds markers and,
 * with location permission, follows the user. Granting location in the prompt recreates the screen
 * and repeats the load.
 */
package com.torvaren.dea_cyl;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torvaren.dea_cyl.entidades.Desfibrilador;
import com.torvaren.dea_cyl.manejadores.Manejador;

import java.util.ArrayList;

public class MapActivity2 extends AppCompatActivity implements OnMapReadyCallback {

    private SupportMapFragment mapFragment;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    /**
     * Zoom applied whenever the camera moves to the user's new position.
     */
    private float cameraZoom = 14f;
    private ProgressDialog dialog;
    /**
     * Filled by Hilo off the main thread; read only after onPostExecute, which AsyncTask runs
     * after doInBackground ends.
     */
    private ArrayList<Desfibrilador> lista;
    private Hilo hilo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is held here but asked for its map only after the records have loaded.
        mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentMapa);

        // onPreExecute runs synchronously inside execute, so dialog is already assigned when
        // onDestroy later dismisses it.
        hilo = new Hilo();
        hilo.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load still running must not reach this screen once it is gone.
        hilo.cancel(true);
        // Since cancelling skips onPostExecute, the dialog must be dismissed here, or it would
        // stay open after the screen is gone.
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With the location granted in the prompt, the screen is built again with it.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // recreate repeats onCreate, so the records are fetched again and the map is built
            // with location enabled. Any request code counts, and a denial leaves the map as it
            // was.
            recreate();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        cargarGoogleMap(map);
    }

    /**
     * Called only via onMapReady, which is requested only on a successful load, so lista has been
     * assigned by the time the loop runs.
     */
    private void cargarGoogleMap(final GoogleMap map) {
        try {
            map.setMapType(mapType);
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setZoomControlsEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
        } catch (Exception ex){
            ex.printStackTrace();
            // A failure while setting map type or UI controls hides the fragment view, but the
            // markers below are still added.
            mapFragment.getView().setVisibility(View.GONE);
        }


        // Adds a red marker per record at its lat/lng, titled with its ubicacion; with an empty
        // list no marker is added.
        for (int i = 0; i < lista.size(); i++) {
            Log.d("Desfibrilador", lista.get(i).toString());
            // The address line is written to the debug log only; markers are placed from
            // coordinates.
            Log.d("adressstr", lista.get(i).getVia() + ", " + lista.get(i).getNumero() + ", " + lista.get(i).getLocalidad() + ", " + lista.get(i).getProv());

            LatLng posicion = new LatLng(lista.get(i).getLat(), lista.get(i).getLng());


            map.addMarker(new MarkerOptions()
                    .position(posicion)
                    .title(lista.get(i).getUbicacion())
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }


        // Habilitar y ubicar al usuario

        // Aqui obtenemos los permisos de ACCESS_FINE_LOCATION y
        // ACCESS_COARSE_LOCATION concedidos en tiempo de ejecución
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // Pedir permiso en tiempo de ejecucción.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        } else {
            // si ya ha sido dado el permiso por el usuario, solamente lo habilitamos

            // Habilitar bolita azul de ubicación
            map.setMyLocationEnabled(true);
            // para que al moverse el usuario se mueva el mapa con él, y se muestre inicialmente
            map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
                    // Animates to zoom 14 on every fix, the first one included, so any manual zoom
                    // is undone when the next fix arrives.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, cameraZoom));
                }
            });
        }
    }

    /**
     * Only doInBackground leaves the main thread. No parameters are passed and the Integer result
     * is always null.
     */
    private class Hilo extends AsyncTask<Integer, Integer, Integer> {

        /**
         * Set in doInBackground and checked in onPostExecute; AsyncTask's ordering makes the value
         * visible there.
         */
        boolean error = false;

        @Override
        protected Integer doInBackground(Integer... integers) {

            try {
                lista = Manejador.getDesfibriladores();
            } catch (Exception e) {
                // Every exception from the load collapses into this flag plus a stack trace, and
                // lista gets no new value.
                error = true;
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            if (error) {
                Toast.makeText(MapActivity2.this, "Error al obtener los datos", Toast.LENGTH_LONG).show();
            } else {
                Log.d("Hilo", "exito");
                // Requests the map with this activity as callback; on error this line is skipped,
                // so no markers are drawn.
                mapFragment.getMapAsync(MapActivity2.this);
            }
            // Reached on success and on error alike, so the spinner never outlives a completed
            // task.
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Indeterminate dialog with an empty title, shown on the main thread before the
            // background load begins.
            dialog = ProgressDialog.show(MapActivity2.this, "", "Cargando datos...", true);
        }
    }
}
