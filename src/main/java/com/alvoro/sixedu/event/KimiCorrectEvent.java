package com.alvoro.sixedu.event;

/**
 * Result of an AI correction request: the answer, or the reason it failed.
 */
public class KimiCorrectEvent {
    private final boolean success;
    private final String content;

    public KimiCorrectEvent(boolean success, String content) {
        this.success = success;
        this.content = content;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getContent() {
        return content;
    }
}
