package com.torvaren.dea_cyl.manejadores;

import com.torvaren.dea_cyl.entidades.Desfibrilador;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the list of defibrillators from the data service, as a JSON array of objects whose keys
 * are Desfibrilador's field names.
 */
public class Manejador {

    /**
     * Address of the data service.
     */
    public static String url = "http://localhost:8080/desfibriladores";

    /**
     * Blocks on the network, so it is called off the UI thread. A failed request or unreadable JSON
     * throws.
     */
    public static ArrayList<Desfibrilador> getDesfibriladores() throws Exception {
        HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
        try {
            InputStream in = conexion.getInputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                cuerpo.write(buffer, 0, n);
            }
            in.close();
        } finally {
            conexion.disconnect();
        }

        JSONArray array = new JSONArray(cuerpo.toString("UTF-8"));
        ArrayList<Desfibrilador> lista = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            lista.add(new Desfibrilador(o.getString("ubicacion"), o.getString("via"),
                    o.getString("numero"), o.getString("localidad"), o.getString("prov"),
                    o.getDouble("lat"), o.getDouble("lng")));
        }
        return lista;
    }
}
