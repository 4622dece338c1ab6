package app.option;

/**
 * How an EncoderProvider writes a resource to the disk cache.
 */
public enum EncodeStrategy {
}
