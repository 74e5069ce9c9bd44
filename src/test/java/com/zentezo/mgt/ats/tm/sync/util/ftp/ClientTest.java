/*
 * Runs Client against an Apache FtpServer started once on the loopback address, with one user,
 * tester, who may write and whose home is a temporary folder. Each test connects a fresh Client
 * before it and closes it after, seeds files by writing straight into the home folder and checks
 * uploads by reading them back from disk. The tests pin down login, finding the newest file after
 * a given time, numbered and exact uploads, matching downloads and recovery after a refused
 * transfer.
 */
package com.zentezo.mgt.ats.tm.sync.util.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.io.Util;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zentezo.mgt.ats.tm.sync.ResponseProcessor;
import com.zentezo.mgt.ats.tm.sync.util.ftp.Client.FILE_TYPE;

public class ClientTest {
    /**
     * As a class rule the folder exists before startServer runs and is deleted only after
     * stopServer, so every test shares one server home.
     */
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    private static FtpServer server;
    private static int port;

    private Client client;

    @BeforeClass
    public static void startServer() throws Exception {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port; the port actually bound is read back after
        // start, through a cast because the FtpServer interface does not expose its listeners.
        listenerFactory.setPort(0);
        serverFactory.addListener("default", listenerFactory.createListener());
        BaseUser user = new BaseUser();
        user.setName("tester");
        user.setPassword("secret");
        user.setHomeDirectory(home.getRoot().getPath());
        // Without WritePermission the server would refuse the uploads the tests make.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        serverFactory.getUserManager().save(user);
        server = serverFactory.createServer();
        server.start();
        port = ((DefaultFtpServer) server).getListener("default").getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void connect() throws Exception {
        client = new Client(new ClientConfig("127.0.0.1", port, "tester", "secret"));
    }

    @After
    public void close() throws Exception {
        client.close();
    }

    private static File write(String path, String text) throws IOException {
        File f = new File(home.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(home.getRoot(), path).toPath()), StandardCharsets.UTF_8);
    }

    private static ByteArrayInputStream bytes(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void loginNeedsTheRightPasswordAndIsSkippedWithoutAUser() throws Exception {
        try {
            // A wrong password must make the constructor throw a RuntimeException with the message
            // login fail; a config with no user must connect without logging in and close cleanly.
            new Client(new ClientConfig("127.0.0.1", port, "tester", "wrong"));
            fail("logged in with a wrong password");
        } catch (RuntimeException e) {
            assertEquals("login fail", e.getMessage());
        }
        new Client(new ClientConfig("127.0.0.1", port)).close();
    }

    @Test
    public void findsAndDownloadsTheNewestFileNewerThanTheTime() throws Exception {
        long now = System.currentTimeMillis();
        long hour = 3600 * 1000L;
        // Times are 3, 1 and 2 hours back and written out of order, so the newest must be picked
        // by time, not by position.
        write("inbox/old.txt", "old").setLastModified(now - 3 * hour);
        write("inbox/new.txt", "new").setLastModified(now - hour);
        write("inbox/mid.txt", "mid").setLastModified(now - 2 * hour);

        // With a threshold four hours back all three files qualify and new.txt, one hour old, is
        // the newest.
        FFile newest = client.getNewestFileInfo("inbox", new Date(now - 4 * hour));
        assertEquals("inbox", newest.getPath());
        assertEquals("new.txt", newest.getFileName());
        // Two minutes of tolerance, because the time read from the server listing can be coarser
        // than the file's own time.
        assertTrue(Math.abs(newest.getLastTime().getTime() - (now - hour)) < 120 * 1000L);
        // Thirty minutes back no file is newer, so the result must be null.
        assertNull(client.getNewestFileInfo("inbox", new Date(now - hour / 2)));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        client.download(newest, out, FILE_TYPE.BINARY_FILE_TYPE);
        assertEquals("new", out.toString("UTF-8"));
    }

    @Test
    public void uploadsUnderCountedExactAndPlainNames() throws Exception {
        // uploadForATS must count up per name: the first report.xml becomes report_001.xml and the
        // second report_002.xml, in a folder reports/today that does not exist yet, and no
        // report.xml.0 may be left behind.
        assertEquals("report_001.xml", client.uploadForATS("reports/today", "report.xml", FILE_TYPE.BINARY_FILE_TYPE, bytes("one")));
        assertEquals("report_002.xml", client.uploadForATS("reports/today", "report.xml", FILE_TYPE.BINARY_FILE_TYPE, bytes("two")));
        assertEquals("one", read("reports/today/report_001.xml"));
        assertEquals("two", read("reports/today/report_002.xml"));
        assertFalse(new File(home.getRoot(), "reports/today/report.xml.0").exists());

        // uploadFile must keep the name as given and return it.
        assertEquals("data.bin", client.uploadFile("exact/name", "data.bin", FILE_TYPE.BINARY_FILE_TYPE, bytes("data")));
        assertEquals("data", read("exact/name/data.bin"));

        client.upload("reports", "plain.txt", FILE_TYPE.ASCII_FILE_TYPE, bytes("plain"));
        assertEquals("plain", read("reports/plain.txt"));
    }

    @Test
    public void downloadFileHandsTheMatchingFileToTheProcessor() throws Exception {
        write("dl/readme.txt", "readme");
        write("dl/result.xml", "<r/>");
        final List<String> got = new ArrayList<String>();
        ResponseProcessor processor = new ResponseProcessor() {
            public void process(InputStream input) throws Exception {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Util.copyStream(input, out);
                got.add(out.toString("UTF-8"));
            }
        };

        // A request for any.xml is expected to deliver result.xml's contents and readme.txt
        // matches its file exactly, while README.txt matches nothing; the processor runs only when
        // a file is found, so got ends with two entries.
        assertTrue(client.downloadFile("dl", "any.xml", FILE_TYPE.BINARY_FILE_TYPE, processor));
        assertTrue(client.downloadFile("dl", "readme.txt", FILE_TYPE.BINARY_FILE_TYPE, processor));
        assertFalse(client.downloadFile("dl", "README.txt", FILE_TYPE.BINARY_FILE_TYPE, processor));
        assertEquals("[<r/>, readme]", got.toString());
    }

    /**
     * The timeout makes a connection left stuck by a refused transfer fail the test instead of
     * hanging it.
     */
    @Test(timeout = 20000)
    public void refusedTransfersFailAndLeaveTheClientAtItsStart() throws Exception {
        write("refused/sub/inner.txt", "inner");
        FFile missing = new FFile();
        missing.setPath("refused");
        missing.setFileName("missing.txt");
        try {
            client.download(missing, new ByteArrayOutputStream(), FILE_TYPE.BINARY_FILE_TYPE);
            fail("downloaded a missing file");
        } catch (RuntimeException e) {
            // The message ends with the name of the file that was asked for.
            assertEquals("fail to download the file :missing.txt", e.getMessage());
        }
        // A folder is listed like a file, but the server refuses to send it.
        try {
            client.downloadFile("refused", "sub", FILE_TYPE.BINARY_FILE_TYPE, null);
            fail("downloaded a folder");
        } catch (RuntimeException e) {
            assertEquals("fail to download the file :sub", e.getMessage());
        }
        // The relative folder refused only resolves correctly if the client is back in its
        // starting directory after both failures, and the upload also proves the connection still
        // works.
        client.upload("refused", "after.txt", FILE_TYPE.ASCII_FILE_TYPE, bytes("after"));
        assertEquals("after", read("refused/after.txt"));
    }
}
