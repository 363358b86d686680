// Stand-in for the KD ad SDK's text request: the body as a UTF-8 string.
package com.ellaza.ads.base.http.request;

import com.ellaza.ads.base.http.HttpRequest;
import com.ellaza.ads.base.http.Response;

import java.nio.charset.StandardCharsets;

public class StringHttpRequest extends HttpRequest<String> {
    public StringHttpRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected String parse(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }
}
