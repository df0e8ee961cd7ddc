// Stands in for the Qiyu customer-service SDK (not served): where a consultation comes from (the
// page's uri and title, and free text for the agent), as Utils.goService builds it. Plain stand-in.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
