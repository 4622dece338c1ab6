package app.schema;

/**
 * Stand-in for the banner ad SDK's holder of the orientation value b.
 */
public final class e90 {

    public static final xs1 b = new xs1();
}
