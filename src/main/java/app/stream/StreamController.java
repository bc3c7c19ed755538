package app.stream;

import kotlin.Lazy;

/** A stream's source, sink and settings, as ProviderFactory assembles them; two parts come lazily. */
public final class StreamController {
    public final StreamSource source;
    public final Lazy<Object> secondSource;
    public final StreamSink sink;
    public final Lazy<Object> secondSink;
    public final StreamConfig config;

    /**
     * Nothing is checked or called here; the two Lazy parts ask their sources only when first
     * read.
     */
    public StreamController(StreamSource source, Lazy<Object> secondSource, StreamSink sink, Lazy<Object> secondSink, StreamConfig config) {
        this.source = source;
        this.secondSource = secondSource;
        this.sink = sink;
        this.secondSink = secondSink;
        this.config = config;
    }
}
