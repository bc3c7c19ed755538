package i5;

/** Another name the code uses for Gson's JsonArray; each call is handed on to the array it holds. */
public final class JsonArray {
    public final com.google.gson.JsonArray json;

    public JsonArray(com.google.gson.JsonArray json) {
        this.json = json;
    }

    public int size() {
        return json.size();
    }

    public JsonNode get(int index) {
        return new JsonNode(json.get(index));
    }
}
