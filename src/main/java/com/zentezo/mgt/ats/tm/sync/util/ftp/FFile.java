package com.zentezo.mgt.ats.tm.sync.util.ftp;

import java.util.Date;

/**
 * A file on the FTP server: its folder, its name and its modification time.
 */
public class FFile {
    /**
     * The folder as passed to the client, such as "inbox", without the file name.
     */
    private String path;
    private String fileName;
    /**
     * The server's modification time; getNewestFileInfo picks the newest against it.
     */
    private Date lastTime;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }
}
