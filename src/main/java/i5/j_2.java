package i5;

import com.google.gson.JsonArray;

/** The short name the code uses for Gson's JsonArray; each call is handed on to the array it holds. */
public final class j_2 {
    public final JsonArray json = new JsonArray();

    public void i(o_2 value) {
        json.add(value.json);
    }
}
