package com.calnera.calcpro.solution;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the solution service for the worked solution of one step. The request is a POST to
 * /solution under URL.server, the app's server setting, with the form field "params" holding
 * typeDetail⦨langId⦨valueCalc⦨result⦨settings. The answer is the text in SolutionDetailActivity's
 * four-part ⊻ format, read as UTF-8; a failed request answers "".
 */
public class TestServer {

    public static void getDataInServer(Context context, String params, ResponseSolution responseSolution) {
        String url = URL.server + "/solution";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                responseSolution::handleResponse,
                error -> {
                    Utils.LOG_ERROR("Error solution: " + error.getMessage());
                    responseSolution.handleResponse("");
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("params", params);
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The text is full of math markers, so it is decoded as UTF-8 whatever the
                // header says.
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        RequestQueueVolley.getInstance(context).addToRequestQueue(request);
    }
}
