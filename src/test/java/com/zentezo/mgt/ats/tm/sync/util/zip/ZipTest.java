/*
 * Exercises Zip, Unzip and ZipUtil on files in a fresh temporary folder per test. Archives are
 * built from a folder tree, byte arrays and single files, then listed, read and extracted again
 * and compared with what was written; two tests also check that an entry named ../x is refused
 * rather than written beside the target.
 */
package com.zentezo.mgt.ats.tm.sync.util.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(File dir, String path, String text) throws IOException {
		File f = new File(dir, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private String read(File dir, String path) throws IOException {
		return new String(Files.readAllBytes(new File(dir, path).toPath()), StandardCharsets.UTF_8);
	}

	/** A tree a/b/deep.txt beside top.txt, in a folder named tmp1. */
	private File tree() throws IOException {
		// The folder name tmp1 matters: ZipUtil.zip keeps it as the top folder, so extracted paths
		// start with tmp1/.
		File src = tmp.newFolder("tmp1");
		write(src, "a/b/deep.txt", "deep");
		write(src, "top.txt", "top");
		return src;
	}

	private File zipWithEscapingEntry() throws IOException {
		File archive = new File(tmp.getRoot(), "evil.zip");
		Zip zip = new Zip(archive);
		// Resolved against a target folder, ../x points into its parent, where the tests look for
		// x afterwards.
		zip.append("../x", "bad".getBytes(StandardCharsets.UTF_8));
		zip.close();
		return archive;
	}

	@Test
	public void zipWritesTheWholeTreeAndUnzipRestoresIt() throws IOException {
		File archive = new File(tmp.getRoot(), "tree.zip");
		Zip zip = new Zip(archive);
		assertTrue(zip.zipFile(tree().getPath()));
		zip.append("note.txt", "note".getBytes(StandardCharsets.UTF_8));
		// A folder entry as the last one still lets the archive close.
		zip.append("empty/", tmp.newFolder("empty"));
		zip.close();

		Unzip unzip = new Unzip(archive);
		List<String> names = new ArrayList<String>();
		for (ZFile f : unzip.listFiles()) {
			names.add(f.getName() + (f.isDirectory() ? " dir" : ""));
		}
		// Sorted because the test does not rely on the order of entries in the archive.
		Collections.sort(names);
		// Folder entries end with / and report isDirectory, including the empty/ entry appended by
		// hand.
		assertEquals("[a/ dir, a/b/ dir, a/b/deep.txt, empty/ dir, note.txt, top.txt]", names.toString());

		File out = tmp.newFolder("out");
		assertTrue(unzip.unZipByPath(out.getPath()));
		unzip.close();
		assertEquals("deep", read(out, "a/b/deep.txt"));
		assertEquals("note", read(out, "note.txt"));
		assertTrue(new File(out, "empty").isDirectory());
	}

	@Test
	public void zipFileReportsAFileItCannotRead() throws IOException {
		File src = tree();
		// A link to a missing file is listed in the folder but cannot be read, so zipFile must
		// return false.
		Files.createSymbolicLink(new File(src, "a/b/gone.txt").toPath(), new File(src, "missing").toPath());
		Zip zip = new Zip(new File(tmp.getRoot(), "broken.zip"));
		assertFalse(zip.zipFile(src.getPath()));
		try {
			zip.close();
		} catch (IOException expected) {
			// The entry that failed is left open.
		}
	}

	@Test
	public void unzipReadsOneEntryAndRefusesAnEntryOutsideTheFolder() throws IOException {
		File archive = new File(tmp.getRoot(), "one.zip");
		Zip zip = new Zip(archive);
		// No folder entry comes before the file.
		zip.append("in/x.txt", write(tmp.getRoot(), "x.txt", "hello"));
		zip.close();
		Unzip unzip = new Unzip(archive);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// readFile copies one listed entry's bytes into the stream.
		unzip.readFile(unzip.listFiles().get(0), out);
		assertEquals("hello", out.toString("UTF-8"));
		File folder = tmp.newFolder("one");
		// Extraction must create in/ itself, since the archive has no entry for it.
		assertTrue(unzip.unZipByPath(folder.getPath()));
		unzip.close();
		assertEquals("hello", read(folder, "in/x.txt"));

		// The target sits two levels deep so that ../x would land in deeper, still inside the
		// temporary folder.
		File target = tmp.newFolder("deeper", "target");
		unzip = new Unzip(zipWithEscapingEntry());
		// Unzip reports the escaping entry by returning false.
		assertFalse(unzip.unZipByPath(target.getPath()));
		unzip.close();
		assertFalse(new File(target.getParentFile(), "x").exists());
	}

	@Test
	public void zipUtilZipsAndUnzipsFoldersAndFiles() throws IOException {
		File src = tree();
		File archive = new File(tmp.getRoot(), "folder.zip");
		ZipUtil.zip(src, archive);
		File out = tmp.newFolder("out");
		ZipUtil.unzip(archive, out);
		assertEquals("deep", read(out, "tmp1/a/b/deep.txt"));
		// A second run meets folders that exist already.
		ZipUtil.unzip(archive, out);
		assertEquals("top", read(out, "tmp1/top.txt"));

		File single = new File(tmp.getRoot(), "single.zip");
		// A single file is zipped as one entry with no folder and extracts straight into the
		// target.
		ZipUtil.zip(new File(src, "top.txt"), single);
		Unzip listing = new Unzip(single);
		assertEquals(1, listing.listFiles().size());
		listing.close();
		File singleOut = tmp.newFolder("single");
		ZipUtil.unzip(single, singleOut);
		assertEquals("top", read(singleOut, "top.txt"));
	}

	@Test
	public void getZipDataPlacesEntriesUnderTheBase() throws IOException {
		// getZipData builds the archive in memory and puts every entry, folders included, under
		// the given base name instead of the folder's own name.
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(ZipUtil.getZipData(tree(), "dir")));
		List<String> names = new ArrayList<String>();
		for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
			names.add(e.getName());
		}
		Collections.sort(names);
		assertEquals("[dir/, dir/a/, dir/a/b/, dir/a/b/deep.txt, dir/top.txt]", names.toString());
	}

	@Test
	public void zipUtilRefusesAnEntryOutsideTheTarget() throws IOException {
		File target = tmp.newFolder("deeper", "target");
		try {
			// Unlike Unzip, ZipUtil.unzip signals the escaping entry with an IOException whose
			// message mentions outside.
			ZipUtil.unzip(zipWithEscapingEntry(), target);
			fail("an entry outside the target was written");
		} catch (IOException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("outside"));
		}
		assertFalse(new File(target.getParentFile(), "x").exists());
	}
}
