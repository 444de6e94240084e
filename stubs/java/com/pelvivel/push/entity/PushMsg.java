// Stand-in for the push library's message (com.pelvivel.push.entity.PushMsg).
package com.pelvivel.push.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A pushed message or notification: a pass-through msg, or a title and content, with extra text and
 * key-value data (the app reads its "content" key).
 */
public class PushMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String msg;
    private final String title;
    private final String content;
    private final String extraMsg;
    private final HashMap<String, String> keyValue;

    public PushMsg(String msg, String title, String content, String extraMsg, Map<String, String> keyValue) {
        this.msg = msg;
        this.title = title;
        this.content = content;
        this.extraMsg = extraMsg;
        this.keyValue = keyValue == null ? null : new HashMap<>(keyValue);
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public Map<String, String> getKeyValue() {
        return keyValue;
    }

    @Override
    public String toString() {
        return "PushMsg{msg='" + msg + "', title='" + title + "', content='" + content + "', extraMsg='"
                + extraMsg + "', keyValue=" + keyValue + "}";
    }
}
