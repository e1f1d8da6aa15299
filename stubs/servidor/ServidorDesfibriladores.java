// Stand-in for the data service of public defibrillators, which can't be had here: serves at
// /desfibriladores the JSON array of AEDs in desfibriladores.json, read anew at each request.
// Started from the project's folder with: java stubs/servidor/ServidorDesfibriladores.java [port]
package servidor;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ServidorDesfibriladores {

    public static final String DATOS = "stubs/servidor/desfibriladores.json";

    /**
     * Starts serving on the given port of 127.0.0.1 (0 takes a free one); getAddress() tells which.
     */
    public static HttpServer iniciar(int puerto) throws Exception {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/desfibriladores", intercambio -> {
            byte[] cuerpo = Files.readAllBytes(Paths.get(DATOS));
            intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            intercambio.sendResponseHeaders(200, cuerpo.length);
            try (OutputStream out = intercambio.getResponseBody()) {
                out.write(cuerpo);
            }
        });
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws Exception {
        HttpServer servidor = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + servidor.getAddress().getPort() + "/desfibriladores");
    }
}
