/*
 * Posts reports as form fields to a server URL through one shared Volley request queue, using a
 * single process-wide instance. newInstance must run before getInstance, which otherwise throws.
 * postData drops the report when Utils reports no network; otherwise sendReport builds a POST
 * whose parameters combine the report with the stored country and device. If the server answers
 * with its not-stored text, one follow-up report with style 053 is sent naming the failed style.
 */
package com.calnera.calcpro.report;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.url_app.URL;

import java.util.HashMap;
import java.util.Map;

public class SendReport {


    private static final String KEY_SEND_STYLE = "style";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_DEVICE = "device";

    /**
     * Set only by newInstance; each call replaces the previous instance, together with its queue
     * and its country and device values.
     */
    private  static SendReport mInstance = null;

    private final Context mContext;
    private RequestQueue requestQueue;
    /**
     * Sent with every report until setCountry or setDevice replaces them.
     */
    private String mCountry = "OT";
    private String mDevice = "emulater";

    private SendReport(Context context){
        mContext = context;
    }


    public static SendReport getInstance(){
        if (mInstance != null) return mInstance;
        // Reached when newInstance has not been called yet.
        throw new RuntimeException("Sendreport is null");
    }

    private String getTime(){
        return Utils.convertToDate(System.currentTimeMillis());
    }
    private boolean isNetworkConnected(){
        return Utils.isNetworkConnected();
    }

    public static void newInstance(Context context){
        mInstance = new SendReport(context);
    }


    private void sendReport(ReportModel report){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.getUrl(MainApplication.getInstance().getContext().getString(R.string.test)), response -> {
            // The server answers this text when the report was not stored
            if (response.equals("Could not register") && !"053".equals(report.style())){
                // Style 053 marks a follow-up about a failed report; the check above stops a
                // failed 053 report from sending another, so each report causes at most one
                // follow-up.
                ReportModel reportModel = new ReportModel("053", "Error send report: " + report.style());
                sendReport(reportModel);
            }
        }, error -> {

        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_SEND_STYLE, report.style());
                params.put(KEY_APP_NAME, "CalcPro83");
                params.put(KEY_COUNTRY, mCountry);
                params.put(KEY_CONTENT, "Time: " + getTime() + " --- " + report.content());
                params.put(KEY_DEVICE, mDevice);
                return params;
            }
        };

        // Created on the first send and reused for all later reports of this instance.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(mContext);
        requestQueue.add(stringRequest);



    }

    public void postData(ReportModel reportModel){
        if (!isNetworkConnected()) {
            return;
        }

        try {
            sendReport(reportModel);
        } catch (Exception e) {
            Utils.LOG_ERROR("Error send");
        }
    }

    public void setCountry(String country) {
        mCountry = country;
    }
    public void setDevice(String device) {
        mDevice = device;
    }
}
