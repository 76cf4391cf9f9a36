package com.calnera.calcpro.singleton;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue the screens share. It is built on the application context, since callers
 * pass activities and dialog contexts that do not live as long as the queue.
 */
public class RequestQueueVolley {
    private static RequestQueueVolley mInstance;
    private final Context mContext;
    private RequestQueue requestQueue;

    private RequestQueueVolley(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized RequestQueueVolley getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestQueueVolley(context);
        }
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext);
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
