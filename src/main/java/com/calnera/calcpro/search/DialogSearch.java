/*
 * Runs a search dialog that matches a typed keyword against a local formula list, a server keyword
 * catalog and a bundled asset list, and shows the merged results in a list. onCreateDialog builds
 * the views and, when online, starts loading the catalog into listKeys and listKeysHH through
 * onResponseKeySearch. A search action calls clickSearch, which normalizes the keyword and calls
 * filterLists. filterLists runs filterHCHH, filterCongThuc and filterPUHH on a thread pool and
 * joins their results. filterCongThuc may also send searchData requests whose replies are appended
 * later by onResponseMain, so remote rows can arrive after the local ones. Picking a row bumps a
 * usage counter and passes the row's content to the listener set with setNoteListener.
 */
package com.calnera.calcpro.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogSearch extends DialogFragment
        implements View.OnClickListener{
    /**
     * Created in onCreateDialog; every filter and response handler writes to this adapter, so it
     * must exist before any search runs.
     */
    private AdapterSearch adapterSearch;
    /**
     * Background while results are shown; bg1 is used while the dialog is collapsed to the search
     * box.
     */
    private final int bg2 = Color.parseColor("#F7F5EE");
    private final int bg1 = Color.parseColor("#FFFFFF");
    private EditText searchEditText;
    private ListView lvSearch;
    /**
     * Server catalog entries, one per key code, since KeyModel equality uses only keyCode. It
     * stays empty until the catalog response arrives, so earlier searches find no remote matches.
     */
    private final Set<KeyModel> listKeys = new HashSet<>();
    /**
     * Subset of the catalog whose codes start with "hh"; filterCongThuc queries it when isKeyHH
     * accepts the keyword.
     */
    private final Set<KeyModel> listKeysHH = new HashSet<>();
    /**
     * Queried by filterHCHH with the lower-cased keyword.
     */
    private HopChatManager hopChatManager = new HopChatManager();
    private View viewMain;
    private TextView tvEmpty;
    private NoticeSearchListener searchListener;
    /**
     * Replaced in onCreateDialog by the integer parsed from R.string.lang and sent as the ngonngu
     * parameter of both server requests.
     */
    int lang = 60;

    /**
     * Collapsed height, 30 percent of Utils.height(). The value is read once when the fragment is
     * constructed, so later changes to that value are not picked up.
     */
    private final FrameLayout.LayoutParams llp1 =
            new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (Utils.height() * 0.3));

    /**
     * Expanded height, 80 percent of Utils.height(), applied by clickSearch when the result list
     * is shown.
     */
    private final FrameLayout.LayoutParams llp2 =
            new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (Utils.height() * 0.8));

    /**
     * Close button with an empty box dismisses the dialog. With text present, it only clears the
     * box and, if results were showing, collapses back to the search state and reopens the
     * keyboard.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close){
            if (searchEditText.getText().toString().trim().isEmpty()){
                cancelDialog();
            }else {
                searchEditText.setText("");
                tvEmpty.setVisibility(View.GONE);
                if (lvSearch.getVisibility() == View.VISIBLE) {
                    viewMain.setBackgroundColor(bg1);
                    lvSearch.setVisibility(View.GONE);
                    viewMain.setLayoutParams(llp1);

                    // Focus is posted when the field is not yet attached, so the request runs
                    // after layout instead of being dropped.
                    if (searchEditText.isAttachedToWindow()) {
                        searchEditText.requestFocus();
                    } else {
                        searchEditText.post((Runnable) searchEditText::requestFocus);
                    }

                    if (getActivity() != null){
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        }
    }

    /**
     * Replaces every plus sign with a single space, for example "H2+O2" becomes "H2 O2".
     */
    private String deleteAdd(String s) {
        return s.replaceAll("\\+", " ");
    }

    /**
     * Matches the keyword against the local formula list and the server catalog, requests remote
     * content for the chosen key codes, and returns the local hits only. Remote rows reach the
     * adapter later through onResponseMain.
     */
    private List<SearchItem> filterCongThuc(String keyword){

        // A keyword in the isKeyHH table takes a shortcut: only the "hh" catalog subset is matched
        // and the local list is skipped entirely. setCountOffLine is not called on this path.
        if (Utils.isNetworkConnected() && isKeyHH(keyword)){
            String keys = "";
            List<KeyModel> list = findBestMatches(keyword, this.listKeysHH);
            for (KeyModel md : list) {
                keys += md.keyCode + ",";
            }
            // Joins the codes with commas and trims the trailing one, so codes "a" and "b" become
            // "a,b".
            if (keys.endsWith(",")) keys = keys.substring(0, keys.length() - 1);

            searchData(getActivity(), keys, this.lang);
            return new ArrayList<>();
        }

        // searchList resets and rewrites each item's point. A score of 100 means the whole keyword
        // was a substring; lower scores count matched tokens.
        List<SearchItem> list1 = new BuildDataSearch().getListSearch(this.lang);
        List<SearchItem> list = searchList(keyword, list1);

        List<KeyModel> list2 = new ArrayList<>();
        // Catalog matching only runs online, because its results are only useful for a server
        // request.
        if (Utils.isNetworkConnected()) list2 = findBestMatches(keyword, this.listKeys);

        // The first element holds the top score. Both lists are either all 100 or sorted in
        // descending order.
        int id1 = !list2.isEmpty() ? list2.get(0).point : 0;
        int id2 = !list.isEmpty() ? list.get(0).getPoint() : 0;

        // An exact remote match drops local items without an exact match. Otherwise an exact local
        // match drops remote matches scored below 100.
        if (id1 == 100){
            list.removeIf(sMd -> sMd.getPoint() < 100);
        }else if (id2 == 100){
            list2.removeIf(kMd -> kMd.point < 100);
        }else if (!list2.isEmpty() && !list.isEmpty()) {
            int point1 = list2.get(list2.size() - 1).point;
            int point2 = list.get(list.size() - 1).getPoint();
            if (point1 - point2 > 1) {
                list.removeIf(sMd -> sMd.getPoint() < point1);
            }else if (point2 - point1 > 1){
                list2.removeIf(kMd -> kMd.point < point2);
            }
        }

        String keys = "";
        // The remote request is sent only when some catalog match survived the reconciliation
        // above.
        if (Utils.isNetworkConnected() & !list2.isEmpty()) {
            for (KeyModel ss : list2) {
                keys += ss.keyCode + ",";
            }
            if (keys.endsWith(",")) keys = keys.substring(0, keys.length() - 1);
            searchData(getActivity(), keys, this.lang);
        }

        // Tells the adapter how many local rows come first, before any remote rows appended by
        // onResponseMain.
        adapterSearch.setCountOffLine(list.size());
        return list;
    }

    /**
     * Returns at most one row: the value found for the lower-cased keyword, or an empty list when
     * nothing is found or the keyword is empty.
     */
    private List<SearchItem> filterHCHH(String keyword){
        if (UtilsNew.isEmpty(keyword)) return new ArrayList<>();
        keyword = keyword.toLowerCase();
        List<SearchItem> list = new ArrayList<>();
        HopChat md = hopChatManager.find(keyword);
        if (md != null){
            list.add(new SearchItem("",md.getValue(),"", ""));
        }
        return list;
    }

    /**
     * getDialog can be null before creation or after dismissal, so the null check avoids a crash
     * when closing.
     */
    private void cancelDialog(){
        Dialog dialog = getDialog();
        if (dialog != null) dialog.cancel();
    }

    /**
     * Runs the three filters in parallel and blocks the calling thread on each Future in
     * submission order. The merged list therefore always puts filterHCHH rows first, then
     * filterCongThuc, then filterPUHH.
     */
    private void filterLists(String keyword) {
        ExecutorService executor = Executors.newFixedThreadPool(3);
        List<Future<List<SearchItem>>> futures = new ArrayList<>();

        // Thêm các nhiệm vụ vào Executor Service
        futures.add(executor.submit(() -> filterHCHH(keyword)));
        futures.add(executor.submit(() -> filterCongThuc(keyword)));
        futures.add(executor.submit(() -> filterPUHH(keyword)));

        List<List<SearchItem>> list2D = new ArrayList<>();

        // Lấy kết quả từ các Future
        for (Future<List<SearchItem>> future : futures) {
            // A task that throws is logged and its rows are left out, so the other filters still
            // show their results.
            try {
                List<SearchItem> result = future.get(); // Đợi kết quả từ mỗi task
                list2D.add(result);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace(); // Xử lý ngoại lệ
            }
        }

        // Đảm bảo tắt Executor khi hoàn thành
        executor.shutdown();

        // Rows are concatenated without de-duplication, so the same text from two filters appears
        // twice.
        List<SearchItem> list = new ArrayList<>();
        for (List<SearchItem> subList : list2D) {
            list.addAll(subList);
        }

        Activity activity = getActivity();
        if (activity != null){
            // View changes are posted to the UI thread. The empty label is chosen from the
            // adapter's contents after updateData, not from this local list alone.
            activity.runOnUiThread(() -> {
                viewMain.setBackgroundColor(bg2);
                adapterSearch.updateData(list);
                if (adapterSearch.getmList().size() > 0){
                    tvEmpty.setVisibility(View.GONE);
                }else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Only runs the asset scan when the stripped keyword is in the isptpu table. Each asset line
     * that contains every keyword token is returned as a row.
     */
    private List<SearchItem> filterPUHH(String keyword){
        if (UtilsNew.isEmpty(keyword)) return  new ArrayList<>();
        if (isptpu(keyword)){
            List<String> listPt = getListPt();
            if (!listPt.isEmpty()){
                // Tokens are upper-cased with brackets and plus signs removed, and isCorrect
                // compares them case-sensitively against the raw asset lines.
                String[] listKey = parserKeyword(keyword);
                List<SearchItem> list = new ArrayList<>();
                for (String s : listPt){
                    if (isCorrect(s, listKey)){
                        // When a line contains the U+2A58 character, only the text after it is
                        // kept; otherwise the whole line becomes the row.
                        int index = s.indexOf('\u2a58');
                        if (index >= 0){
                            s = s.substring(index + 1);
                        }
                        list.add(new SearchItem("", s, "", ""));
                    }
                }
                return list;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Removes accents with Utils.removeAccent and collapses runs of spaces. For example, three
     * spaces become two after the first pass and one after the second. Letter case is left
     * unchanged.
     */
    private String fixKeyword(String s){
        s = Utils.removeAccent(s);
        while (s.contains("  ")){
            s = s.replaceAll(" {2}", " ");
        }
        return s;
    }

    /**
     * Requests the keyword catalog for the current lang. Volley delivers the reply to
     * onResponseKeySearch, and failures are only logged, which leaves the keyword sets empty.
     */
    private void getKeySearch(Context context){
        String url = URL.server + "/api/keyword/list?"
                + "ngonngu=" + lang;

        com.android.volley.Response.Listener<JSONObject> onResponse = this::onResponseKeySearch;
        Response.ErrorListener errorListener = error -> Utils.LOG_ERROR("Error response: " + error.getMessage());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, onResponse, errorListener);
        RequestQueueVolley.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Reads the bundled hoahoc.json asset and parses it with Utils4.getListPTPU. Returns an empty
     * list when the fragment has no activity.
     */
    private List<String> getListPt(){
        FragmentActivity activity = getActivity();
        if (activity != null) {
            String jsonFileName = "hoahoc.json";
            String s = Utils4.loadJSONFromAsset(activity, jsonFileName);
            return Utils4.getListPTPU(s);
        }
        return new ArrayList<>();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public static void hideKeyboardInAndroidFragment(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True only when s contains every key; an empty key array returns true.
     */
    private boolean isCorrect(@NonNull String s, String... key){
        for (String t : key){
            if (!s.contains(t)){
                return false;
            }
        }
        return true;
    }

    /**
     * Case-insensitive exact match against a fixed table of chemical formulas, element symbols and
     * compound names. It decides whether filterCongThuc queries only the "hh" subset.
     */
    private boolean isKeyHH(String keyword){
        String key[] ={"ca", "cao", "caoh", "caoh2", "ca(oh)2", "c2h2",
                "c2h4", "c2h4o2", "ch3cooh", "c6h6", "c6h12o6", "c12h22o11",
                "ch4", "hco", "h2co3", "hso", "h2so4", "hcl", "naoh", "so",
                "so2", "hno", "hno3", "n2", "nh", "nh3", "nhcl", "nh4cl", "naco",
                "na2co3", "kco", "k2co3", "caco", "caco3", "baco", "baco3",
                "ag", "al", "ar", "as", "au", "ba", "be", "bo", "br", "c",
                "ca", "cd", "cl", "co", "cs", "cu", "f", "fe", "fr", "h", "he",
                "hg", "i", "k", "kr", "li", "mg", "mn", "n", "na", "ne", "ni",
                "o", "p", "pb", "pd", "pt", "ra", "rb", "s", "sc", "se", "si",
                "sn", "ti", "v", "xe", "zn", "axetilen", "acetylene", "etilen",
                "ethylene", "axit", "axetic", "acetic", "acid", "etylic", "ethyl",
                "alcohol", "benzen", "benzene", "glucozơ", "glucose", "sucrose",
                "saccarozơ", "canxi", "oxit", "calcium", "oxide", "calcium",
                "hydroxide", "methane", "metan", "carbonic", "sulfuric", "sunfuric",
                "axit", "clohiđric", "hydrochloric", "sodium", "hydroxide", "natri",
                "hiđroxit", "alcohol", "alkene", "carbonyl", "carboxylic",
                "phenol", "ester", "amine", "amino"};

        for (int i = 0; i < 127; i++){
            if (keyword.equalsIgnoreCase(key[i])){
                return true;
            }
        }

        return false;
    }

    /**
     * True when any code point lies in the CJK Unified Ideographs, Hiragana or Katakana blocks;
     * tokenize uses this to decide whether to split a token into characters.
     */
    private static boolean isNonSpaceLanguage(String text) {
        return text.codePoints().anyMatch(ch ->
                Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                        Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.HIRAGANA ||
                        Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.KATAKANA);
    }

    /**
     * Checks the keyword after fixKeywordPTPU against a fixed table using a case-insensitive exact
     * match. For example, "Ca(OH)2" is stripped to "caoh" before the comparison.
     */
    private boolean isptpu(String keyword){
        String[] top = {
                "sih", "r-h", "mn", "sin", "pbno", "agc", "gaooh", "rbco", "csnh",
                "ceoh", "nacrco", "znnh", "bs", "sco", "nah", "biso", "hoco", "cas", "brn",
                "zrsio", "kscn", "alno", "crclo", "zrclo", "hcl.ho", "clo", "naalcl",
                "agnhoh", "chbrchbrchch", "kcucn", "xecl", "croh", "lif", "kfeoh",
                "nagao", "feooh", "nai", "cssif", "cahs", "cucn", "nhocn", "hcoor",
                "hgchcoo", "chohno", "eu", "nareh", "io", "nhoh.ho", "bacro", "s",
                "nof", "nahgcl", "bao", "cus", "csc", "nhaso", "chhona", "nhbr",
                "chcochch", "agcl", "nafeo", "mgbo", "chclchcl", "ch-cho", "csoh",
                "mgn", "kso.crso.ho", "crno", "kno", "cdnhcl", "srco", "no",
                "cdoh", "hfclo", "eucl", "asf", "pdoh", "bhn", "chchcoona",
                "cusooh", "cdsio", "nocl", "sclo", "nanh", "phcl", "khco",
                "alcl", "csnicl", "nano", "nso", "hcn", "pd", "fezno", "znp",
                "n", "febr", "cufe", "napbo", "naio", "chcoofe", "geo", "cecl",
                "clnhchcooh", "hgcl", "be", "agf", "chf", "fechno", "pt", "nihonhso",
                "cs", "cachcoo", "caalo.ho", "pobr", "wc", "chcch", "cunhcl",
                "bh", "fenhso", "naas", "cenooh", "kptchcl", "aloh", "mgpo",
                "bealo", "bef", "napf", "p", "chok", "mgcooh", "u", "sncl",
                "clof", "crch", "hgnhoh", "cag", "aln", "chfcl", "hf", "iof",
                "h", "nhhco", "ps", "hgnooh", "dy", "csfecl", "at", "ino",
                "naseo", "boch", "pof", "nareo", "znnhcl", "so", "chnoch",
                "crso", "b", "chona", "chcoch", "sf", "sis", "libh", "rhf",
                "mgbr", "lis", "hptcl", "pro", "pbcooh", "rhcl", "nhococh",
                "brf", "chi", "pbcl", "hteo", "nac", "fehonoso", "nhscn",
                "lio", "nateo", "alsio", "cdno", "cucooh", "mgclo", "dycl",
                "bp", "chcook", "bacl", "nahf", "kcro", "seo", "linh", "nhcl",
                "rbnh", "nabf", "chcoooh", "clchchcl", "hcoona", "feso", "mgso",
                "ksio", "bac", "kcn", "rbno", "nasnoh", "ch-choh-cho",
                "chcoonhch", "fes", "agno", "alo", "chco", "naocn", "coona",
                "sccloh", "cupo", "nacroh", "/o", "hgno", "tio", "gaoh",
                "mgnhcl", "napdoh", "hhf", "kfecn", "feno", "sro", "nasb",
                "knh", "csso", "la", "ref", "naclo", "hno", "fechcoo", "cclf",
                "cah", "crf", "nancs", "nhbef", "nhchchchcn", "gan", "naaloh",
                "coo", "pf", "naalhooh", "as", "hn", "uof.ho", "niso", "nahse",
                "ptf", "sroh", "cucl", "ags", "alco", "cef", "wo", "nahpo",
                "anno", "nahso", "sii", "baso", "pbo", "hbef", "chohnahco",
                "hseo", "albr", "nahaso", "fe", "kso", "navo", "naclo.ho",
                "cdo", "pbi", "bio", "kooccook", "socl", "ch-coona", "nhn",
                "ksb", "cai", "sbcl", "hi", "hvo", "sif", "ru", "cazro", "chc",
                "kbr", "liseo", "hg", "fei", "ph", "yco", "kagf", "ash", "hgso",
                "chcochbr", "bas", "po", "au", "also.ho", "becl", "hbr", "si",
                "chcoomg", "fono", "naso", "nase", "cecooh", "niooh", "hgs",
                "hcooca", "mgoh", "fo", "nanioh", "hono", "choh", "mgo", "lico",
                "nhno", "cui", "kcl", "cfo", "naoocchcoona", "te", "auf", "bf",
                "hasf.ho", "ch-ch-oh", "cho", "ch-cooh", "bahso", "nasio", "ceso",
                "cuohso", "zncl", "fecloh", "naceo", "pbso", "bec", "agso", "lih",
                "cro", "cnhn-", "lisif", "ces", "fef", "sbh", "beco", "xef", "hgoh",
                "nino", "in", "cds", "aso", "hso.nso", "pds", "kocn", "agcro", "khpo",
                "w", "ag", "cahcobaoh", "re", "liclo", "pbf", "nhptcl", "nhnhcoo",
                "licl", "reo", "kaloh", "of", "chchoh", "zro", "nan", "nioh",
                "chochch", "nabeoh", "ho", "cclcho", "beoh", "mnoh", "bahco",
                "scoh", "baclo", "ga", "csno", "hocn", "beo", "napboh", "fesio",
                "sof", "alte", "pdno", "nasboh", "bif", "teo", "rcoona", "nas",
                "nhpo", "alc", "namno", "chag", "mgsio", "klo", "hse", "rbh",
                "xco", "rh", "nco", "mnsio", "pocl", "asclasf", "choh-ch-cho",
                "chcooh", "hnchcoona", "chbroh", "chchchch", "agbr", "chccchoh",
                "uo", "nafeco", "am", "uoh", "nasbs", "cabr", "nao.cao.sio",
                "kfeo", "chcooca", "hpwo", "hs", "snoh", "ohchchccchchoh", "rbo",
                "chchnh", "chncl", "vono", "sb", "y/ho", "bbco", "hbf", "caoh",
                "chchcl", "caf", "nafecoh", "bahs", "sclf", "chbrchchbr", "nhsoh",
                "xe", "chcoo", "fech", "hgcno", "cssbcl", "nabr", "chchcho", "hpo",
                "x-yco", "cos", "libr", "chchch", "pbr", "hcro", "nhalf", "hgnhcl",
                "caocl", "agi", "gacl", "nabro", "chchohchch", "ceooh", "casio.ho",
                "tisoo", "chccooh", "nhco", "chchcooh", "cocl", "mgno", "kagcn",
                "nhso", "roh", "crchcoo.ho", "hgo", "kalf", "chchclch",
                "chbr-chbr-ch", "nahs", "chchohch", "hcoonh", "feoh", "kruo",
                "ibaoh", "pbco", "nhcn", "cuso", "nio", "ali", "liso", "cnhnbr",
                "chnhso", "lioh", "chsona", "chcoozn", "hcho", "xfe",
                "haucl", "znf", "agclo", "wf", "hnso", "znsio", "cscl",
                "chchnhcoona", "chchh", "f", "kptcl", "co", "hcook",
                "cscocl", "nacn", "lip", "nho", "sbs", "chcooba", "coso",
                "ch", "bapo", "nasif", "mgchcoo", "chbr", "chchnhcooh",
                "pbbr", "hcl", "cooh", "hochcn", "hfo", "hgf", "mno",
                "nasose", "haso", "mnno", "uocl", "chchbrch", "alalosio",
                "has", "lino", "mgp", "baoh", "hio", "fepo", "napo", "cbr",
                "cshso", "zrcl", "clbr", "zni", "chchnch", "", "cacl",
                "cf", "nahseo", "rho", "feo", "chohchoh", "csco", "cbrcl",
                "chch", "ptnhcl", "alch", "naalf", "mncl", "zn", "agco",
                "n-ho", "pbro", "tic", "y", "cahpo", "tco", "cunhso",
                "chcl", "hochccchoh", "cu", "kalo", "chnhcl", "nasno",
                "se", "khf", "mgalo", "mg", "lihs", "nohso", "rona",
                "vo", "nahnso", "cncl", "noso", "phclo", "beso",
                "znnhso", "kh", "cr", "sio", "chcohcn", "nhclo",
                "kmno", "x-y/-/o", "pboh", "rbcl", "bioh", "fec",
                "lio.ho.ho", "nacucl", "bc", "sbf", "cdco", "csf",
                "chcocl", "chcooch", "nacuo", "can", "lioh.ho",
                "o", "ko", "rb", "nhchcooh", "chconh", "naalsio",
                "hncs", "pdso", "nhi", "hfcl", "hsonh", "mghco",
                "khso", "secl", "cunhoh", "chsoh", "chchona", "yo",
                "srso", "boh", "cano", "pclo", "cazno", "choli", "sn",
                "ohch-chcho-cu-ohchc-choh", "nao", "hnchcooh",
                "cuse", "pbsio", "kio", "nhhs", "ass", "n-/o",
                "nahco", "cacn", "kclo", "hco", "agoh", "hsio",
                "koh", "ce", "alooh", "kcrso", "cdso", "cahso",
                "rboh", "chohocu", "bcl", "hbro", "choso", "chno",
                "znno", "casio", "cuco", "nhhso", "ki", "nhhpo",
                "fehco", "nabh", "csh", "kco", "nabeo", "chchnhcooch",
                "nhohn", "th", "chnh", "ascl", "sobr", "srs", "`ho",
                "cso", "crn", "naoh", "mgf", "br", "pdnhoh", "cse",
                "hclo", "cof", "hgscn", "mgco", "fesi", "fecl",
                "nhchcoona", "pbn", "hcoo-ch", "snso", "cuf",
                "hcoomg", "lao", "pdo", "hsif", "baco", "pbcro",
                "mnbr", "hconh", "mgi", "lialo", "kpbo", "cxhycooh",
                "chconhch", "choh-choh-ch", "gas", "nif", "cri",
                "kbro", "nach", "sri", "ago", "cao.alo", "pcl",
                "alpo", "mgnhpo", "pbhso", "cshco", "ch-ch-cbr",
                "caco", "chomg", "gao", "ptcl", "ceno", "sicl",
                "hgno.ho", "ninooh", "fep", "nasns", "bino",
                "hgbr", "aus", "hmno", "hc", "kzno", "nhnoo",
                "nhcro", "beno", "pdnhcl", "nachcoo", "chccn",
                "znso", "bah", "nanio", "cac", "zr", "i", "pbs", "chchchoh",
                "cnhn-br", "cacro", "gano", "gef", "snf", "hoona",
                "bn", "agnhpo", "lialh", "cuoh", "becooh", "chcoonh",
                "zns", "nhalcl", "agpo", "chcoocu", "nhf", "nacono",
                "chcoochch", "rcho", "chcn", "thcl", "also", "chchbr",
                "al", "mghono", "cunhno", "znbr", "crbr", "x", "nhgaoh",
                "nai.ho", "feso.", "cahclo", "ch-ccl", "coch", "naalo",
                "alchcoo", "ban", "bai", "cao", "bo", "fexoy", "napho",
                "c", "mgs", "cacl.ho", "uf", "hfecn", "baio", "euf",
                "znoh", "nasof", "ni", "nhsof", "znnhoh", "cd", "chcho",
                "pdcl", "zrclohcl", "hcooch", "fehpo", "cdcl", "hgi",
                "hcooli", "feco", "hgas", "ba", "beh", "nacl.ho", "namgoh",
                "chcoona", "nhso.ho", "yho", "chchclcooh", "pb", "nacl", "ksis",
                "hooh", "sic", "ca", "kf", "hoocchcooh", "sccl", "coco", "nabo",
                "hat", "caso", "prcl", "r-soh", "cao.sio", "alp", "ninhoh",
                "icl", "v", "bis", "li", "hcoonhch", "ninhcl", "cxhyo", "ch-ch",
                "krucl", "rbso", "napos", "cxhy", "hcooh", "agnhcl", "nasbo",
                "cuo", "rbf", "chbr-ch-chbr", "hsof", "crco", "lic", "css",
                "ceo", "pnnh", "mgsi", "rcooch", "aucl.ho", "naf", "mni",
                "hso.ho", "bi", "als", "cn", "ti", "mgc", "ges", "nibr",
                "naboh", "thclo", "ks", "nahio", "sbo", "kcho", "amoh",
                "mgcl", "hooccooh", "koh.ho", "khs", "pi", "kcdo", "casi",
                "ge", "agnhbr", "chbrchbrchoh", "ksif", "hof", "nh", "ruo",
                "half", "chbrnh", "choch", "naznoh", "lihso", "if", "nacro",
                "znpo", "nhs", "nhhf", "xeof", "nicl", "rhnhcl", "hochch",
                "crs", "aucl", "naco", "hso", "crcl", "nhohpo", "hbo",
                "znco", "bicl", "hgseo", "capo", "zno", "chcoochchch",
                "fw", "sc", "sno", "bbo", "fecro", "hsocl", "cap", "nf",
                "cuno", "k", "lin", "chclcooh", "alcloh", "caalo", "nhpdcl", "cufes",
                "lipo", "nazno", "naaso", "nakco", "nacdoh", "nh.ho", "hnchcooch",
                "nhnh", "cnhn", "nisio", "alse", "fesoo", "cahco", "cdnhoh",
                "naaucn", "bano", "hocl", "crsio", "baalo", "scl", "hsb", "ticl",
                "alf", "chohcoona", "albh", "nhoh", "ccl", "biclo", "cl", "rbhco",
                "nhohcl", "mnso", "kpo", "tccl", "chobr", "sns", "cubr", "ibr",
                "nhbeco", "caclo", "na", "chcooag", "clf", "bef.ho"
        };

        keyword = fixKeywordPTPU(keyword);
        for (int i = 0; i < 1007; i++){
            if (keyword.equalsIgnoreCase(top[i])){
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the dialog content and wires every listener. When there is no activity it returns an
     * empty dialog and leaves the view fields null.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogSearch);

        if (activity != null) {
            // The language resource must hold an integer string, or parseInt throws while the
            // dialog is being created.
            lang = Integer.parseInt(activity.getString(R.string.lang));

            viewMain  = activity.getLayoutInflater()
                    .inflate(R.layout.dialog_search, null);
            viewMain.findViewById(R.id.btn_close).setOnClickListener(this);

            searchEditText = viewMain.findViewById(R.id.edt_search);
            // Searching starts on the IME search action or on the Enter key. Keywords need at
            // least two characters, and the event is consumed either way so the editor does not
            // act on it further.
            searchEditText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    String keyword = searchEditText.getText().toString();
                    if (!keyword.isEmpty() && keyword.length() > 1) {
                        clickSearch(keyword);
                    }

                    return true;
                }
                return false;
            });

            // Tapping the field collapses the dialog back to the search state and hides both the
            // list and the empty label.
            searchEditText.setOnClickListener(v -> {
                Activity activity1 = getActivity();
                if (activity1 != null){
                    activity1.runOnUiThread(() -> {
                        viewMain.setBackgroundColor(bg1);
                        tvEmpty.setVisibility(View.GONE);
                        lvSearch.setVisibility(View.GONE);
                        viewMain.setLayoutParams(llp1);
                    });
                }
            });

            tvEmpty = viewMain.findViewById(R.id.list_empty);
            tvEmpty.setText(Utils.getText("list_empty",
                    "Sorry!\nWe couldn't find any results " +
                            "matching your search.\nPlease try again " +
                            "with different keywords!"));
            lvSearch = viewMain.findViewById(R.id.lv_search);

            // The footer is added before setAdapter, since ListView has historically required
            // footers to be added before an adapter is set.
            View footerView = getLayoutInflater().inflate(R.layout.footer_layout, lvSearch, false);
            ((TextView) footerView.findViewById(R.id.tv_footer_search))
                    .setText(Utils.getText("footer_search",
                            "Tip!\nMake sure your phone is connected to " +
                                    "the internet so you can easily find results"));
            lvSearch.addFooterView(footerView);

            adapterSearch = new AdapterSearch(activity, new ArrayList<>());
            lvSearch.setAdapter(adapterSearch);
            // Every selection increments the stored use_fomulas counter. The dialog closes and
            // forwards the content only when a listener has been set.
            adapterSearch.setSearchItemListener(content -> {
                PreferenceApp.
                        getInstance().
                        putValue("use_fomulas",
                                PreferenceApp.getInstance()
                                        .getInteger("use_fomulas", 0) + 1);

                if (searchListener != null){
                    cancelDialog();
                    searchListener.clickCalc(content);
                }
            });

            // The catalog is fetched once per dialog creation and only when a network connection
            // is present at that moment.
            if (Utils.isNetworkConnected()) getKeySearch(activity);
            builder.setView(viewMain);
        }
        return builder.create();
    }

    /**
     * Makes the window focusable for input and forces the keyboard visible, then focuses the
     * search field and resets the collapsed height each time the dialog resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing these flags lets the EditText receive focus and interact with the input
                // method inside the dialog window.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            if (searchEditText.isAttachedToWindow()) {
                searchEditText.requestFocus();
            } else {
                searchEditText.post((Runnable) searchEditText::requestFocus);
            }

            viewMain.setLayoutParams(llp1);
        }
    }

    /**
     * Fills the keyword sets from the "data" array. Entries that share a key_code are merged by
     * appending ", keyword", so one KeyModel holds every accent-free synonym for that code.
     */
    private void onResponseKeySearch(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            int count = jsonArray.length();

            for (int i = 0; i < count; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                int key_ID = obj.getInt("key_ID");
                String key_code = obj.getString("key_code");
                String keyword = Utils.removeAccent(obj.getString("keyword"));

                KeyModel md = new KeyModel(key_ID, key_code, keyword);
                boolean isAdd = true;
                // A linear scan is used instead of relying on the HashSet's own equality check, so
                // that a duplicate code extends the existing keyword text rather than being
                // silently rejected.
                for (KeyModel s : listKeys) {
                    if (s.getKeyCode().equals(key_code)) {
                        s.setKeyword(s.getKeyword() + ", " + keyword);
                        isAdd = false;
                        break;
                    }
                }

                if (isAdd) listKeys.add(md);

                // Codes starting with "hh" are also kept in listKeysHH, the subset used for
                // isKeyHH keywords.
                if (key_code.startsWith("hh")) {
                    isAdd = true;
                    for (KeyModel s : listKeysHH) {
                        if (s.getKeyCode().equals(key_code)) {
                            s.setKeyword(s.getKeyword() + ", " + keyword);
                            isAdd = false;
                            break;
                        }
                    }

                    if (isAdd) listKeysHH.add(md);
                }
            }

        } catch (JSONException e) {
            Utils.LOG_ERROR("Error parsing data: " + e.getMessage());
        }
    }

    /**
     * Lower-cases the keyword and deletes every digit and every round, square or curly bracket.
     * For example, "Na2[CO3]" becomes "naco".
     */
    public static String fixKeywordPTPU(String keyword) {
        keyword = keyword.toLowerCase();
        String regex = "[0-9\\[\\]\\(\\)\\{\\}]";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(keyword);

        // Xóa tất cả số và dấu ngoặc trong chuỗi
        return matcher.replaceAll("");
    }

    /**
     * Wraps each "noidung" string from the "data" array in a SearchItem and appends the list to
     * the adapter on the UI thread. A JSON error drops the whole batch.
     */
    private void onResponseMain(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<SearchItem> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String noidung = obj.getString("noidung");
                SearchItem md = new SearchItem(noidung);
                list.add(md);
            }

            Activity activity = getActivity();
            if (activity != null) {
                // The empty label is set from the adapter size right after posting addDatas, so
                // the rows just posted may not be counted yet.
                activity.runOnUiThread(() -> adapterSearch.addDatas(list));
                if (adapterSearch.getmList().size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

        } catch (JSONException e) {
            Utils.LOG_ERROR("Error parsing data: " + e.getMessage());
        }
    }

    /**
     * Upper-cases, strips brackets using the Utils4 helpers, turns plus signs into spaces and
     * collapses spaces. For example, "H2 + O2" becomes "H2   O2" and then "H2 O2", which is split
     * with a space separator.
     */
    private String[] parserKeyword(String s){
        s = s.toUpperCase();
        while (s.contains("(")){
            s = Utils4.xoaNgoacTrai(s);
        }
        while (s.contains(")")){
            s = Utils4.xoaNgoacPhai(s);
        }
        while (s.contains("+")){
            s = deleteAdd(s);
        }
        while (s.contains("   ")){
            s = xoa3Cach(s);
        }
        while (s.contains("  ")){
            s = xoa2Cach(s);
        }

        return Utils4.splitValue(s,' ');
    }

    /**
     * Sends a GET request for the first page of up to 10 content rows for the comma-joined key
     * codes. Replies go to onResponseMain, and errors are only logged.
     */
    private void searchData(Context context, String keyCode, int lang){
        String url = URL.server + "/api/content/listv2?"
                + "per_page=10"
                + "&key_codes=" + keyCode
                + "&page=1"
                + "&ngonngu=" + lang;

        Response.Listener<JSONObject> onResponse = this::onResponseMain;
        Response.ErrorListener errorListener = error -> Utils.LOG_ERROR("Error response: " + error.getMessage());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, onResponse, errorListener);
        RequestQueueVolley.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Scores items against the keyword. Whole-keyword substring matches get 100 and are returned
     * alone. Otherwise each matched token adds 1, and an item must match more than a third of the
     * tokens.
     */
    public static List<SearchItem> searchList(String keyword, @NonNull List<SearchItem> listItem){
        List<SearchItem> list = new ArrayList<>();
        for (SearchItem item : listItem){
            item.setPoint(0);
            String contentSearch = Utils.removeAccent(item.getContentResult());
            // Content has accents removed but keeps its case, while the keyword comes from
            // fixKeyword, so the match is case-sensitive.
            if (contentSearch.contains(keyword)){
                item.setPoint(100);
                list.add(item);
            }
        }
        
        // Exact hits are returned unsorted and uncapped.
        if (list.size() > 0) {
            return list;
        }

        List<String> tmpList = tokenize(keyword);
        for (SearchItem item : listItem){
            String content = Utils.removeAccent(item.getContentResult());
            int count = 0;
            item.setPoint(0);
            for (String kw : tmpList){
                if (content.contains(kw)){
                    count++;
                    item.setPoint((item.getPoint() + 1));
                }
            }

            // With 4 tokens, 2 matches give 0.5 and the item is kept; 1 match gives 0.25 and it is
            // dropped.
            if (count > 0 && ((float) count / tmpList.size()) > 0.33f){
                list.add(item);
            }
        }

        list.sort((item1, item2) -> Integer.compare(item2.getPoint(), item1.getPoint()));

        // Keeps only items within one point of the best. With a top score of 3, items scoring 2
        // stay and items scoring 1 go.
        if (list.size() > 0){
            int point1 = list.get(0).getPoint();
            list.removeIf(it -> it.getPoint() < point1 - 1);
        }

        // The cap is returned as a subList view backed by the sorted list, not a copy.
        if (list.size() > 5){
            return list.subList(0,5);
        }

        return list;
    }

    /**
     * Splits on runs of whitespace. Tokens containing CJK or kana characters are broken into
     * single characters, so a two-character Chinese word becomes two tokens scored separately.
     */
    public static List<String> tokenize(String keyword) {
        String[] tokens = keyword.split("\\s+"); // Tách từ khóa bằng khoảng trắng

        List<String> words = new ArrayList<>();
        for (String token : tokens) {
            // Kiểm tra nếu từ là tiếng Trung hoặc Nhật
            if (isNonSpaceLanguage(token)) {
                // Tách ký tự thành từng từ riêng nếu là tiếng không có khoảng trắng
                words.addAll(splitNonSpaceLanguage(token));
            } else {
                words.add(token); // Giữ nguyên từ cho các ngôn ngữ có khoảng trắng
            }
        }
        return words;
    }

    /**
     * Iterating by code point keeps surrogate pairs together, so a supplementary character stays
     * one token.
     */
    private static List<String> splitNonSpaceLanguage(String token) {
        List<String> chars = new ArrayList<>();

        token.codePoints().forEach(codePoint -> {
                chars.add(new String(Character.toChars(codePoint)));
        });

        return chars;
    }

    /**
     * Replaces each pair of spaces with one; callers loop until no pair remains.
     */
    private String xoa2Cach(String s){
        return s.replaceAll(" {2}", " ");
    }

    /**
     * Replaces each run of exactly three spaces with one, which shortens long gaps faster before
     * xoa2Cach finishes the job.
     */
    private String xoa3Cach(String s){
        return s.replaceAll(" {3}", " ");
    }

    /**
     * Same scoring as searchList, but over catalog keywords and with the score written to
     * KeyModel.point. Because point lives on the shared models, every call first resets each
     * model's score.
     */
    public static List<KeyModel> findBestMatches(String keyword, Set<KeyModel> listKm) {
        List<KeyModel> list = new ArrayList<>();

        for (KeyModel md : listKm){
            md.point = 0;
            if (md.getKeyword().contains(keyword)){
                md.point = 100;
                list.add(md);
            }
        }

        if (list.size() > 0) return list;

        List<String> tmpList = tokenize(keyword);
        for (KeyModel md : listKm) {
            int count = 0;
            md.point = 0;
            for (String kw : tmpList) {
                if (md.getKeyword().contains(kw)) {
                    count++;
                    md.point = md.point + 1;
                }
            }

            if (count > 0 && ((float) count / tmpList.size()) > 0.33F) {
                list.add(md);
            }
        }

        list.sort((item1, item2) -> Integer.compare(item2.point, item1.point));

        if (list.size() > 0){
            int point1 = list.get(0).point;
            list.removeIf(it -> it.point < point1 - 1);
        }

        if (list.size() > 5){
            return list.subList(0,5);
        }

        return list;
    }

    /**
     * The listener is read when a result row is chosen; without it the selection only bumps the
     * counter and the dialog stays open.
     */
    public void setNoteListener(NoticeSearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Receives the content text of the chosen result row.
     */
    public interface NoticeSearchListener{
        void clickCalc(String value);
    }

    /**
     * Expands the dialog and hides the keyboard on the UI thread. It then clears old rows,
     * normalizes the keyword and runs the filters on the current thread.
     */
    private void clickSearch(String key){
        Activity activity = getActivity();
        if (activity != null){
            activity.runOnUiThread(() -> {
                hideKeyboardInAndroidFragment(searchEditText);
                lvSearch.setVisibility(View.VISIBLE);
                viewMain.setLayoutParams(llp2);
            });
        }
        adapterSearch.clearData();
        key = fixKeyword(key);

        filterLists(key);
    }

    /**
     * Catalog entry whose identity is only keyCode, so two models with the same code are equal
     * even when their keyword and point differ.
     */
    private static class KeyModel{
        /**
         * Scratch score written by findBestMatches: 100 for a whole-keyword match, otherwise the
         * number of matched tokens.
         */
        private int point = 0;
        private final String keyCode;
        @SuppressWarnings("FieldCanBeLocal")
        private final int key_ID;
        private String keyword;

        public KeyModel(int key_ID, String keyCode, String keyword) {
            this.key_ID = key_ID;
            this.keyCode = keyCode;
            this.keyword = keyword;
        }

        /**
         * Equality and hashCode both use only keyCode, which keeps the HashSet to one entry per
         * code.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            KeyModel keyModel = (KeyModel) o;
            return keyCode.equals(keyModel.keyCode);
        }

        public String getKeyCode() {
            return keyCode;
        }

        public String getKeyword() {
            return keyword;
        }

        @Override
        public int hashCode() {
            return keyCode.hashCode();
        }

        public void setKeyword(String newNote) {
            this.keyword = newNote;
        }

        public void setPoint(int point) {
            this.point = point;
        }
    }
}
