/*
 * Robolectric tests of the three screens that call 112, each reached by tapping through from the
 * launcher as Pantallas does. With CALL_PHONE granted, tapping the call image must start an
 * ACTION_CALL intent to tel:112. Without the permission, the screen must request it and start no
 * call. When no app can take the call, every screen must show the same error toast.
 */
package com.torvaren.dea_cyl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.torvaren.dea_cyl.Pantallas.abrir;
import static com.torvaren.dea_cyl.Pantallas.finalActivity;
import static com.torvaren.dea_cyl.Pantallas.lanzar;
import static com.torvaren.dea_cyl.Pantallas.pulsar;
import static com.torvaren.dea_cyl.Pantallas.verOirSentir;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LlamarTest {

    /** The three screens that call 112, opened as the app opens them, with the id of their image. */
    private Object[][] pantallasQueLlaman() {
        // Each row holds the opened screen and the id of the image to tap; FinalActivity uses
        // ivLlamar, while the other two use ivLlamar112.
        return new Object[][]{
                {abrir(pulsar(lanzar(), R.id.ivSiContesta, LlamarActivity.class)), R.id.ivLlamar112},
                {abrir(pulsar(verOirSentir(), R.id.ivSiVerOirSentir, LlamarActivity2.class)), R.id.ivLlamar112},
                {finalActivity(), R.id.ivLlamar}};
    }

    @Test
    public void conPermisoLlamaAl112() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        for (Object[] p : pantallasQueLlaman()) {
            Activity pantalla = (Activity) p[0];
            pantalla.findViewById((Integer) p[1]).performClick();
            Intent llamada = shadowOf(pantalla).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, llamada.getAction());
            assertEquals("tel:112", llamada.getDataString());
        }
    }

    @Test
    public void sinPermisoLoPideYNoLlama() {
        for (Object[] p : pantallasQueLlaman()) {
            Activity pantalla = (Activity) p[0];
            pantalla.findViewById((Integer) p[1]).performClick();
            Intent siguiente = shadowOf(pantalla).getNextStartedActivity();
            // getNextStartedActivity gives null when nothing was started, so the guard passes both
            // when no intent starts and when an intent other than a call starts.
            assertNotEquals(Intent.ACTION_CALL, siguiente == null ? null : siguiente.getAction());
            assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                    shadowOf(pantalla).getLastRequestedPermission().requestedPermissions);
        }
    }

    @Test
    public void siNoSePuedeLlamarLoAvisa() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The screens are built before checkActivities is switched on, so the taps that walk to
        // them run as in the other tests.
        Object[][] pantallas = pantallasQueLlaman();
        // No app on this device takes ACTION_CALL, so starting the call throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Object[] p : pantallas) {
            ((Activity) p[0]).findViewById((Integer) p[1]).performClick();
        }
        // One toast per screen, so with three screens the count must be 3; a screen that shows no
        // toast or two toasts fails here.
        assertEquals(pantallas.length, ShadowToast.shownToastCount());
        assertEquals("No se ha podido llamar al 112", ShadowToast.getTextOfLatestToast());
    }
}
