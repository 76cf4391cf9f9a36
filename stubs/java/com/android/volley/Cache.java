// Stands in for com.android.volley.Cache (Volley).
package com.android.volley;

/**
 * Only the entry type that parsers hand to Response.success; this stand-in keeps no response cache.
 */
public interface Cache {
    class Entry {
    }
}
