// Stand-in for the Udesk customer-service SDK (cn.udesk), a service that is not rebuilt: there is no chat service here, so there are no unread
// messages and entering a chat only records the request.
package cn.udesk;

import android.content.Context;
import android.util.Log;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private UdeskConfig lastConfig;
    private String lastSdkToken;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        return 0;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        lastConfig = config;
        lastSdkToken = sdkToken;
        Log.w("UdeskSDKManager", "no customer-service chat here: entryChat for " + sdkToken);
    }
}
