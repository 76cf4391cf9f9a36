/*
 * Base for solution generators: a subclass implements solution, and getDataSolutions appends a
 * separator and the extra content held in data2 to its text. fetchData requests named text items
 * from the server through Volley and adds this solution's id to the names. When the last returned
 * item carries that id, its content goes into data2 and the item is dropped from the list passed
 * to the callback. data2 starts empty, so it stays empty in the output unless a fetchData response
 * has already arrived. The getParam helpers turn the input string into ModelTypeNum or HeSo2
 * values.
 */
package com.calnera.calcpro.solution;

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
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.HeSo2;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.solution.model.ContentItem;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class Solution {
    
    /**
     * Receives the fetched items; after a network or parse error it gets an empty list instead.
     */
    public interface ResponseFetch {
        void handleData(List<ContentItem> responseString);
    }
    
     /**
      * names is changed in place by the add below, so it must be modifiable, and the caller will
      * see the extra entry. Volley runs the response and error callbacks later, so data2 is not
      * yet set when this method returns.
      */
     public void fetchData(Context context, List<String> names, int code, ResponseFetch responseFetch)  {
        names.add(idSolution + "");
        String url = URL.server + "/solutions/get_string.php?names=" + String.join(",", names) + "&code=" + code;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET, url, null,
                response -> {
                    Type type = new TypeToken<List<ContentItem>>(){}.getType();
                    // The body arrives as a JSONArray and is turned back into text so Gson can map
                    // it onto ContentItem.
                    List<ContentItem> contentItems = new Gson().fromJson(response.toString(), type);
                    // the last item may carry this solution's own content
                    if (!contentItems.isEmpty()
                            && contentItems.get(contentItems.size() - 1).getName().equalsIgnoreCase(idSolution + "")) {
                        // Only the last item is checked, with a case-insensitive name match. On a
                        // match, data2 is replaced and that item is removed from the list passed
                        // on.
                        data2 = contentItems.get(contentItems.size() - 1).getContent();
                        contentItems.remove(contentItems.size() - 1);
                    }
                    

                    responseFetch.handleData(contentItems);
                },
                error -> {
                    Utils.LOG_ERROR("Error response: " + error.getMessage());
                    // Passing an empty list means the callback still fires on failure, so callers
                    // get one signal either way.
                    responseFetch.handleData(new ArrayList<>());
                }
        ) {
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decodes the body as UTF-8 whatever charset the headers name, then parses it
                    // as a JSON array. Either failure becomes a ParseError, which reaches the
                    // error callback above.
                    String utf8String = new String(response.data, "UTF-8");
                    return Response.success(new JSONArray(utf8String), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        RequestQueueVolley.getInstance(context).addToRequestQueue(jsonArrayRequest);
       
     }

    /**
     * Joins the subclass result, a separator character and data2 into one string for
     * responseSolution. data2 is read when the subclass answers, so only a fetchData response that
     * arrived before then is included.
     */
    public void getDataSolutions(Context context, int params, String x, String lanThu, ParamsSetup paramsSetup, ResponseSolution responseSolution) {
        solution(context, params, x, lanThu, paramsSetup, data -> {
            String item = data;
            item += "\u22bb";
            item += data2;
            responseSolution.handleResponse(item);
        });
    }

    public abstract void solution(Context context, int params, String x, String lanThu, ParamsSetup paramsSetup, ResponseSolution responseSolution);
    
    private String data2;
    private int idSolution;
    
    public Solution() {
        data2 = "";
        idSolution = 0;
    }
    
    /**
     * Reads two numbers from x through UtilsSolution.getHeSo2 and converts each with
     * ModelTypeNum.instanceByValue; the checked exceptions come from that conversion.
     */
    public ModelTypeNum[] getParam(String x) throws NumberException, MyExceptionState{
        HeSo2 heso2 = UtilsSolution.getHeSo2(x);
        
        ModelTypeNum f = ModelTypeNum.instanceByValue(
                heso2.getNum1());
        ModelTypeNum g = ModelTypeNum.instanceByValue(
                heso2.getNum2());
        
        
        return new ModelTypeNum[]{f, g};
    }
    
    public ModelTypeNum getParam1(String x) throws NumberException, MyExceptionState{
        return ModelTypeNum.instanceByValue(x);
       
    }
    
    public HeSo2 getParam2(String x){
        return UtilsSolution.getHeSo2(x);
    }
    
    public ModelTypeNum[] getParam3(String x) throws NumberException, MyExceptionState{
        // x must hold at least three parts separated by this marker, or the index reads below
        // throw; any further parts are ignored.
        String[] tmp = x.split("\u2a58");
        
        ModelTypeNum f = ModelTypeNum.instanceByValue(tmp[0]);
        ModelTypeNum g = ModelTypeNum.instanceByValue(tmp[1]);
        ModelTypeNum h = ModelTypeNum.instanceByValue(tmp[2]);
        
        return new ModelTypeNum[]{f, g, h};
    }    
    
    public String[] getParam3_2(String x){
        return x.split("\u2a58");
    }
    
    
    
    public ModelTypeNum[] getParam4(String x) throws NumberException, MyExceptionState{
        // Same split as getParam3, but four parts are required here.
        String[] tmp = x.split("\u2a58");    
        
        ModelTypeNum f = ModelTypeNum.instanceByValue(tmp[0]);
        ModelTypeNum g = ModelTypeNum.instanceByValue(tmp[1]);
        ModelTypeNum h = ModelTypeNum.instanceByValue(tmp[2]);
        ModelTypeNum h2 = ModelTypeNum.instanceByValue(tmp[3]);
        
        
        return new ModelTypeNum[]{f, g, h, h2};
    } 

    public String[] getParam4_2(String x){
        return x.split("\u2a58");
    }
    
    /**
     * Accepts a comma as the decimal mark and ignores spaces, so 1 234,5 becomes 1234.5 before
     * parsing. Parse failures are rethrown as unchecked exceptions.
     */
    public ModelTypeNum getResult(String x){
        try {
            String result = x;
            if (result.contains(",")) {
                result = result.replaceAll(",", ".");
            }
            if (result.contains(" ")) {
                result = result.replaceAll(" ", "");
            }

            return ModelTypeNum.instanceByValue(result);
        } catch (MyExceptionState | NumberException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Call this before fetchData, since the id is used both to build the name list and to
     * recognise this solution's own item; it defaults to 0.
     */
    public void setIdSolution(int idSolution) {
        this.idSolution = idSolution;
    }
    
}
