/* Backend replacement: the members' push messages for the message centre, newest first (see BackendServer). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Request;

public class Messages {

    /** every message, each with its memberCode */
    public final List<JsonObject> messages = new ArrayList<>();
    private final BackendServer server;

    Messages(BackendServer server) {
        this.server = server;
        for (JsonElement e : server.data("messages.json").getAsJsonArray("messages")) {
            messages.add(e.getAsJsonObject());
        }
        server.route("aipinto/queryMessageListPage", this::query);
    }

    private Object query(Request r) {
        String member = r.get("memberCode");
        String token = r.get("token");
        if (member == null || token != null && !member.equals(server.accounts.memberCodeByToken(token))) {
            return BackendServer.refuse("1001", "请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : messages) {
            if (m.get("memberCode").getAsString().equals(member)) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> b.get("createDatetime").getAsString().compareTo(a.get("createDatetime").getAsString()));
        int page = Integer.parseInt(r.get("currentPage", "0"));
        int size = Integer.parseInt(r.get("pageSize", "20"));
        List<Map<String, String>> pageData = new ArrayList<>();
        for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("title", mine.get(i).get("title").getAsString());
            row.put("content", mine.get(i).get("content").getAsString());
            row.put("createDatetime", mine.get(i).get("createDatetime").getAsString());
            pageData.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageData", pageData);
        return BackendServer.ok(data);
    }
}
