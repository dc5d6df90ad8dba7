/*
 * Backend replacement: the members' favourites, per member and product type (3001 hotels, 3002 homestays), newest
 * first; rows are the Catalog's products (see BackendServer). Seeded from favourites.json. Adding a saved product
 * or deleting an unsaved one answers resultCode "" (the detail page then does the other call).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Request;

import static server.BackendServer.answer;
import static server.BackendServer.ok;
import static server.BackendServer.refuse;

public class Favourites {

    /** memberCode -> productType -> productCodes, newest first */
    public final Map<String, Map<String, List<String>>> saved = new HashMap<>();
    private final BackendServer server;

    Favourites(BackendServer server) {
        this.server = server;
        JsonObject seed = server.data("favourites.json");
        for (JsonElement e : seed.getAsJsonArray("favourites")) {
            JsonObject f = e.getAsJsonObject();
            list(f.get("memberCode").getAsString(), f.get("productType").getAsString()).add(f.get("productCode").getAsString());
        }
        server.favourites = this;
        server.route("aipinto/collectionStatus", this::collectionStatus);
        server.route("aipinto/addMemberCollection", this::add);
        server.route("aipinto/deleteMemberCollection", this::delete);
        server.route("aipinto/queryMemberCollection", this::query);
    }

    private List<String> list(String memberCode, String productType) {
        return saved.computeIfAbsent(memberCode, k -> new HashMap<>()).computeIfAbsent(productType, k -> new ArrayList<>());
    }

    /** The member a request names, when the session sent beside it (if any) is that member's; else null. */
    private String member(Request r) {
        String code = r.get("memberCode");
        String token = r.get("token");
        if (code == null || server.accounts.member(code) == null
                || token != null && !code.equals(server.accounts.memberCodeByToken(token))) {
            return null;
        }
        return code;
    }

    /** The product asked for, when it exists and is of the type sent; else null. */
    private JsonObject product(Request r) {
        JsonObject product = server.catalog.product(r.get("productCode", ""));
        return product != null && product.get("productType").getAsString().equals(r.get("productType")) ? product : null;
    }

    private Object collectionStatus(Request r) {
        String member = member(r);
        boolean saved = member != null && product(r) != null && list(member, r.get("productType")).contains(r.get("productCode"));
        return ok(saved ? "1" : "0");
    }

    private Object add(Request r) {
        String member = member(r);
        if (member == null) {
            return refuse("1001", "请先登录");
        }
        if (product(r) == null) {
            return refuse("1002", "该产品不存在");
        }
        List<String> list = list(member, r.get("productType"));
        if (list.contains(r.get("productCode"))) {
            return answer("", "已收藏", null);
        }
        list.add(0, r.get("productCode"));
        return answer("0000", "收藏成功", null);
    }

    private Object delete(Request r) {
        String member = member(r);
        if (member == null) {
            return refuse("1001", "请先登录");
        }
        if (product(r) == null) {
            return refuse("1002", "该产品不存在");
        }
        if (!list(member, r.get("productType")).remove(r.get("productCode"))) {
            return answer("", "未收藏", null);
        }
        return answer("0000", "已取消收藏", null);
    }

    /** A page of the member's favourites of the type, with the distance from the point sent (else the city centre). */
    private Object query(Request r) {
        String member = member(r);
        if (member == null) {
            return refuse("1001", "请先登录");
        }
        String type = r.get("productType");
        if (!"3001".equals(type) && !"3002".equals(type)) {
            return refuse("1001", "产品类型不正确");
        }
        int page = Integer.parseInt(r.get("currentPage", "0"));
        int size = Integer.parseInt(r.get("pageSize", "20"));
        List<String> codes = list(member, type);
        double[] mine = point(r.get("showLat"), r.get("showLng"));
        List<Map<String, String>> pageData = new ArrayList<>();
        for (int i = page * size; i < Math.min(codes.size(), (page + 1) * size); i++) {
            JsonObject p = server.catalog.product(codes.get(i));
            JsonObject city = server.catalog.cities.getAsJsonObject(p.get("cityAreaCode").getAsString());
            double[] point = mine != null ? mine : point(city.get("lat").getAsString(), city.get("lng").getAsString());
            Map<String, String> row = new LinkedHashMap<>();
            row.put("productCode", codes.get(i));
            row.put("title", p.get("name").getAsString());
            row.put("cover", p.get("cover").getAsString());
            row.put("evaluateNum", p.get("evaluateNum").getAsString());
            row.put("evaluateCount", p.get("evaluateCount").getAsString());
            row.put("groupPrice", p.get("price").getAsString());
            row.put("locationName", mine != null ? "您" : "市中心");
            row.put("locationDistance", String.format("%.1fkm", Catalog.distance(point, p)));
            pageData.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageData", pageData);
        return ok(data);
    }

    private static double[] point(String lat, String lng) {
        try {
            return lat == null || lng == null ? null : new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
