package i5;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/** The short name the code uses for Gson's JsonObject; each call is handed on to the object it holds. */
@JsonAdapter(o_2.Adapter.class)
public final class o_2 {
    public final JsonObject json;

    public o_2() {
        this(new JsonObject());
    }

    public o_2(JsonObject json) {
        this.json = json;
    }

    public void j(String key, String value) {
        json.addProperty(key, value);
    }

    public l k(String key) {
        JsonElement element = json.get(key);
        return element == null ? null : new l(element);
    }

    public void i(String key, o_2 value) {
        json.add(key, value.json);
    }

    public void i(String key, j_2 value) {
        json.add(key, value.json);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** Lets Gson, and so Retrofit, write and read both JsonObject names as the object they hold. */
    public static final class Adapter implements JsonSerializer<Object>, JsonDeserializer<Object> {
        @Override
        public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
            return src instanceof o_2 ? ((o_2) src).json : ((JsonMap) src).json;
        }

        @Override
        public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            return type == o_2.class ? new o_2(element.getAsJsonObject()) : new JsonMap(element.getAsJsonObject());
        }
    }
}
