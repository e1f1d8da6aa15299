/*
 * Holds one defibrillator's address parts and coordinates in private fields that only the
 * constructor sets, since there are no setters; Manejador builds one per JSON object, reading the
 * keys ubicacion, via, numero, localidad, prov, lat and lng.
 */
package com.torvaren.dea_cyl.entidades;

/**
 * One public defibrillator (AED) as the data service lists it: where it stands and its
 * coordinates.
 */
public class Desfibrilador {

    private String ubicacion, via, numero, localidad, prov;
    private double lat, lng;

    /**
     * Five String parameters come in a row, so swapping two of them in a call still compiles and
     * silently mixes the fields; keep the order of the JSON keys.
     */
    public Desfibrilador(String ubicacion, String via, String numero, String localidad, String prov,
                         double lat, double lng) {
        this.ubicacion = ubicacion;
        this.via = via;
        this.numero = numero;
        this.localidad = localidad;
        this.prov = prov;
        this.lat = lat;
        this.lng = lng;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public String getVia() {
        return via;
    }

    public String getNumero() {
        return numero;
    }

    public String getLocalidad() {
        return localidad;
    }

    public String getProv() {
        return prov;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return "Desfibrilador{ubicacion=" + ubicacion + ", via=" + via + ", numero=" + numero
                + ", localidad=" + localidad + ", prov=" + prov + ", lat=" + lat + ", lng=" + lng + "}";
    }
}
