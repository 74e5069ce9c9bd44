/*
 * Reads a zip archive through Apache Commons Compress. Entries can be listed as ZFile descriptors,
 * copied one at a time into a stream, or all extracted under a directory. The archive is opened in
 * the constructor and stays open until close is called, so every read must happen before close.
 */
package com.zentezo.mgt.ats.tm.sync.util.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.net.io.Util;

public class Unzip {
	private ZipFile zipFile;
	
	public Unzip(File zipFile) throws IOException {
		this.zipFile = new ZipFile(zipFile);
	}
	
	public void close() throws IOException {
		this.zipFile.close();
	}
	
	/**
	 * The encoding is used to decode the entry names stored in the archive.
	 */
	public Unzip(File zipFile, String encoding) throws IOException {
		this.zipFile = new ZipFile(zipFile, encoding);
	}
	
	public List<ZFile> listFiles() {
		List<ZFile> files = new ArrayList<ZFile>();
		
		Enumeration<ZipArchiveEntry> entries = this.zipFile.getEntries();
		if(entries == null) {
			return files;
		}
		
		while(entries.hasMoreElements()) {
			ZipArchiveEntry entry = entries.nextElement();
			ZFile f = new ZFile();
			f.setName(entry.getName());
			f.setComment(entry.getComment());
			f.setDirectory(entry.isDirectory());
			
			files.add(f);
		}
		
		return files;
	}
	
	/** 
	 * 读取压缩包中的文件内容
	 * @param zFile 压缩包中的文件
	 * @param os 文件流
	 * @throws ZipException
	 * @throws IOException 
	 * */
	public void readFile(ZFile zFile, OutputStream os) throws ZipException, IOException {
		// The descriptor's name must match an entry in this archive, and a directory entry writes
		// nothing to the stream.
		ZipArchiveEntry entry = this.zipFile.getEntry(zFile.getName());
		if(entry.isDirectory()) {
			return;
		}
		InputStream is = this.zipFile.getInputStream(entry);
		try {
			Util.copyStream(is, os);
		} finally {
			is.close();
		}
	}
	
	public boolean unZipByPath(String path) {
		try {
			List<ZFile> listFile = listFiles();
			if (null == listFile || listFile.size() == 0) {
				return true;
			}

			// The canonical form of path plus "." is the target directory itself, and isInside
			// uses it as the boundary.
			File baseDir = new File(path, ".");
			for (ZFile zFile: listFile) {
				File unZipedFile = new File(path, zFile.getName());
				if (!isInside(baseDir, unZipedFile)) {
					throw new IOException("Entry is outside of the target directory: " + zFile.getName());
				}
				if(zFile.isDirectory()) {
					if(!unZipedFile.exists()) {
						unZipedFile.mkdirs();
					}
				}  else {
					unZipedFile.getParentFile().mkdirs();
					unZipedFile.createNewFile();
					
					//创建输出流并写入内容
					FileOutputStream fout = new FileOutputStream(unZipedFile);
					try {
						readFile(zFile, fout);
						fout.close();
					} finally {
						if(fout != null) {
							fout.close();
						}
					}
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	private static boolean isInside(File baseDir, File file) throws IOException {
		String base = baseDir.getCanonicalPath();
		String target = file.getCanonicalPath();
		// The trailing separator keeps sibling names from matching: with base /tmp/out,
		// /tmp/out2/a fails and /tmp/out/a passes.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}
	
}
