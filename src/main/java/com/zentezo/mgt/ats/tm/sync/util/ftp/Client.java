/*
 * Wraps one Apache Commons Net FTP connection for listing, downloading and uploading files. The
 * constructor configures the client, connects, logs in when a user is given, switches to passive
 * mode and records the starting working directory in ftpParentPath. Each transfer method changes
 * into its target directory through goToPath, sets the transfer type and does its work, then on
 * success changes back to ftpParentPath. Because of this, the connection's working directory is
 * state shared between calls, and new directories are created relative to the start directory. Two
 * of the upload methods store under a temporary name and then rename.
 */
package com.zentezo.mgt.ats.tm.sync.util.ftp;

import com.zentezo.mgt.ats.tm.sync.ResponseProcessor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.Util;

public class Client {
    private FTPClient client = new FTPClient();

    /**
     * Working directory right after login. Methods return here after success, and makeDirectories
     * builds every path relative to it.
     */
    private String ftpParentPath;

    /**
     * Connect and login failures surface as exceptions. A failed login or a non-positive reply
     * disconnects before throwing, so no half-open client is returned.
     */
    public Client(ClientConfig config) throws Exception {

        // Applied before connect, so the control encoding and listing settings are in effect from
        // the first command.
        initFTPClient(config);

        // Timeout in milliseconds, which is ten seconds here.
        client.setConnectTimeout(10000);

        client.connect(config.getFtpServer(), config.getFtpPort());

        String userName = config.getFtpUser();

        // With a null or empty user, no login is sent and the connection is used as it stands.
        if (userName != null && userName.length() > 0) {
            if (!client.login(userName, config.getFtpPwd())) {
                client.disconnect();

                throw new RuntimeException("login fail");
            }
        }

        // Checks the last reply code. This is the login reply when a login was sent, and otherwise
        // the connect greeting.
        int reply = client.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            client.disconnect();

            throw new RuntimeException("FTP server refused connection.");
        }

        // A local setting: from here on, the server opens the data port for each transfer.
        client.enterLocalPassiveMode();

