/*
 * Follows the same flow as TaskLoadText but requests only the graph1 set. call starts fetchData on
 * a throwaway single-thread executor, fetchData queues a Volley GET, and the success listener
 * parses each ContentItem into Text rows inserted into StandHistoryDB. The caller gets no signal
 * when the texts are saved.
 */
package com.calnera.calcpro.task;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.model.Text;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.solution.model.ContentItem;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

public class TaskLoadText3 implements Callable<Void> {
    private final Context context;
    private final int code;

    public TaskLoadText3(Context context, int code) {
        this.context = context;
        this.code = code;
    }


    private void parserText(ContentItem data) {
        String str = data.getContent();

        List<Text> list = new ArrayList<>();
        String[] fs = str.split("\u22bc");
        for (String f : fs) {
            if (!f.isEmpty()) {
                int position = f.indexOf('\u22bd');
                if (position != -1) {
                    String func = f.substring(0, position);
                    String value = f.substring(position + 1);
                    Text newText = new Text(func, value, code);
                    list.add(newText);
                }
            }
        }
        StandHistoryDB.getInstances().insertTexts(list);
    }

    @Override
    public Void call() {
        // The executor exists for this single fetchData call; shutdown lets that call finish and
        // then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final Context contextFinal = context;
        // Only graph1 is requested, so for code 3 the URL ends in
        // get_string.php?names=graph1&code=3.
        final String names = "graph1";
        executor.execute(()-> fetchData(contextFinal, names));
        executor.shutdown();
        return null;
    }

    public void fetchData(Context context, String names) {
        String url = URL.server + "/get_string.php?names=" + names + "&code=" + code;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, response -> {
                    Type type = new TypeToken<List<ContentItem>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The listener receives an org.json JSONArray, so the array is turned back
                    // into text with toString before Gson maps it to ContentItem objects.
                    List<ContentItem> list = gson.fromJson(response.toString(), type);


                    for (ContentItem one : list) {
                        parserText(one);
                    }
                }, error -> {
                    Utils.LOG_ERROR("Error response: " + error.getMessage());
                }) {
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decoding is forced to UTF-8, and any failure becomes a ParseError for the
                    // error listener, which only logs it.
                    String utf8String = new String(response.data, "UTF-8");
                    return Response.success(new JSONArray(utf8String),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

        };

        RequestQueueVolley.getInstance(context).addToRequestQueue(jsonArrayRequest);
    }
}
