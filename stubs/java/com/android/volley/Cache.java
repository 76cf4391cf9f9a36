// Stands in for com.android.volley.Cache (Volley).
package com.android.volley;

import java.util.Map;

/**
 * Only the entry type that parsers hand to Response.success; this stand-in keeps no response cache.
 */
public interface Cache {
    class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
    }
}
