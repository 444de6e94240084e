package com.pelvivel.lw.ijkPlayer;

/**
 * EventBus message between the tabs and the lists: type names the request (1 refresh home, 2 refresh
 * small video, 3 home refresh icon, 4 small video refresh icon), category its step (1 start, 2 stop,
 * 3 tab reselected).
 */
public class EventMessage {
    private final int type;
    private final int category;

    public EventMessage(int type) {
        // A message built with the type only has category 0, which is none of the steps 1, 2 or 3.
        this(type, 0);
    }

    public EventMessage(int type, int category) {
        this.type = type;
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }
}
