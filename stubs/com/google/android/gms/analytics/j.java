/* Stand-in for the analytics screen-view hit builder: a() builds the hit map. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class j {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
