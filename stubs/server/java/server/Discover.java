/*
 * Backend replacement: the Discover feed and its articles (see BackendServer). Seeded from discover.json; an
 * article's pictures are the covers of the Catalog's products it is about, its page is served at aipinto/discover.
 * The feed's list sits under the top-level "page".
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Request;

public class Discover {

    public final List<JsonObject> articles = new ArrayList<>();
    private final BackendServer server;

    Discover(BackendServer server) {
        this.server = server;
        for (JsonElement e : server.data("discover.json").getAsJsonArray("articles")) {
            articles.add(e.getAsJsonObject());
        }
        server.route("aipinto/queryDiscoverList", this::queryDiscoverList);
        server.route("aipinto/discover", this::article);
    }

    private Object queryDiscoverList(Request r) {
        int page = Integer.parseInt(r.get("currentPage", "0"));
        int size = Integer.parseInt(r.get("pageSize", "10"));
        List<Map<String, Object>> pageData = new ArrayList<>();
        for (int i = page * size; i < Math.min(articles.size(), (page + 1) * size); i++) {
            JsonObject a = articles.get(i);
            List<String> covers = new ArrayList<>();
            for (JsonElement code : a.getAsJsonArray("products")) {
                covers.add(server.catalog.product(code.getAsString()).get("cover").getAsString());
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("discoverCode", a.get("discoverCode").getAsString());
            row.put("type", a.get("type").getAsString());
            row.put("title", a.get("title").getAsString());
            row.put("coverUrl", covers);
            row.put("content", server.url() + "aipinto/discover?discoverCode=" + a.get("discoverCode").getAsString());
            pageData.add(row);
        }
        Map<String, Object> body = BackendServer.answer("0000", "成功", null);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("pageData", pageData);
        body.put("page", list);
        return body;
    }

    private Object article(Request r) {
        for (JsonObject a : articles) {
            if (a.get("discoverCode").getAsString().equals(r.get("discoverCode"))) {
                return Pages.html(a.get("title").getAsString(), a.get("body").getAsString());
            }
        }
        return Pages.html("发现", "<p>文章不存在</p>");
    }
}
