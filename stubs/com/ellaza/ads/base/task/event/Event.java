// Stand-in for the KD ad SDK's bus event: a code, the object it is about and a parameter.
package com.ellaza.ads.base.task.event;

public class Event {
    private final String code;
    private final Object source;
    private final Object param;

    private Event(String code, Object source, Object param) {
        this.code = code;
        this.source = source;
        this.param = param;
    }

    public static Event obtain(String code, Object source, Object param) {
        return new Event(code, source, param);
    }

    public String getCode() {
        return code;
    }

    public Object getSource() {
        return source;
    }

    public Object getParam() {
        return param;
    }
}
