package com.pelvivel.lw.module.home.model;

/**
 * A list row that wraps an ad object of the given type.
 */
public class CommonBean {

    /**
     * Says what object holds; set it together with setObject.
     */
    private int type;
    /**
     * Typed as Object; readers must cast it by the type set beside it.
     */
    private Object object;

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
