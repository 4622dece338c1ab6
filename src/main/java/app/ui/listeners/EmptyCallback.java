/*
 * A BaseCallback whose handler ignores every event it receives.
 */
package app.ui.listeners;

import callbacks.BaseCallback;

import callbacks.CallbackEvent;

public final class EmptyCallback extends BaseCallback{

    @Override
    public void onEvent(CallbackEvent e) {
        //Do Nothing
    }

}
