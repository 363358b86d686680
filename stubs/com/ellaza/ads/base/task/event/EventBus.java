// Stand-in for the KD ad SDK's event bus: hands each event to the registered receivers on the
// caller's thread, and drops a receiver that answers false.
package com.ellaza.ads.base.task.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final List<EventReceiver> receivers = new CopyOnWriteArrayList<>();

    public static void register(EventReceiver receiver) {
        receivers.add(receiver);
    }

    public static void dispatch(Event event) {
        for (EventReceiver receiver : receivers) {
            if (!receiver.onEvent(event)) {
                receivers.remove(receiver);
            }
        }
    }
}
