package com.bellavio.app.host;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * Robolectric's runner, with the shop server replacement started once, on a free loopback port,
 * before any application is created, and the app's API host setting pointed at it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static ShopServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    static synchronized void startServer() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException("the shop server did not start", e);
            }
            System.setProperty("bellavio.api.host", "127.0.0.1:" + server.getPort());
        }
    }
}
