/*
 * Carries the url and the optional body that RequestExecutor.execute sends.
 */
package request;

/**
 * 请求：地址与可选的请求体（有请求体时以 POST 发送，否则 GET）。
 */
public class Request {
    public final String url;
    public final byte[] body;

    public Request(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }
}
