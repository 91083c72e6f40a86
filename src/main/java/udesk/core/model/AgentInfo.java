/*
 * Mutable holder for an agent's jid, nickname, id, avatar URL, message, sub-session id and an int
 * code. Every String field starts as "" rather than null, so a getter returns "" until its setter
 * runs.
 */
package udesk.core.model;

public class AgentInfo {
    private String agentJid = "";
    private String agentNick = "";
    private String agentId = "";
    private String headUrl = "";
    private String message = "";
    private String imSubSessionId = "";
    /**
     * Unlike the String fields, agentCode has no explicit default and reads 0 until setAgentCode
     * is called.
     */
    private int agentCode;

    public int getAgentCode() {
        return this.agentCode;
    }

    public String getAgentJid() {
        return this.agentJid;
    }

    public String getAgentNick() {
        return this.agentNick;
    }

    /**
     * The underscore-named accessors getAgent_id and getIm_sub_session_id read and write the
     * agentId and imSubSessionId fields.
     */
    public String getAgent_id() {
        return this.agentId;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getIm_sub_session_id() {
        return this.imSubSessionId;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAgentCode(int agentCode) {
        this.agentCode = agentCode;
    }

    /**
     * Setters store the argument as given, so passing null replaces the "" default.
     */
    public void setAgentJid(String agentJid) {
        this.agentJid = agentJid;
    }

    public void setAgentNick(String agentNick) {
        this.agentNick = agentNick;
    }

    public void setAgent_id(String agentId) {
        this.agentId = agentId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIm_sub_session_id(String imSubSessionId) {
        this.imSubSessionId = imSubSessionId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
