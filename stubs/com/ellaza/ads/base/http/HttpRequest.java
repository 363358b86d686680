// Stand-in for the KD ad SDK's HTTP GET request: sends the url with its retry policy and turns the
// body into T.
package com.ellaza.ads.base.http;

import com.ellaza.ads.base.http.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class HttpRequest<T> {
    private final String url;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;
    private RetryPolicy retryPolicy = new RetryPolicy(2500, 1, 1f);

    protected HttpRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    protected abstract T parse(byte[] body) throws Exception;

    /** Sends the request on the calling thread and answers one of the two listeners. */
    public void perform() {
        int timeout = retryPolicy.timeoutMs;
        Exception last = null;
        for (int attempt = 0; attempt <= retryPolicy.maxRetries; attempt++) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                try {
                    int code = conn.getResponseCode();
                    if (code < 200 || code >= 300) {
                        throw new Exception("http " + code);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    T result = parse(out.toByteArray());
                    if (result == null) {
                        throw new Exception("unreadable response");
                    }
                    listener.onResponse(result);
                    return;
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                last = e;
                timeout += (int) (timeout * retryPolicy.backoffMultiplier);
            }
        }
        errorListener.onErrorResponse(new VolleyError(String.valueOf(last.getMessage()), last));
    }
}
