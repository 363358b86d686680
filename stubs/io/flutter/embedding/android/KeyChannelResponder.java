// Stand-in for Flutter's KeyChannelResponder: the framework's answer goes to the callback.
package io.flutter.embedding.android;

public class KeyChannelResponder {

    public static void a(KeyboardManager.Responder.OnKeyEventHandledCallback callback, boolean handled) {
        callback.onKeyEventHandled(handled);
    }
}
