// Stands in for com.android.volley.RequestQueue (Volley).
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each request with HttpURLConnection on one of four background threads, parses it there and
 * delivers the result on the main looper.
 */
public class RequestQueue {
    /**
     * Every request gets a fixed 5-second connect and read timeout and is never retried, unlike
     * Volley's default retry policy, which starts at 2.5 seconds and retries once.
     */
    private static final int TIMEOUT_MS = 5000;

    private final ExecutorService mNetwork = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "Volley");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public RequestQueue() {
    }

    /**
     * In this stub the request goes straight to the network, with no cache lookup and no
     * dispatcher or start() step. Volley checks its cache first and runs requests only after the
     * queue is started, which Volley.newRequestQueue does.
     */
    public <T> Request<T> add(Request<T> request) {
        mNetwork.execute(() -> {
            Response<T> response;
            try {
                response = request.parseNetworkResponse(perform(request));
            } catch (VolleyError e) {
                response = Response.error(e);
            } catch (RuntimeException e) {
                response = Response.error(new VolleyError(e));
            }
            Response<T> result = response;
            mMain.post(() -> {
                if (result.isSuccess()) {
                    request.deliverResponse(result.result);
                } else {
                    request.deliverError(result.error);
                }
            });
        });
        return request;
    }

    /** One HTTP exchange; an I/O failure or a status outside 2xx is an error. */
    private static NetworkResponse perform(Request<?> request) throws VolleyError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            Map<String, String> headers = request.getHeaders();
            boolean hasContentType = false;
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
                hasContentType |= "Content-Type".equalsIgnoreCase(header.getKey());
            }
            if (request.getMethod() == Request.Method.POST) {
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    if (!hasContentType) {
                        connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    }
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
            }
            int status = connection.getResponseCode();
            Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    responseHeaders.put(header.getKey(), header.getValue().get(header.getValue().size() - 1));
                }
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = new byte[0];
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                    data = bytes.toByteArray();
                }
            }
            if (status < 200 || status > 299) {
                throw new VolleyError("Unexpected response code " + status + " for " + request.getUrl());
            }
            return new NetworkResponse(data, responseHeaders);
        } catch (IOException e) {
            throw new VolleyError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
