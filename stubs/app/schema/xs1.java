package app.schema;

/**
 * Stand-in for a value type of the banner ad SDK (the ad's orientation); nothing reads it.
 */
public final class xs1 {
}
