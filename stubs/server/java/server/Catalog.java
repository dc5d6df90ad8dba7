/*
 * Backend replacement: the hotels and homestays and the ways to find them (see BackendServer). Seeded from
 * data/catalog.json: the filter vocabularies (querySysKeyword), cities with their centres, regions, landmarks, and the
 * products, whose tags use the vocabularies' keyword strings. Hotels are productType 3001 (codes 100NN), homestays
 * 3002 (codes 200NN).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Catalog {

    public final JsonObject keywords;
    public final JsonObject keywordTypeNames;
    public final JsonObject cities;
    public final List<JsonObject> regions = new ArrayList<>();
    public final List<JsonObject> places = new ArrayList<>();
    public final List<JsonObject> hotels = new ArrayList<>();
    public final List<JsonObject> homestays = new ArrayList<>();

    Catalog(BackendServer server) {
        JsonObject seed = server.data("catalog.json");
        keywords = seed.getAsJsonObject("keywords");
        keywordTypeNames = seed.getAsJsonObject("keywordTypeNames");
        cities = seed.getAsJsonObject("cities");
        add(seed, "regions", regions);
        add(seed, "places", places);
        add(seed, "hotels", hotels);
        add(seed, "homestays", homestays);
        for (JsonObject product : all()) {
            product.addProperty("cover", cover(product.get("color").getAsString()));
        }
        server.catalog = this;
        server.route("aipinto/querySysKeyword", this::querySysKeyword);
        server.route("aipinto/keywordRetrieval", this::keywordRetrieval);
        server.route("aipinto/fullTextSearch", this::fullTextSearch);
        server.route("aipinto/queryHotels", r -> BackendServer.ok(page(query(hotels, r, true), r)));
        server.route("aipinto/queryHomestays", r -> BackendServer.ok(page(query(homestays, r, false), r)));
    }

    private static void add(JsonObject seed, String name, List<JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            into.add(e.getAsJsonObject());
        }
    }

    private List<JsonObject> all() {
        List<JsonObject> all = new ArrayList<>(hotels);
        all.addAll(homestays);
        return all;
    }

    /** A product for other areas (detail page, favourites, orders): name, cover, address, phone, point, price ... */
    public JsonObject product(String productCode) {
        for (JsonObject product : all()) {
            if (product.get("code").getAsString().equals(productCode)) {
                JsonObject copy = product.deepCopy();
                copy.remove("color");
                copy.addProperty("productCode", productCode);
                copy.addProperty("productType", hotels.contains(product) ? "3001" : "3002");
                return copy;
            }
        }
        return null;
    }

    // ---- querySysKeyword: {keywordType: [{keyword, keywordType, keywordTypeName, parentKey, remarks, subKeywordInfo}]}

    private Object querySysKeyword(BackendServer.Request r) {
        Map<String, List<Map<String, String>>> data = new LinkedHashMap<>();
        for (String type : r.get("keywordType", "").split(",")) {
            type = type.trim();
            if (type.isEmpty()) {
                continue;
            }
            List<Map<String, String>> list = new ArrayList<>();
            if (keywords.has(type)) {
                for (JsonElement k : keywords.getAsJsonArray(type)) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("keyword", k.getAsString());
                    item.put("keywordType", type);
                    item.put("keywordTypeName", keywordTypeNames.has(type) ? keywordTypeNames.get(type).getAsString() : "");
                    item.put("parentKey", "");
                    item.put("remarks", "");
                    item.put("subKeywordInfo", "");
                    list.add(item);
                }
            }
            data.put(type, list);
        }
        return BackendServer.ok(data);
    }

    // ---- keywordRetrieval: regions (1), hotels (2), homestays (3), buildings (4), scenic spots (5) of the city

    private Object keywordRetrieval(BackendServer.Request r) {
        String text = r.get("keyword");
        String city = cityCode(r.get("areaCode"));
        List<Map<String, String>> found = new ArrayList<>();
        if (text != null && city != null) {
            text = text.trim().toLowerCase();
            for (JsonObject region : regions) {
                suggest(found, region, "1", text, city, str(region, "district"));
            }
            for (JsonObject hotel : hotels) {
                suggest(found, hotel, "2", text, city, str(hotel, "district"));
            }
            for (JsonObject stay : homestays) {
                suggest(found, stay, "3", text, city, str(stay, "district"));
            }
            for (JsonObject place : places) {
                suggest(found, place, str(place, "keywordType"), text, city, city);
            }
        }
        int size = Integer.parseInt(r.get("pageSize", "20"));
        return BackendServer.ok(found.subList(0, Math.min(size, found.size())));
    }

    private void suggest(List<Map<String, String>> found, JsonObject item, String type, String text, String city, String district) {
        String name = item.has("keyword") ? str(item, "keyword") : str(item, "name");
        if (!text.isEmpty() && city.equals(str(item, "cityAreaCode")) && name.toLowerCase().contains(text)) {
            JsonObject c = cities.getAsJsonObject(city);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("keyword", name);
            row.put("keywordType", type);
            row.put("city", str(c, "name"));
            row.put("province", str(c, "province"));
            row.put("district", district);
            row.put("lng", str(item, "lng"));
            row.put("lat", str(item, "lat"));
            found.add(row);
        }
    }

    // ---- fullTextSearch: hotels and homestays of the city matching the text, nearest to the search point first

    private Object fullTextSearch(BackendServer.Request r) {
        String city = cityCode(r.get("cityAreaCode"));
        String text = r.get("searchKeywords");
        double[] point = point(r.get("searchLat"), r.get("searchLng"));
        String from = r.get("showKeyword") != null ? r.get("showKeyword") : point != null ? "您" : null;
        int size = Integer.parseInt(r.get("pageSize", "10"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hotels", search(hotels, city, text, point, from, size));
        data.put("homestays", search(homestays, city, text, point, from, size));
        return BackendServer.ok(data);
    }

    private List<Map<String, String>> search(List<JsonObject> products, String city, String text, double[] point, String from, int size) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : products) {
            if (str(p, "cityAreaCode").equals(city) && (text == null || matches(p, text.trim()))) {
                hits.add(p);
            }
        }
        if (point != null) {
            hits.sort(Comparator.comparingDouble(p -> distance(point, p)));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject p : hits.subList(0, Math.min(size, hits.size()))) {
            rows.add(row(p, point, from));
        }
        return rows;
    }

    // ---- queryHotels / queryHomestays: the city's products narrowed by every filter given, a page at a time

    private List<Map<String, String>> query(List<JsonObject> products, BackendServer.Request r, boolean hotel) {
        String city = cityCode(r.get("cityAreaCode", "320500"));
        double[] point = point(r.get("showLat"), r.get("showLng"));
        if (point == null && city != null && cities.has(city)) {
            point = point(str(cities.getAsJsonObject(city), "lat"), str(cities.getAsJsonObject(city), "lng"));
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : products) {
            if (!str(p, "cityAreaCode").equals(city)
                    || !inRange(p, point, r.get("range"))
                    || !atLeast(p.get("price").getAsDouble(), r.get("startPrice"))
                    || !atMost(p.get("price").getAsDouble(), r.get("endPrice"))) {
                continue;
            }
            if (hotel && r.get("hotelLevel") != null && !r.get("hotelLevel").equals(str(p, "level"))) {
                continue;
            }
            if (!hotel && (!rooms(p, r.get("roomNum")) || !atLeast(p.get("capacity").getAsDouble(), r.get("capacity"))
                    || !atLeast(p.get("bedNum").getAsDouble(), r.get("bedNum")))) {
                continue;
            }
            if (!allKeywords(p, r.get("searchKeywords"), hotel)) {
                continue;
            }
            hits.add(p);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject p : hits) {
            rows.add(row(p, point, r.get("showLat") != null ? "您" : "市中心"));
        }
        return rows;
    }

    private Map<String, Object> page(List<Map<String, String>> rows, BackendServer.Request r) {
        int page = Integer.parseInt(r.get("currentPage", "0"));
        int size = Integer.parseInt(r.get("pageSize", "10"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageData", rows.subList(Math.min(rows.size(), page * size), Math.min(rows.size(), (page + 1) * size)));
        return data;
    }

    /** Each comma-separated keyword must be one of the product's tags, or part of its name or address; for hotels a
     *  single digit 2-5 (the home page's star tiles) means the level. */
    private boolean allKeywords(JsonObject p, String keywordList, boolean hotel) {
        if (keywordList == null) {
            return true;
        }
        for (String k : keywordList.split(",")) {
            k = k.trim();
            if (k.isEmpty()) {
                continue;
            }
            if (hotel && k.matches("[2-5]")) {
                if (!k.equals(str(p, "level"))) {
                    return false;
                }
            } else if (!matches(p, k)) {
                return false;
            }
        }
        return true;
    }

    private boolean matches(JsonObject p, String text) {
        if (str(p, "name").contains(text) || str(p, "address").contains(text) || text.equals(str(p, "rentalType"))) {
            return true;
        }
        for (JsonElement tag : p.getAsJsonArray("tags")) {
            if (tag.getAsString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    private boolean rooms(JsonObject p, String roomNum) {
        if (roomNum == null) {
            return true;
        }
        int wanted = Integer.parseInt(roomNum);
        int rooms = p.get("roomNum").getAsInt();
        return wanted >= 4 ? rooms >= 4 : rooms == wanted;
    }

    private boolean inRange(JsonObject p, double[] point, String range) {
        return range == null || point == null || distance(point, p) <= Double.parseDouble(range);
    }

    private static boolean atLeast(double value, String min) {
        return min == null || value >= Double.parseDouble(min);
    }

    private static boolean atMost(double value, String max) {
        return max == null || value <= Double.parseDouble(max);
    }

    /** The list item both product lists and the search page read (every scalar a string). */
    private Map<String, String> row(JsonObject p, double[] point, String from) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("code", str(p, "code"));
        row.put("name", str(p, "name"));
        row.put("cover", str(p, "cover"));
        row.put("evaluateNum", str(p, "evaluateNum"));
        row.put("evaluateCount", str(p, "evaluateCount"));
        row.put("groupPrice", str(p, "price"));
        row.put("locationName", point == null ? null : from);
        row.put("locationDistance", point == null ? null : String.format("%.1fkm", distance(point, p)));
        return row;
    }

    private static String cityCode(String areaCode) {
        return areaCode == null || areaCode.length() != 6 ? null : areaCode.substring(0, 4) + "00";
    }

    private static double[] point(String lat, String lng) {
        try {
            return lat == null || lng == null ? null : new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double distance(double[] from, JsonObject p) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(p.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(p.get("lng").getAsDouble() - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A product's cover: a small PNG of its colour, as a data URL (no image host needed). */
    private static String cover(String rgb) {
        try {
            int w = 8, h = 6;
            byte[] raw = new byte[h * (1 + w * 3)];
            int c = Integer.parseInt(rgb, 16);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int o = y * (1 + w * 3) + 1 + x * 3;
                    raw[o] = (byte) (c >> 16);
                    raw[o + 1] = (byte) (c >> 8);
                    raw[o + 2] = (byte) c;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            byte[] buf = new byte[1024];
            int n = deflater.deflate(buf);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hdr = new DataOutputStream(ihdr);
            hdr.writeInt(w);
            hdr.writeInt(h);
            hdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            byte[] idat = new byte[n];
            System.arraycopy(buf, 0, idat, 0, n);
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