        // Captured once. Later goToPath calls back to this value undo each method's directory
        // change.
        ftpParentPath = client.printWorkingDirectory();
    }

    /**
     * Uses the system key when given, and otherwise the default config. Time zone and language are
     * overridden only when set, and null and empty strings both count as unset. Control encoding
     * goes on the client itself, not on the config.
     */
    private void initFTPClient(ClientConfig clientConfig) throws Exception {
        FTPClientConfig config;

        String value = clientConfig.getFtpClientConfig();
        if (value != null && value.length() > 0) {
            config = new FTPClientConfig(value);
        } else {
            config = new FTPClientConfig();
        }

        value = clientConfig.getServerTimeZoneId();

        if (value != null && value.length() > 0) {
            config.setServerTimeZoneId(value);
        }

        value = clientConfig.getServerLanguageCode();

        if (value != null && value.length() > 0) {
            config.setServerLanguageCode(value);
        }

        client.configure(config);

        value = clientConfig.getControlEncoding();

        if (value != null && value.length() > 0) {
            client.setControlEncoding(value);
        }
    }

    public void close() throws Exception {
        if (client != null) {
            client.disconnect();
        }
    }

    /**
     * Returns the entry under path with the latest timestamp strictly after lastUpdateTime, or
     * with any timestamp when lastUpdateTime is null. Returns null when the listing is empty or
     * nothing qualifies. Entries named ".", ".." or "22" and entries without a timestamp are
     * ignored, and on equal timestamps the first entry listed wins. Example: with lastUpdateTime
     * 10:00 and files a at 09:00, b at 11:00 and c at 12:00, the result is c.
     */
    public FFile getNewestFileInfo(String path, Date lastUpdateTime) throws Exception {
        FTPFile[] allFTPFiles = client.listFiles(path);

        if (allFTPFiles == null || allFTPFiles.length == 0) {
            return null;
        }

        Calendar newestTimestamp = null;
        FTPFile newestFTPFile = null;

        for (FTPFile curFTPFile : allFTPFiles) {
            if (".".equalsIgnoreCase(curFTPFile.getName()) || "..".equalsIgnoreCase(curFTPFile.getName()) || "22".equalsIgnoreCase(curFTPFile.getName())) {
                continue;
            }

            /**
             * 判断是否为最新文件，原则：
             * 
             * 1、时间戳最新的文件；
             * 2、时间戳大于最后同步时间；
             */
            Calendar curTimestamp = curFTPFile.getTimestamp();

            if (curTimestamp != null && (lastUpdateTime == null || curTimestamp.getTime().after(lastUpdateTime))) {
                if (newestTimestamp == null) {
                    newestTimestamp = curTimestamp;
                    newestFTPFile = curFTPFile;
                } else {
                    if (curTimestamp.after(newestTimestamp)) {
                        newestTimestamp = curTimestamp;
                        newestFTPFile = curFTPFile;
                    }
                }
            }
        }

        if (newestFTPFile == null) {
            return null;
        }

        // The result carries the listed path and the bare name separately, which is what download
        // expects: it changes into the path and fetches the name.
        FFile newestFileInfo = new FFile();
        newestFileInfo.setPath(path);
        newestFileInfo.setFileName(newestFTPFile.getName());
        newestFileInfo.setLastTime(newestTimestamp.getTime());

        return newestFileInfo;
    }

    /**
     * Streams the file into local, then finishes the transfer and returns to ftpParentPath. local
     * is not closed here.
     */
    public void download(FFile ff, OutputStream local, FILE_TYPE type) throws Exception {
        goToPath(ff.getPath());

        setFileTypeByEnum(type);

        InputStream input = client.retrieveFileStream(ff.getFileName());
        // A null stream means the transfer was refused, so there is no pending reply to complete
        // and only the directory is restored.
        if (input == null) {
            goToPath(ftpParentPath);
            throw new RuntimeException("fail to download the file :" + ff.getFileName());
        }

        try {
            Util.copyStream(input, local);
        } finally {
            // The data stream must be closed before completePendingCommand, which reads the
            // transfer's final reply. Without that reply, the next command on this connection
            // would read a stale one.
            input.close();
            if (!client.completePendingCommand()) {
                throw new RuntimeException("fail to close the FTP :" + ff.getFileName());
            }

            goToPath(ftpParentPath);
        }
    }

    /**
     * 创建相对于ftp当前工作目录path的一组递归目录
     * 
     * @param path
     * @param separator
     * @throws Exception
     */
    public void makeDirectories(String path, String separator) throws Exception {
        // separator is used as a regular expression by String.split, and empty segments are
        // skipped. Example: "/a/b/" splits into "", "a" and "b", and the loop checks "a/" and then
        // "a/b/".
        String[] dirArray = path.split(separator);

        String curDir = "";

        for (int i = 0; i < dirArray.length; i++) {
            // Each pass restores the start directory so the probe below resolves curDir from
            // ftpParentPath, not from the level entered on the previous pass.
            goToPath(ftpParentPath);

            if (dirArray[i] == null || dirArray[i].length() == 0 || "".equals(dirArray[i])) {
                continue;
            }

            // curDir grows one level at a time, and any level that cannot be entered is created
            // before the next one is tried.
            curDir += dirArray[i] + separator;

            //test current path(or direcory) is exist 
            if (!client.changeWorkingDirectory(curDir)) {
                //if current path is not exist ,create it 
                if (!client.makeDirectory(curDir)) {
                    throw new RuntimeException("fail to create the directory:" + curDir);
                }
            }
        }
        goToPath(ftpParentPath);
    }

    /**
     * 切换的path不能为null;
     * 
     * @param path
     * @throws Exception
     */
    private void goToPath(String path) throws Exception {
        // Skips the change when the server already reports exactly this text. A relative path or a
        // trailing slash therefore still causes a change.
        String currentPath = client.printWorkingDirectory();
        if (currentPath == null || !(currentPath.equals(path))) {
            if (!client.changeWorkingDirectory(path)) {
                throw new RuntimeException("fail to enter the path:" + path);
            }
        }
    }

    private void setFileTypeByEnum(FILE_TYPE type) throws Exception {
        // Both enum values overwrite the zero start value. A null type makes the switch throw
        // NullPointerException.
        int fileType = 0;
        switch (type) {
            case ASCII_FILE_TYPE:
                fileType = FTP.ASCII_FILE_TYPE;
                break;
            case BINARY_FILE_TYPE:
                fileType = FTP.BINARY_FILE_TYPE;
                break;
        }

        if (!client.setFileType(fileType)) {
            throw new RuntimeException("fail to set the file type " + fileType);
        }
    }

    /**
     * ASCII mode may translate line endings in transit, while binary sends the bytes unchanged.
     */
    public static enum FILE_TYPE {
        ASCII_FILE_TYPE, BINARY_FILE_TYPE
    };

    /**
     * Stores local under path without overwriting anything. It uploads to fileName plus a free
     * numeric suffix, then renames that upload to the first free name of the form base_NNN plus
     * extension, and returns that name. Example: for "data.xml" with "data.xml.0" present, it
     * uploads "data.xml.1"; with "data_001.xml" present, it renames to "data_002.xml". path is
     * created relative to ftpParentPath, and local is not closed here.
     */
    public String uploadForATS(String path, String fileName, FILE_TYPE type, InputStream local) throws Exception {
        // make dir
        makeDirectories(path, "/");

        // go path
        goToPath(path);

        // set file type
        setFileTypeByEnum(type);

        // get upload file name
        int index = 0;

        String tmpName = fileName + "." + index;

        while (existFileName(tmpName)) {
            tmpName = fileName + "." + (++index);
        }

        // upload file
        if (!client.storeFile(tmpName, local)) {
            throw new RuntimeException("fail to upload the file '" + fileName + "',while storeFile inputstream");
        }

        // get file name for airanalyzer
        int dot = fileName.lastIndexOf(".");
        // A dot at position 0 (a name like ".cfg") or no dot at all means there is no extension,
        // so the whole name becomes the base and tail stays empty.
        if (dot <= 0) {
            dot = fileName.length();
        }

        index = 1;
        // Pads the counter to at least three digits: 1 gives 001, 42 gives 042 and 1000 stays
        // 1000.
        DecimalFormat dFormat = new DecimalFormat("000");
        String baseName = fileName.substring(0, dot);
        String tail = "";
        if (dot < fileName.length()) {
            tail = fileName.substring(dot);
        }

        String airName = baseName + "_" + dFormat.format(index) + tail;

        // existFileName lists names in the current directory, which is path at this point.
        while (existFileName(airName)) {
            airName = baseName + "_" + dFormat.format(++index) + tail;
        }

        // rename file
        if (!client.rename(tmpName, airName)) {
            // Removes the temporary upload so it does not stay behind under its numbered name. The
            // delete result is not checked.
            client.deleteFile(tmpName);
            throw new RuntimeException("fail to upload the file '" + fileName + "', while rename");
        }

        goToPath(ftpParentPath);

        return airName;
    }

    /**
     * Same steps as uploadForATS but with fixed names: it stores under fileName + ".0", renames
     * that to fileName and returns fileName, without probing for free names.
     */
    public String uploadFile(String path, String fileName, FILE_TYPE type, InputStream local) throws Exception {
        // make dir
        makeDirectories(path, "/");

        // go path
        goToPath(path);

        // set file type
        setFileTypeByEnum(type);

        // get upload file name
        int index = 0;
        String tmpName = fileName + "." + index;

        // upload file
        if (!client.storeFile(tmpName, local)) {
            throw new RuntimeException("fail to upload the file '" + fileName + "',while storeFile inputstream");
        }

        // rename file
        if (!client.rename(tmpName, fileName)) {
            client.deleteFile(tmpName);
            throw new RuntimeException("fail to upload the file '" + fileName + "', while rename");
        }

        goToPath(ftpParentPath);

        return fileName;
    }

    /**
     * Lists the given name in the current directory, and any entry that comes back counts as
     * existing.
     */
    private boolean existFileName(String fileName) throws IOException {
        FTPFile[] files = client.listFiles(fileName);
        if (files != null && files.length > 0) { // already exist
            return true;
        }
        return false;
    }

    /**
     * Writes straight to fileName in an existing path. It creates no directories and uses no
     * temporary name.
     */
    public void upload(String path, String fileName, FILE_TYPE type, InputStream local) throws Exception {
        // go path
        goToPath(path);

        // set file type
        setFileTypeByEnum(type);

        // upload file
        if (!client.storeFile(fileName, local)) {
            throw new RuntimeException("fail to upload the file '" + fileName + "'");
        }

        goToPath(ftpParentPath);
    }

    /**
     * 下载路径path下文件fileName的文件内容;
     * 
     * @param path ftp服务器上的路径
     * @param fileName ftp服务器上路径为path的下文件名称fileName，可以支持统配
     * @param type FILE_TYPE
     * @param respProcessor
     * @throws Exception
     */
    public boolean downloadFile(String path, String fileName, FILE_TYPE type,
            ResponseProcessor respProcessor) throws Exception {
        // Returns false without transferring anything when no entry matches. A fileName ending in
        // ".xml" (any case) matches the first listed entry ending in ".xml", whatever its base
        // name. Any other fileName needs an exact, case-sensitive match. Example: asking for
        // "x.XML" in a directory listing b.txt and then a.xml downloads a.xml.
        boolean isFinded = false;
        goToPath(path);
        InputStream input = null;
        try {
            //get list files 
            FTPFile[] files = client.listFiles();
            if (files != null && files.length > 0) {
                for (FTPFile ff : files) {
                    if (fileName.toLowerCase().endsWith(".xml")) {

                        if (ff.getName().toLowerCase().endsWith(".xml")) {
                            fileName = ff.getName();
                            isFinded = true;
                            break;
                        }

                    } else {
                        if (ff.getName().equals(fileName)) {
                            fileName = ff.getName();
                            isFinded = true;
                            break;
                        }
                    }
                }
            }

            if (isFinded) {
                setFileTypeByEnum(type);

                input = client.retrieveFileStream(fileName);
                // A refused transfer leaves no pending reply to wait for.
                if (input == null) {
                    goToPath(ftpParentPath);
                    throw new RuntimeException("fail to download the file :" + fileName);
                }

                byte[] buf = new byte[1024];
                int bytesRead;

                // The whole file is buffered in memory, so the transfer is completed and the
                // directory restored before respProcessor runs. A file costs its full size in
                // heap.
                ByteArrayOutputStream tempOutputStream = new ByteArrayOutputStream();

                while ((bytesRead = input.read(buf)) != -1) {
                    tempOutputStream.write(buf, 0, bytesRead);
                }

                input.close();
                // Clearing input keeps the finally block from closing the stream a second time.
                input = null;

                ByteArrayInputStream tempInputStream = new ByteArrayInputStream(tempOutputStream.toByteArray());

                tempOutputStream.close();

                if (!client.completePendingCommand()) {
                    throw new RuntimeException("fail to close the FTP :" + fileName);
                }

                goToPath(ftpParentPath);

                // respProcessor gets the buffered copy. Its exceptions propagate after the
                // directory has already been restored.
                respProcessor.process(tempInputStream);
                tempInputStream.close();
            }
        } finally {
            if (input != null) {
                input.close();
            }
        }
        // Also reached when nothing matched, which restores the start directory in that case too.
        goToPath(ftpParentPath);
        return isFinded;
    }
}
