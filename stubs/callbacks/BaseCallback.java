package callbacks;

/**
 * Stand-in for the banner ad SDK's listener base: the ad view hands each ad event to onEvent.
 */
public abstract class BaseCallback {

    public abstract void onEvent(CallbackEvent e);
}
