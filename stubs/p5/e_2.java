package p5;

/**
 * Stand-in for the banner ad SDK's ad request, built from its builder a_2. Ad services are not
 * rebuilt here, so a request carries nothing.
 */
public final class e_2 {

    public e_2(a_2 builder) {
    }

    /**
     * Stand-in for the ad request's builder.
     */
    public static final class a_2 {
    }
}
