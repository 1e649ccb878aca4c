package com.syverio.gpm.bean;

/**
 * The GPM server's answer to an upload: code 0 when it took the batch.
 */
public class GpmResponse {
    public int code = -1;
    public String msg;
    public int count;
}
