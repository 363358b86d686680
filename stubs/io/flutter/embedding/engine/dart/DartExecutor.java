// Stand-in for Flutter's DartExecutor: keeps the channel handlers and delivers the Dart side's
// method calls to them.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** Sends a call from the Dart side; false when no handler listens on the channel. */
    public boolean send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }
}
