package app.stream;

/** Where a stream's items go. */
public interface StreamSink {
}
