// Stands in for anet.channel.util.StringUtils (Alibaba's network library) — the one member the app calls.
package anet.channel.util;

public class StringUtils {

    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }
}
