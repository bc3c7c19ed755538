/*
 * One object serves as two factories over the same five constructor-supplied sources. get() casts
 * them to InstanceProvider and builds an AuthViewModel, while provide() casts them to
 * ProviderSource and builds a StreamController. Each call creates a new instance. Only the method
 * that matches the sources' actual types can be used, since a mismatched cast throws
 * ClassCastException.
 */
package app.di;

import app.data.ApiService;
import app.factory.Factory;
import app.inject.InstanceProvider;
import app.provider.ProviderSource;
import app.provider.ProviderUtils;
import app.stream.StreamConfig;
import app.stream.StreamController;
import app.stream.StreamSink;
import app.stream.StreamSource;

public final class ProviderFactory implements Factory, ProviderSource {

    @Override public final Object get() {
        // The first four sources are resolved now, while the fifth is passed unresolved as the
        // provider itself; argument order must match the AuthViewModel constructor.
        AuthViewModel authViewModel = new AuthViewModel((ApiService) ((InstanceProvider) firstSource).get(), (ApiService) ((InstanceProvider) secondSource).get(), (AuthRepository) ((InstanceProvider) thirdSource).get(), (SessionStore) ((InstanceProvider) fourthSource).get(), (InstanceProvider) fifthSource);
        return authViewModel;
    }

    /**
     * The sources are typed Object so that one set can serve both interfaces, with the casts done
     * at use.
     */
    public final Object firstSource;

    public final Object secondSource;

    public final Object thirdSource;

    public final Object fourthSource;

    public final Object fifthSource;

    public ProviderFactory(
            Object firstSource,
            Object secondSource,
            Object thirdSource,
            Object fourthSource,
            Object fifthSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
        this.fifthSource = fifthSource;
    }

    @Override
    public final Object provide() {
        // The second and fourth sources go through ProviderUtils.lazy instead of being provided
        // here, while the first, third and fifth are provided at once.
        StreamController streamController = new StreamController((StreamSource) ((ProviderSource) firstSource).provide(), ProviderUtils.lazy((ProviderSource) secondSource), (StreamSink) ((ProviderSource) thirdSource).provide(), ProviderUtils.lazy((ProviderSource) fourthSource), (StreamConfig) ((ProviderSource) fifthSource).provide());
        return streamController;
    }
}
