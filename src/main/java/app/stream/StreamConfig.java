package app.stream;

/** How a stream is run. */
public interface StreamConfig {
}
