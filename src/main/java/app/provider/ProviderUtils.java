package app.provider;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProviderUtils {
    private ProviderUtils() {
    }

    /** A value that asks the source once, when it is first read. */
    public static Lazy<Object> lazy(ProviderSource source) {
        // Kotlin's default lazy is synchronized, so concurrent first reads call provide once.
        return LazyKt.lazy(source::provide);
    }
}
