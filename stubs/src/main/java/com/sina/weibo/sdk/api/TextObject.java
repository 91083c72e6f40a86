// Stand-in for the Weibo SDK (com.sina.weibo.sdk), a service that is not rebuilt: the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String title;
    public String text;
    public String actionUrl;
}
