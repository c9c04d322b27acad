// Stand-in for the Bukkit API's ban list: the names banned, each with its reason.
package org.bukkit;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BanList {

    public enum Type { NAME }

    private final Map<String, String> reasons = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public void addBan(String target, String reason, Date expires, String source) {
        reasons.put(target, reason);
    }

    /** For the stand-in server: the reason, or null when the name is not banned. */
    public String getReason(String target) {
        return reasons.get(target);
    }

    public Set<String> getBannedNames() {
        return reasons.keySet();
    }
}
