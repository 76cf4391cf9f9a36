// Stands in for com.android.volley.NetworkResponse (Volley): body bytes and headers of an HTTP answer.
package com.android.volley;

import java.util.Map;

public class NetworkResponse {
    public final byte[] data;
    /** Header names are matched without regard to case. */
    public final Map<String, String> headers;

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
