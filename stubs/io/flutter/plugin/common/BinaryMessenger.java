// Stand-in for Flutter's BinaryMessenger: the Dart side's channel handlers by channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
