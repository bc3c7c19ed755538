package app.di;

/** Where the signed-in session is kept. */
public interface SessionStore {
}
