/*
 * Robolectric tests of the two map screens against a local server. Before each test,
 * ServidorDesfibriladores starts serving the data file and Manejador.url is pointed at it, and
 * after each test the server stops. The helper mapaCargado waits for the loading dialog to close,
 * then fetches the map through the fragment so that markers and camera can be read back. The tests
 * cover one marker per record in the file, the camera following the user, the location permission
 * request, closing a screen during a load, and an unreachable service.
 */
package com.torvaren.dea_cyl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.sun.net.httpserver.HttpServer;
import com.torvaren.dea_cyl.manejadores.Manejador;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import servidor.ServidorDesfibriladores;

import static com.torvaren.dea_cyl.Pantallas.abrir;
import static com.torvaren.dea_cyl.Pantallas.esperar;
import static com.torvaren.dea_cyl.Pantallas.finalActivity;
import static com.torvaren.dea_cyl.Pantallas.pulsar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    private HttpServer servidor;

    @Before
    public void iniciarServidor() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back to build the
        // URL.
        servidor = ServidorDesfibriladores.iniciar(0);
        // Manejador.url is static, so this value holds for every screen opened in the test, and a
        // test can overwrite it, as the hanging-service test does.
        Manejador.url = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/desfibriladores";
    }

    @After
    public void pararServidor() {
        servidor.stop(0);
    }

    private Activity mapa2() {
        return abrir(pulsar(finalActivity(), R.id.ivLocalizar, MapActivity2.class));
    }

    /** Waits for the load to end, then returns the map that the screen was handed. */
    private GoogleMap mapaCargado(Activity pantalla) throws Exception {
        // Taken before waiting, on the premise that the latest dialog is the loading one the
        // screen just opened.
        final Dialog cargando = ShadowDialog.getLatestDialog();
        esperar(() -> !cargando.isShowing());
        // One-element array so that the anonymous callback can store the map; onMapReady is posted
        // to the main looper, so esperar has to idle it before the map appears.
        final GoogleMap[] mapa = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) pantalla).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentMapa)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                mapa[0] = map;
            }
        });
        // esperar gives up silently after five seconds, so a map that never arrives comes back as
        // null and fails later in the caller.
        esperar(() -> mapa[0] != null);
        return mapa[0];
    }

    @Test
    public void cadaPantallaDeMapaPoneUnMarcadorPorDesfibrilador() throws Exception {
        // MapActivity opens from its own launcher entry.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Takes the second launcher entry by position; the label check on the next line fails if
        // another entry ever takes that place.
        ResolveInfo entrada = pm.queryIntentActivities(lanzador, 0).get(1);
        assertEquals("Mapa de desfibriladores", entrada.loadLabel(pm).toString());
        Activity mapa = abrir(lanzador.setClassName(entrada.activityInfo.packageName, entrada.activityInfo.name));
        assertEquals(MapActivity.class, mapa.getClass());

        // The expected values come from the same file the server sends, so changing the data needs
        // no change to this test.
        JSONArray datos = new JSONArray(new String(Files.readAllBytes(Paths.get(ServidorDesfibriladores.DATOS)), "UTF-8"));
        for (Activity pantalla : new Activity[]{mapa, mapa2()}) {
            // Markers are compared by index, so each screen must add them in the order of the JSON
            // array.
            java.util.List<Marker> marcadores = mapaCargado(pantalla).getMarkers();
            assertEquals(datos.length(), marcadores.size());
            for (int i = 0; i < datos.length(); i++) {
                JSONObject d = datos.getJSONObject(i);
                assertEquals(d.getString("ubicacion"), marcadores.get(i).getTitle());
                // A delta of 0 demands exact equality; both sides come from getDouble on the same
                // JSON text.
                assertEquals(d.getDouble("lat"), marcadores.get(i).getPosition().latitude, 0);
                assertEquals(d.getDouble("lng"), marcadores.get(i).getPosition().longitude, 0);
            }
        }
    }

    @Test
    public void conPermisoLaCamaraSigueAlUsuario() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GoogleMap mapa = mapaCargado(mapa2());
        Location aqui = new Location(LocationManager.GPS_PROVIDER);
        // Simulated fix: after it, the camera must be centred here at zoom 14.
        aqui.setLatitude(41.65);
        aqui.setLongitude(-4.72);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(aqui);
        esperar(() -> mapa.getCameraPosition() != null);
        assertEquals(41.65, mapa.getCameraPosition().target.latitude, 0);
        assertEquals(-4.72, mapa.getCameraPosition().target.longitude, 0);
        assertEquals(14f, mapa.getCameraPosition().zoom, 0);
    }

    @Test
    public void sinPermisoPideLaUbicacionYLaUsaAlConcederla() throws Exception {
        Activity pantalla = mapa2();
        // Without permission the camera is never moved, so the position the map reports stays
        // null.
        assertNull(mapaCargado(pantalla).getCameraPosition());
        String[] pedidos = shadowOf(pantalla).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, pedidos);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pedidos);
        // Request code 1 is passed by hand because Robolectric does not deliver the answer itself;
        // the screen must make its location request with that same code.
        pantalla.onRequestPermissionsResult(1, pedidos, new int[]{PackageManager.PERMISSION_GRANTED});
        LocationManager ubicacion = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Success means a listener registered with the LocationManager, which the test GoogleMap
        // adds only once my-location is enabled and a change listener is set.
        esperar(() -> !shadowOf(ubicacion).getLocationUpdateListeners().isEmpty());
        assertFalse(shadowOf(ubicacion).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void alCerrarseDuranteLaCargaLaPantallaNoRecibeSuFin() throws Exception {
        // A service that takes the request and never answers, until it is closed.
        try (ServerSocket mudo = new ServerSocket(0)) {
            // The ServerSocket never accepts, but connections still queue in its backlog, so each
            // load hangs until the socket closes at the end of the try.
            Manejador.url = "http://127.0.0.1:" + mudo.getLocalPort() + "/desfibriladores";
            for (Class<? extends Activity> clase : java.util.Arrays.asList(MapActivity.class, MapActivity2.class)) {
                // After setup() the load and its dialog must already be under way.
                ActivityController<? extends Activity> pantalla = Robolectric.buildActivity(clase).setup();
                Dialog cargando = ShadowDialog.getLatestDialog();
                // Destroying mid-load must close the dialog at once, not when the load ends.
                pantalla.destroy();
                assertFalse(cargando.isShowing());
            }
        }
        // Closing the socket makes the pending loads fail. A destroyed screen must show no toast,
        // so after the full five-second wait the latest toast text must still be null.
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conElServicioCaidoAvisaDelError() throws Exception {
        // With the server stopped the connection fails, Manejador throws, and the screen must
        // report the error in a toast.
        servidor.stop(0);
        mapa2();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error al obtener los datos", ShadowToast.getTextOfLatestToast());
    }
}
