package app.stream;

/** Where a stream's items come from. */
public interface StreamSource {
}
