/*
 * Keeps one shared WebSocket listener that connects to a fixed URL and runs a scripted message
 * exchange. getWebSocket creates the instance and calls run, which starts the handshake; onOpen
 * stores the socket and sends the first messages, and onMessage answers incoming text by sending
 * more. The static instance is cleared when the socket closes, fails or is closed on request, so
 * the next getWebSocket call builds a new connection.
 */
package com.pelviria.android.v3.api;

import android.os.SystemClock;

import cn.melsanor.android.core.util.LogUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * WebSocket 工具类
 */

public class MesWebSocketUtil extends WebSocketListener {

    /**
     * Shared instance; null means no connection is open or being opened, and getWebSocket will
     * create one.
     */
    private static MesWebSocketUtil mWebSocketUtil = null;

    /**
     * 用webSocket发送消息
     */
    private WebSocket webSocket = null;

    @Override
    public void onOpen(WebSocket webSocket, Response response) {

        System.out.println("client onOpen");
        System.out.println("client request header:" + response.request().headers());
        System.out.println("client response header:" + response.headers());
        System.out.println("client response:" + response);

        // sendMessage needs this field set, so it may only be called once onOpen has run.
        this.webSocket = webSocket;
        this.sendMessage("Hello");
        this.sendMessage("command1");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        System.out.println("MESSAGE: " + text);
        // Text containing command1 triggers three more sends, the last being command1 again, so a
        // server that returns what it receives keeps the exchange going; text containing command2
        // ends it. Because command1 is checked first, a message holding both words takes the first
        // branch.
        if (text.contains("command1")) {
            sendMessage("command2");
            sendMessage("Knock, knock");
            sendMessage("command1");
        } else if (text.contains("command2")) {
            // Blocks the callback thread for 2000 ms before closing.
            SystemClock.sleep(2000);
            this.closeWebSocket();
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        System.out.println("MESSAGE: " + bytes.hex());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {

        System.out.println("client onClosing");
        System.out.println("code:" + code + " reason:" + reason);
        // Answers the peer's close with normal code 1000 and drops the shared instance.
        webSocket.close(1000, null);
        mWebSocketUtil = null;
        LogUtil.e("Close:",code + reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        System.out.println("client onClose");
        System.out.println("code:" + code + " reason:" + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        System.out.println("client onFailure:" + t);
        ThrowableExtension.printStackTrace(t);
        // Clears the shared slot only if it still holds this listener, so a failure of an old
        // connection cannot discard a newer one.
        if (mWebSocketUtil == this) {
            mWebSocketUtil = null;
        }
    }

    private void run() {

        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
                .url("ws://echo.websocket.org")
                .build();
        client.newWebSocket(request, this);
        // Shutting down the dispatcher's executor stops this client from taking new async calls;
        // the web socket call already submitted still runs.
        client.dispatcher().executorService().shutdown();
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(String text) {
        return webSocket.send(text);
    }

    /**
     * 主动关闭webSocket
     */
    public void closeWebSocket() {
        // The slot is cleared before closing, so any getWebSocket call from here on opens a fresh
        // connection even while this one is still closing.
        mWebSocketUtil = null;
        webSocket.close(1000, "主动关闭");
        LogUtil.e("close","关闭ing");
    }

    /**
     * 获取唯一实例
     */
    public static MesWebSocketUtil getWebSocket() {
        // Creates and connects an instance only when none is stored; the connection opens
        // asynchronously, so the returned instance cannot send until onOpen runs.
        if (mWebSocketUtil == null) {
            mWebSocketUtil = new MesWebSocketUtil();
            mWebSocketUtil.run();
        }
        return mWebSocketUtil;
    }
}
