/*
 * Robolectric tests of the first-aid walk through the app's screens: each test opens a screen the
 * way Pantallas reaches it and taps its images, while pulsar checks which activity each tap
 * starts. The first test also checks the launcher screen's title and the description of its 'Sí'
 * image.
 */
package com.torvaren.dea_cyl;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torvaren.dea_cyl.Pantallas.abrir;
import static com.torvaren.dea_cyl.Pantallas.finalActivity;
import static com.torvaren.dea_cyl.Pantallas.lanzar;
import static com.torvaren.dea_cyl.Pantallas.pulsar;
import static com.torvaren.dea_cyl.Pantallas.verOirSentir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ProtocoloTest {

    @Test
    public void elLanzadorAbreEstasBienConSuPreguntaYSusImagenes() {
        Activity estasBien = lanzar();
        assertEquals(EstasBien.class, estasBien.getClass());
        assertEquals("¿Está bien? ¿Contesta?", estasBien.getTitle().toString());
        ImageView si = estasBien.findViewById(R.id.ivSiContesta);
        assertNotNull(si.getDrawable());
        // The content description is the text a screen reader speaks for the image.
        assertEquals("Sí", si.getContentDescription().toString());
    }

    @Test
    public void estasBienLlevaALlamarOAbrirLaViaAerea() {
        Activity estasBien = lanzar();
        // Both taps happen on one screen: pulsar reads the next started intent, so each tap is
        // checked against its own target, in order.
        pulsar(estasBien, R.id.ivSiContesta, LlamarActivity.class);
        pulsar(estasBien, R.id.ivNoContesta, AperturaActivity.class);
    }

    @Test
    public void aperturaLlevaAVerOirSentir() {
        Activity apertura = abrir(pulsar(lanzar(), R.id.ivNoContesta, AperturaActivity.class));
        assertEquals("Abra la vía aérea", apertura.getTitle().toString());
        // Only the title and the single way forward are checked here; the screens after it are
        // covered by the next test.
        pulsar(apertura, R.id.ivVerOirSentir, VerOirSentirActivity.class);
    }

    @Test
    public void verOirSentirLlevaALlamarOAlFinal() {
        Activity verOirSentir = verOirSentir();
        pulsar(verOirSentir, R.id.ivSiVerOirSentir, LlamarActivity2.class);
        pulsar(verOirSentir, R.id.ivNoVerOirSentir, FinalActivity.class);
    }

    @Test
    public void finalLlevaALaReanimacionYAlMapa() {
        Activity fin = finalActivity();
        pulsar(fin, R.id.ivReanimacion, ComprimirActivity.class);
        pulsar(fin, R.id.ivLocalizar, MapActivity2.class);
    }
}
