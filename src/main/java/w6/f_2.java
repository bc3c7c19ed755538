package w6;

import kotlin.jvm.internal.Intrinsics;

/** The short name the callbacks use for Kotlin's Intrinsics; each call is handed on to it. */
public final class f_2 {
    /**
     * Holds only static calls, so it has no instances.
     */
    private f_2() {
    }

    /**
     * Null-safe equals: two nulls are equal, and one null is not equal to a value.
     */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * e and f throw when value is null. k always throws.
     */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void k(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
