/*
 * Sends one request synchronously with 10-second connect and read timeouts, posting the body when
 * there is one, then reads and discards the response body. Nothing is returned to the caller.
 * Errors go to ErrorReporter, and an opened connection is disconnected in every case.
 */
package request;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import errors.ErrorReporter;

/**
 * 在当前线程同步执行请求。
 */
public final class RequestExecutor {

    public static void execute(Request request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (request.body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
            }
            int code = connection.getResponseCode();
            // Status 400 and above is read from the error stream, which can be null, hence the
            // check below.
            try (InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    byte[] buffer = new byte[1024];
                    while (in.read(buffer) != -1) {
                        // drain so the connection can be reused
                    }
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
