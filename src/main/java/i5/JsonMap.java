package i5;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

/** Another name the code uses for Gson's JsonObject; each call is handed on to the object it holds. */
@JsonAdapter(o_2.Adapter.class)
public final class JsonMap {
    public final JsonObject json;

    public JsonMap() {
        this(new JsonObject());
    }

    public JsonMap(JsonObject json) {
        this.json = json;
    }

    public void put(String key, String value) {
        json.addProperty(key, value);
    }

    public void addProperty(String key, String value) {
        json.addProperty(key, value);
    }

    public JsonNode get(String key) {
        JsonElement element = json.get(key);
        return element == null ? null : new JsonNode(element);
    }

    public JsonArray getArray(String key) {
        return json.has(key) ? new JsonArray(json.getAsJsonArray(key)) : null;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
