// Stand-in for the app's server behind WebServices, which can't be had here: the two endpoints the
// app calls, kept in memory per email, over HTTPS with the key that the build makes in
// target/backend.p12. Start it with a port:
//   java -Djavax.net.ssl.keyStore=target/backend.p12 -Djavax.net.ssl.keyStorePassword=backend stubs/server/backend/BackendServer.java 8080
// and point the app at it with the system property webservices.host=127.0.0.1:8080.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

public class BackendServer {
    public static final String[] TASKS = {"TaskOne", "TaskTwo", "TaskThree", "TaskFour", "TaskFive", "TaskSix"};

    /** Per email: the last fields that updatetask.php was sent, completed tasks kept. */
    final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    final HttpsServer server;

    public BackendServer(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/api/unblocktasks.php", exchange -> {
            Map<String, String> user = user(form(exchange).get("email"));
            StringBuilder reply = new StringBuilder();
            for (String task : TASKS) {
                reply.append(user.containsKey(task) ? '0' : '1');
            }
            reply(exchange, reply.toString());
        });
        server.createContext("/api/updatetask.php", exchange -> {
            Map<String, String> fields = form(exchange);
            Map<String, String> user = user(fields.get("email"));
            for (String task : TASKS) {
                String value = fields.get(task);
                if (value != null && !value.equals("0")) {
                    user.put(task, value);
                }
            }
            for (String count : new String[] {"taskclk", "taskimp", "taskinstall"}) {
                if (fields.containsKey(count)) {
                    user.put(count, fields.get(count));
                }
            }
            reply(exchange, "updated");
        });
        server.start();
    }

    /** What the server holds for an email: completed task fields and the last counts sent. */
    public Map<String, String> user(String email) {
        return users.computeIfAbsent(email == null ? "" : email, e -> new ConcurrentHashMap<>());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in on 127.0.0.1:" + backend.port());
    }
}
