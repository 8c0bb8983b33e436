package com.alvoro.sixedu.push.bean;

/**
 * A push message: the notification's title and content plus its extra parameters (type, uri).
 * A message with a uri opens that page; type "accompany" is about a companion of the child.
 */
public class PushBean {
    private String type;
    private String uri;
    private String title;
    private String content;

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "PushBean{type=" + type + ", uri=" + uri + ", title=" + title + ", content=" + content + "}";
    }
}
