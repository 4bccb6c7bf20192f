/*
 * An immutable event whose only content is an int code set at construction.
 */
package com.ralrotix.push.event;

/**
 * 推送服务在 EventBus 上发的事件；what == 4 表示来了新消息
 */
public class PushEvent {
    private final int what;

    public PushEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
