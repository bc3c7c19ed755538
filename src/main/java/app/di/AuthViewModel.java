/*
 * Holds the sign-in state's collaborators as final fields, set once by the constructor; nothing in
 * this class reads them.
 */
package app.di;

import app.data.ApiService;
import app.inject.InstanceProvider;

/** The sign-in state's dependencies, as ProviderFactory assembles them. */
public final class AuthViewModel {
    public final ApiService api;
    public final ApiService authApi;
    public final AuthRepository repository;
    public final SessionStore sessionStore;
    public final InstanceProvider laterValue;

    /**
     * Argument order matters: api and authApi are both ApiService, so swapping them still
     * compiles.
     */
    public AuthViewModel(ApiService api, ApiService authApi, AuthRepository repository, SessionStore sessionStore, InstanceProvider laterValue) {
        this.api = api;
        this.authApi = authApi;
        this.repository = repository;
        this.sessionStore = sessionStore;
        this.laterValue = laterValue;
    }
}
