// Stand-in for the Udesk customer-service SDK (cn.udesk), a service that is not rebuilt: the chat settings (user info, group, agent).
package cn.udesk.config;

import java.util.Map;

public class UdeskConfig {
    public final Map<String, String> defaultUserInfo;
    public final String groupId;
    public final String agentId;

    private UdeskConfig(Builder builder) {
        defaultUserInfo = builder.defaultUserInfo;
        groupId = builder.groupId;
        agentId = builder.agentId;
    }

    public static class Builder {
        private Map<String, String> defaultUserInfo;
        private String groupId;
        private String agentId;

        public Builder setDefualtUserInfo(Map<String, String> info) {
            defaultUserInfo = info;
            return this;
        }

        public Builder setGroupId(String groupId, boolean force) {
            this.groupId = groupId;
            return this;
        }

        public Builder setAgentId(String agentId, boolean force) {
            this.agentId = agentId;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
