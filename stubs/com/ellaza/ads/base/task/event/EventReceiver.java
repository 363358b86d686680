// Stand-in for the KD ad SDK's bus receiver: answers false when it wants no more events.
package com.ellaza.ads.base.task.event;

public interface EventReceiver {
    boolean onEvent(Event event);
}
