package com.syverio.gpm.bean;

/**
 * A queued row: its id, the entry's JSON and when it was queued.
 */
public class LogInfo {
    private long id;
    private String content;
    private String createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
