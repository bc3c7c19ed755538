package text;

import kotlin.text.StringsKt;

/** The name ContactUsCallback uses for Kotlin's removeSurrounding. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String removeSurrounding(String text, String delimiter) {
        return StringsKt.removeSurrounding(text, delimiter);
    }
}
