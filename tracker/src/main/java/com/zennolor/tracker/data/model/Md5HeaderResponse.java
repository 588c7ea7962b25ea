/*
 * Pairs an OkHttp ResponseBody with one header string, both stored as given.
 */
package com.zennolor.tracker.data.model;

import okhttp3.ResponseBody;

public class Md5HeaderResponse {

    /**
     * Only the reference is kept; whoever reads the body must close it, as OkHttp requires for
     * every ResponseBody.
     */
    private ResponseBody body;
    private String header;

    public Md5HeaderResponse(ResponseBody body, String header) {
        this.body = body;
        this.header = header;
    }

    public ResponseBody getBody() {
        return body;
    }

    public String getHeader() {
        return header;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
