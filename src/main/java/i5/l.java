package i5;

import com.google.gson.JsonElement;

/** The short name the code uses for Gson's JsonElement; it prints as the element does. */
public final class l {
    public final JsonElement json;

    public l(JsonElement json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
