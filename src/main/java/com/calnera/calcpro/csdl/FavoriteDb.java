/*
 * Keeps a list of Favorite objects as one text value in app preferences under the key
 * "savelistfavorite". Every operation reads the whole list through getList, changes it in memory,
 * and writes it back through saveList, so the stored text is the only shared state. Ids are
 * assigned on insert from the last stored entry.
 */
package com.calnera.calcpro.csdl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.model.Favorite;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavoriteDb {
    /**
     * Removes only the first entry whose id matches; when none matches, nothing is written back.
     */
    public static void deleteFavorite(int id){
        List<Favorite> list = getList();
        Favorite delFavorite = null;
        for (Favorite fv : list){
            if (fv.id() == id){
                delFavorite = fv;
                break;
            }
        }
        if (delFavorite != null){
            list.remove(delFavorite);
            saveList(list);
        }
    }
    private static List<Favorite> getList(){
        String listString = getStringList();
        // An empty stored value yields a new empty list instead of being parsed.
        if (!UtilsNew.isEmpty(listString))
            return getListFromString(listString);
        return new ArrayList<>();
    }
    public static List<Favorite> getListFavorite(){
        List<Favorite> newList = new ArrayList<>();
        List<Favorite> list = getList();
        for (Favorite favorite : list){
            // Inserting each at index 0 reverses stored order, so stored [A, B, C] is returned as
            // [C, B, A].
            newList.add(0, favorite);
        }
        return newList;
    }
    //region get save string
    private static List<Favorite> getListFromString(String listFromString){
        Gson gson = new Gson();
        Type type = new TypeToken<List<Favorite>>(){}.getType();
        return gson.fromJson(listFromString, type);
    }
    private static String getStringList(){
        return PreferenceApp.getInstance().getString("savelistfavorite", "");
    }
    //endregion
    public static void insertFavorite(Favorite favorite){
        List<Favorite> list = getList();
        if (list.size() > 0){
            // The new id is the last stored entry's id plus one: a last id of 4 gives 5, and an
            // empty list starts at 0.
            Favorite fvLast = list.get(list.size() - 1);
            favorite.id(fvLast.id() + 1);
        }else {
            favorite.id(0);
        }
        list.add(favorite);
        saveList(list);
    }
    private static void saveList(List<Favorite> list){
        // Reading back parses this text with Gson, so it must be JSON that Gson can read as a list
        // of Favorite.
        String strList = list.toString();
        PreferenceApp.getInstance().putValue("savelistfavorite", strList);
    }
}
