package app.di;

/** Where the sign-in data comes from. */
public interface AuthRepository {
}
