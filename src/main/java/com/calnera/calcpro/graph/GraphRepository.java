/*
 * Stores user graphs as one JSON array of {id, color, source} objects in PreferenceApp under a
 * single key. Every write reads the whole list, builds a changed copy and rewrites the whole
 * string through saveAll. All public methods are static synchronized on the class, so these
 * read-modify-write cycles do not interleave with each other.
 */
package com.calnera.calcpro.graph;

import com.calnera.calcpro.preferen.PreferenceApp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Persists the list of user-defined graphs in a single JSON string stored
 * in {@link PreferenceApp} under {@code graphs_json}.
 */
public final class GraphRepository {

    private static final String KEY = "graphs_json";

    /* ---------- read ---------- */

    public static synchronized List<GraphEntry> allEntries() {
        PreferenceApp p = PreferenceApp.getInstance();
        // A missing key reads as an empty array.
        String raw = p.getString(KEY, "[]");
        return allEntries(raw);
    }

    public static synchronized List<GraphEntry> allEntries(String raw) {
        ArrayList<GraphEntry> out = new ArrayList<>();
        // Malformed JSON, or an element lacking id, color or source, ends the loop silently, and
        // entries parsed before that point are still returned. For example, if the third object
        // has no color, the first two come back.
        try {
            JSONArray arr = new JSONArray(raw);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                out.add(new GraphEntry(
                        o.getString("id"),
                        o.getInt("color"),
                        o.getString("source")));
            }
        } catch (Exception ignored) {}
        return out;
    }

    public static synchronized GraphEntry get(String id) {
        // Rereads and parses the stored string on every call. Returns null when no entry has this
        // id.
        for (GraphEntry e : allEntries()) if (e.id.equals(id)) return e;
        return null;
    }

    /* ---------- write ---------- */

    public static synchronized String create(int color, String source) {
        List<GraphEntry> all = allEntries();
        // A random UUID string keys the new entry and is returned so the caller can refer to it.
        String id = UUID.randomUUID().toString();
        all.add(new GraphEntry(id, color, source));
        saveAll(all);
        return id;
    }

    public static synchronized void delete(String id) {
        List<GraphEntry> all = allEntries();
        ArrayList<GraphEntry> next = new ArrayList<>();
        // Drops every entry with this id. An unknown id rewrites the list unchanged.
        for (GraphEntry e : all) if (!e.id.equals(id)) next.add(e);
        saveAll(next);
    }

    public static synchronized void updateSource(String id, String newSource) {
        List<GraphEntry> all = allEntries();
        ArrayList<GraphEntry> next = new ArrayList<>();
        for (GraphEntry e : all) {
            // Order is kept, and only matching entries are swapped for e.withSource(newSource).
            if (e.id.equals(id)) next.add(e.withSource(newSource));
            else next.add(e);
        }
        saveAll(next);
    }

    private static synchronized void saveAll(List<GraphEntry> all) {
        JSONArray arr = new JSONArray();
        try {
            for (GraphEntry e : all) {
                JSONObject o = new JSONObject();
                o.put("id", e.id);
                o.put("color", e.color);
                o.put("source", e.source);
                arr.put(o);
            }
        } catch (Exception ignored) {}
        // Overwrites the whole stored value. If building an object throws, the objects added
        // before it are still saved.
        PreferenceApp.getInstance().putValue(KEY, arr.toString());
    }
}
