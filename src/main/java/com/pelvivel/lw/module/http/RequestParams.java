package com.pelvivel.lw.module.http;

import java.util.HashMap;

/**
 * Url, headers and JSON body of one POST request.
 */
public class RequestParams {
    private String url;
    private HashMap<String, String> header;
    /**
     * The body already serialized as a JSON string; nothing here validates it or the url.
     */
    private String data;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getHeader() {
        return header;
    }

    public void setHeader(HashMap<String, String> header) {
        this.header = header;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
