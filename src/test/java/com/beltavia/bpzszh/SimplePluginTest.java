/*
 * Checks SimplePlugin's actions. load answers with the address when a local HTTP server replies,
 * and with serverError when nothing listens on the port. hello echoes its argument. read fails
 * until write has stored text, and afterwards gives that text back.
 */
package com.beltavia.bpzszh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SimplePluginTest {

    /**
     * Runs one action synchronously and returns the callback holding the last result it sent.
     */
    private static Plugins.Answer run(CordovaPlugin plugin, String action, String... args) throws Exception {
        Plugins.Answer answer = new Plugins.Answer();
        plugin.execute(action, new JSONArray(args), answer);
        return answer;
    }

    @Test
    public void actionsLoadHelloReadWrite() throws Exception {
        CordovaPlugin plugin = Plugins.get(Robolectric.buildActivity(MainActivity.class).setup().get(), "SimplePlugin");

        // Port 0 lets the system pick a free port. The handler drains the request and replies 200
        // with no body, since the length -1 means no response body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/check";
        try {
            assertEquals(address, run(plugin, "load", address).result.getStrMessage());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop(0);
        }
        int closedPort;
        // A port is taken and released at once, so nothing listens there and the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("serverError", run(plugin, "load", "http://127.0.0.1:" + closedPort + "/").result.getStrMessage());

        assertEquals("你好", run(plugin, "hello", "你好").result.getStrMessage());

        // read must fail before anything has been written in this test.
        assertFalse(run(plugin, "read").ok());
        assertTrue(run(plugin, "write", "<server>127.0.0.1</server>").ok());
        assertEquals("<server>127.0.0.1</server>", run(plugin, "read").result.getStrMessage());
    }
}
