package i5;

import com.google.gson.JsonElement;

/** Another name the code uses for Gson's JsonElement; each call is handed on to the element it holds. */
public final class JsonNode {
    public final JsonElement json;

    public JsonNode(JsonElement json) {
        this.json = json;
    }

    public String asString() {
        return json.getAsString();
    }

    public JsonMap asMap() {
        return new JsonMap(json.getAsJsonObject());
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
