/* Backend replacement: the city and area lists the app caches at start (see BackendServer). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Areas {

    /** Version strings of the two lists; a change makes the app replace its cached copy. */
    public String businessCityVersion;
    public String areaVersion;
    public final List<JsonObject> areas = new ArrayList<>();
    public final List<String> businessCities = new ArrayList<>();

    Areas(BackendServer server) {
        JsonObject seed = server.data("areas.json");
        businessCityVersion = seed.get("businessCityVersion").getAsString();
        areaVersion = seed.get("areaVersion").getAsString();
        for (JsonElement area : seed.getAsJsonArray("areas")) {
            areas.add(area.getAsJsonObject());
        }
        for (JsonElement code : seed.getAsJsonArray("businessCities")) {
            businessCities.add(code.getAsString());
        }
        server.areas = this;
        server.route("aipinto/queryBusinessCityList", r -> BackendServer.ok(byLetter(true, businessCityVersion)));
        server.route("aipinto/queryAllAreaList", r -> BackendServer.ok(byLetter(false, areaVersion)));
    }

    public JsonObject find(String code) {
        for (JsonObject area : areas) {
            if (area.get("code").getAsString().equals(code)) {
                return area;
            }
        }
        return null;
    }

    /** {version, data: {letter: [city, ...]}} with the letters in A-Z order. */
    private Map<String, Object> byLetter(boolean businessOnly, String version) {
        Map<String, JsonArray> data = new TreeMap<>();
        for (JsonObject area : areas) {
            if (businessOnly && !businessCities.contains(area.get("code").getAsString())) {
                continue;
            }
            JsonObject letter = area.deepCopy();
            letter.addProperty("areaVersion", version);
            data.computeIfAbsent(area.get("alphabetCode").getAsString(), k -> new JsonArray()).add(letter);
        }
        Map<String, Object> resultData = new TreeMap<>();
        resultData.put("version", version);
        resultData.put("data", data);
        return resultData;
    }
}
