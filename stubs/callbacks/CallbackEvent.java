package callbacks;

/**
 * Stand-in for an event of the banner ad SDK, handed to BaseCallback.onEvent.
 */
public class CallbackEvent {
}
