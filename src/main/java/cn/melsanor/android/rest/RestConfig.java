package cn.melsanor.android.rest;

/**
 * Settings of one RestClient call. Timeouts are in milliseconds, 0 meaning none. With retry, a
 * request that fails on I/O is sent once more; with cache off, the connection uses no cache.
 */
public class RestConfig {
    public int connectTimeout = 0;
    public int readTimeout = 0;
    public boolean retry = true;
    public boolean cache = true;
}
