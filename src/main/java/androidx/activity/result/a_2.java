package androidx.activity.result;

import i5.JsonMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Short helpers the callbacks share: each stands for a few Kotlin calls. */
public final class a_2 {
    private a_2() {
    }

    /** Checks that call and response are there, then tells whether the response succeeded. */
    public static boolean w(Object call, String callName, w7.Response<?> response, String responseName) {
        Intrinsics.checkNotNullParameter(call, callName);
        Intrinsics.checkNotNullParameter(response, responseName);
        return response.isSuccessful();
    }

    /** Whether the element, its delimiters removed, reads as the expected text. */
    public static boolean v(i5.l element, String delimiter, String expected) {
        return Intrinsics.areEqual(StringsKt.removeSurrounding(String.valueOf(element), delimiter), expected);
    }

    public static String q(String first, String second) {
        return first + second;
    }

    /** A request holding the two given properties. */
    public static JsonMap l(String firstKey, String firstValue, String secondKey, String secondValue) {
        JsonMap map = new JsonMap();
        map.addProperty(firstKey, firstValue);
        map.addProperty(secondKey, secondValue);
        return map;
    }
}
