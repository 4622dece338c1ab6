package p5;

/**
 * Stand-in for the banner ad SDK's ad size, in dp. i is the standard 320×50 banner, k the invalid
 * size; d_4 is the SDK's flag that the caller sets on the size it hands on.
 */
public final class f_2 {

    public static final f_2 i = new f_2(320, 50);
    public static final f_2 k = new f_2(0, 0);

    public final int width;
    public final int height;
    public boolean d_4;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
