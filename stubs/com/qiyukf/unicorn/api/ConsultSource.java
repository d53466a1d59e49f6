// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api;

/** Where a consultation starts from and which group or robot takes it. */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public long groupId;
    public boolean robotFirst;
    public long robotId;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
