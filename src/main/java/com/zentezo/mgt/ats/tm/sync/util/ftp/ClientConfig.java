/*
 * Holds the connection and listing settings that Client reads when it connects. The two- and
 * four-argument constructors keep the field defaults: UNIX system type, language "zh" and UTF-8
 * control encoding. The eight-argument constructor replaces all of these, and a null or empty
 * value there makes Client fall back to the library default for that setting.
 */
package com.zentezo.mgt.ats.tm.sync.util.ftp;

import org.apache.commons.net.ftp.FTPClientConfig;

public class ClientConfig {
    /**
     * Server and port are set only through the constructors, and no setter changes them.
     */
    private String ftpServer;
    private int ftpPort;
    private String ftpUser;
    private String ftpPwd;

    /**
     * System key for FTPClientConfig, which picks the parser used for directory listings.
     */
    private String ftpClientConfig = FTPClientConfig.SYST_UNIX;
    private String serverTimeZoneId;
    /**
     * Language code that the listing parser uses for month names in file dates.
     */
    private String serverLanguageCode = "zh";

    private String controlEncoding = "UTF-8";

    public ClientConfig(String ftpServer, int ftpPort, String ftpUser, String ftpPwd, String ftpClientConfig, String serverTimeZoneId, String serverLanguageCode, String controlEncoding) {
        this.ftpServer = ftpServer;
        this.ftpPort = ftpPort;
        this.ftpUser = ftpUser;
        this.ftpPwd = ftpPwd;
        this.ftpClientConfig = ftpClientConfig;
        this.serverTimeZoneId = serverTimeZoneId;
        this.serverLanguageCode = serverLanguageCode;
        this.controlEncoding = controlEncoding;
    }

    public ClientConfig(String ftpServer, int ftpPort, String ftpUser, String ftpPwd) {
        this.ftpServer = ftpServer;
        this.ftpPort = ftpPort;
        this.ftpUser = ftpUser;
        this.ftpPwd = ftpPwd;
    }

    /**
     * Without a user, Client sends no login at all.
     */
    public ClientConfig(String ftpServer, int ftpPort) {
        this.ftpServer = ftpServer;
        this.ftpPort = ftpPort;
    }

    public String getFtpServer() {
        return ftpServer;
    }

    public int getFtpPort() {
        return ftpPort;
    }

    public String getFtpUser() {
        return ftpUser;
    }

    public String getFtpPwd() {
        return ftpPwd;
    }

    public String getFtpClientConfig() {
        return ftpClientConfig;
    }

    public String getServerTimeZoneId() {
        return serverTimeZoneId;
    }

    public String getServerLanguageCode() {
        return serverLanguageCode;
    }

    public String getControlEncoding() {
        return controlEncoding;
    }

    public void setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
    }

    public void setFtpPwd(String ftpPwd) {
        this.ftpPwd = ftpPwd;
    }

    public void setFtpClientConfig(String ftpClientConfig) {
        this.ftpClientConfig = ftpClientConfig;
    }

    public void setServerTimeZoneId(String serverTimeZoneId) {
        this.serverTimeZoneId = serverTimeZoneId;
    }

    public void setServerLanguageCode(String serverLanguageCode) {
        this.serverLanguageCode = serverLanguageCode;
    }

    public void setControlEncoding(String controlEncoding) {
        this.controlEncoding = controlEncoding;
    }
}
