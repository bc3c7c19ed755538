package c7;

import kotlin.text.StringsKt;

/** The short names the code uses for Kotlin's string functions; each call is handed on to them. */
public final class d_2 {
    private d_2() {
    }

    public static boolean A(String text) {
        return StringsKt.isBlank(text);
    }

    public static String B(String text, String delimiter) {
        return StringsKt.removeSurrounding(text, delimiter);
    }

    public static String D(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static CharSequence E(CharSequence text) {
        return StringsKt.trim(text);
    }
}
