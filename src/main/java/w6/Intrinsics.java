package w6;

/** The short member names Login and SignUp call on Kotlin's Intrinsics; each is handed on to it. */
public final class Intrinsics {
    /**
     * Holds only static calls, so it has no instances.
     */
    private Intrinsics() {
    }

    /**
     * e and f throw when value is null. k always throws.
     */
    public static void e(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void k(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
