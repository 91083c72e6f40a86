// Stand-in for the Weibo SDK (com.sina.weibo.sdk), a service that is not rebuilt: a share message of text and/or picture.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
