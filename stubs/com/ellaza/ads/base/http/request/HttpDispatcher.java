// Stand-in for the KD ad SDK's request queue: runs each request on a worker thread, where its
// listeners are answered.
package com.ellaza.ads.base.http.request;

import com.ellaza.ads.base.http.HttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDispatcher {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "kd-http");
        t.setDaemon(true);
        return t;
    });

    public static void enqueue(HttpRequest<?> request) {
        POOL.execute(request::perform);
    }
}
