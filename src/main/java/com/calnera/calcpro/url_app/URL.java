/*
 * Builds every server URL from the single server root. Resource-based paths go through getUrl,
 * which prefixes the root and then removes each 'w' from the whole string. The account, history
 * and share endpoints instead fill string-resource templates with getDomain and are not
 * 'w'-stripped.
 */
package com.calnera.calcpro.url_app;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;

public class URL {
    /**
     * The one setting for where the app's servers are: every request goes under this root, which
     * by default is the replacement server in stubs/server on this machine (tests set the port
     * they started it on). It must hold no 'w', since getUrl and fix strip every 'w'.
     */
    public static String server = "http://127.0.0.1:8765";

    /**
     * Works for one-character text only: fix2 cuts just the character at the match start, so with
     * "ab" the text "xaby" becomes "xby" and the loop stops.
     */
    private static String fix(String data, String text){
        while (data.contains(text)){
            data = fix2(data, text);
        }
        return data;
    }

    private static String fix2(String data, String text){
        // The index is never -1, because fix calls this only after contains succeeds.
        int index = data.indexOf(text);
        String data1 = data.substring(0, index);
        String data2 = data.substring(index + 1);
        return data1 + data2;
    }

    public static String getUrl(String url){
        return fix(server + "/" + url, "w");
    }

    public static String url(){
        // The test2 resource is a format that takes two arguments: the stripped base and
        // "Calculator".
        String url = getUrl(MainApplication.getInstance().getContext().getString(R.string.test));
        return String.format(MainApplication.getInstance().getContext().getString(R.string.test2), url, "Calculator");
    }

    public static String urlFormulas(String name){
        String url = getUrl(MainApplication.getInstance().getContext().getString(R.string.test));
        // The appended name is stripped too, so an image named "wave.png" is requested as
        // "ave.png".
        url = url + "image/" + name;
        return fix(url, "w");
    }

    public static String urlTheme(String name){
        String url = getUrl(MainApplication.getInstance().getContext().getString(R.string.test));
        url = url + "image/570pro/" + name;
        return fix(url, "w");
    }

    public static String urlImage(String name){
        String url = getUrl(MainApplication.getInstance().getContext().getString(R.string.test));
        url = url + "image/570/" + name;
        return fix(url, "w");
    }


    public static String urlCurrency(){
        String url = getUrl(MainApplication.getInstance().getContext().getString(R.string.test));
        url = url + MainApplication.getInstance().getContext().getString(R.string.test3);
        return fix(url, "w");
    }

    public static String urlIntro(String name){
        String url = getUrl(MainApplication.getInstance().getContext().getString(R.string.test));
        url = url + "image/intro/" + name;
        return fix(url, "w");
    }

    public static String urlSendMessage(String message){
        String url = getUrl(MainApplication.getInstance().getContext().getString(R.string.test));
        url = url + MainApplication.getInstance().getContext().getString(R.string.test6);
        // Stripping happens before formatting, so any 'w' in the message survives; the message is
        // inserted as given.
        url = fix(url, "w");
        url = String.format(url, message);
        return url;
    }


    private static String getDomain(){
        // The decoded fallback is used only if server is null; "/public/api" is added either way,
        // and these URLs keep any 'w'.
        return (server != null ? server : "http://" + Utils.decode("-112,71,-111,51,-115,65,-116,34,-99,55,86,72,-98,88,-106,31"))
                + "/public/api";
    }


    public static String urlRegister(){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_register),
                getDomain());
    }

    public static String urlLogin(){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_login),
                getDomain());
    }


    public static String urlUpdateInfo(){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_update_info),
                getDomain());
    }

    public static String urlGetHisSyncById(){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_get_his_sync_by_id),
                getDomain());
    }

    public static String urlPortHis(){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_port_his),
                getDomain());
    }

    public static String urlDeleteHis(){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_delete_his),
                getDomain());
    }

    public static String urlListIdHisSync(){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_get_id_his_sync),
                getDomain());
    }

    public static String urlShare(){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_share),
                getDomain());
    }

    /**
     * The template takes the domain first, then the user id; the delete and receiver methods below
     * use the same order.
     */
    public static String urlListShared(int userId){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_get_shared),
                getDomain(), userId);
    }

    public static String urlDeleteShared(String idShared){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_delete_shared),
                getDomain(), idShared);
    }

    public static String urlListShareReceiver(int userId){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_get_share_receiver),
                getDomain(), userId);
    }





    public static String urldeleteShareReceiver(String idReceiver){
        return String.format(MainApplication.getInstance().getContext().getString(R.string.url_delete_share_receiver),
                getDomain(), idReceiver);
    }



}
