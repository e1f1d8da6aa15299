package com.torvaren.dea_cyl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app the way a user does: from the launcher intent, tapping images.
 */
class Pantallas {

    static Activity lanzar() {
        return abrir(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torvaren.dea_cyl"));
    }

    static Activity abrir(Intent intent) {
        try {
            Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(clase, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the image and returns the intent that it started, checking the screen it opens. */
    static Intent pulsar(Activity actual, int imagen, Class<?> esperada) {
        actual.findViewById(imagen).performClick();
        Intent intent = shadowOf(actual).getNextStartedActivity();
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Activity verOirSentir() {
        Activity apertura = abrir(pulsar(lanzar(), R.id.ivNoContesta, AperturaActivity.class));
        return abrir(pulsar(apertura, R.id.ivVerOirSentir, VerOirSentirActivity.class));
    }

    static Activity finalActivity() {
        return abrir(pulsar(verOirSentir(), R.id.ivNoVerOirSentir, FinalActivity.class));
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void esperar(java.util.function.BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 100 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
