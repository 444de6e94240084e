// Stand-in for the Pangle (TT) SDK's dislike reason.
package com.bytedance.sdk.openadsdk;

/**
 * One reason in the dislike dialog. The no-arg one has no name.
 */
public class FilterWord {

    private String id;
    private String name;

    public FilterWord() {
    }

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
