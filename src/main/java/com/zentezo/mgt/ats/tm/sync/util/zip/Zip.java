/*
 * Builds a zip file through Apache Commons Compress, with one entry for each file, directory or
 * byte array appended. The public zipFile walks a directory recursively and names each entry by
 * its path relative to that directory, using the platform separator, with directory names ending
 * in it. Each entry is opened and closed in turn, and the archive is complete only after close is
 * called.
 */
package com.zentezo.mgt.ats.tm.sync.util.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public class Zip {
	private ZipArchiveOutputStream zipOutput;
	
	/**
	 * 生成文件
	 * @param file 
	 * @throws IOException 
	 * */
	public Zip(File file) throws IOException {
		this.zipOutput = new ZipArchiveOutputStream(file);
	}
	
	public Zip(File file, String encode) throws IOException {
		this.zipOutput = new ZipArchiveOutputStream(file);
		// Sets the character encoding used for entry names.
		this.zipOutput.setEncoding(encode);
	}
	
	/**
	 * @param name 压缩包中的路径
	 * */
	public void append(String name, File file) throws IOException {
		ZipArchiveEntry entry = new ZipArchiveEntry(name);
		entry.setSize(file.length());
		this.zipOutput.putArchiveEntry(entry);
		
		//文件夹读取就不写入往ZipOutputStream中写入内容了，但是会有一个目录entry
		if(file.isDirectory()) {
			this.zipOutput.closeArchiveEntry();
			return;
		}
		
		FileInputStream in = new FileInputStream(file);
		try {
			byte buffer[] = new byte[1024];
			
			int readLen = in.read(buffer);
			// read returns -1 at end of file, which ends the loop, and each pass copies up to 1024
			// bytes.
			while(readLen > 0) {
				this.zipOutput.write(buffer, 0, readLen);
				readLen = in.read(buffer);
			}
		} finally {
			in.close();
		}
		
		this.zipOutput.closeArchiveEntry();
	}
	
	/**
	 * @param name 压缩包中的路径
	 * */
	public void append(String name, byte[] bxml) throws IOException {
		ZipArchiveEntry entry = new ZipArchiveEntry(name);
		entry.setSize(bxml.length);
		this.zipOutput.putArchiveEntry(entry);
		
		// The whole array becomes the entry's content, so its length matches the size set above.
		this.zipOutput.write(bxml);
		
		this.zipOutput.closeArchiveEntry();
	}
	
	
	/** 
	 * zip文件
	 * @param path 文件路径
	 * @return 目录为空或不存在、或读写出错时返回false
	 * */
	public boolean zipFile(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		
		// A missing path, a plain file or an empty directory returns false before any entry is
		// written.
		if(null == files || 0 == files.length)
			return false;
		
		try {
			for(File f : files) {
				if(f.isDirectory()) {
					//文件夹目录以分隔符结尾
					append(f.getName() + File.separator, f);
					
					//递归压缩子目录
					zipFile(f, f.getName() + File.separator);
				} else {
					append(f.getName(), f);
				}
			}
		} catch(IOException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/** 
	 * zip文件
	 * @param file 文件
	 * @param base 该目录在压缩包中的路径，以分隔符结尾
	 * */
	private void zipFile(File file, String base) throws IOException {
		// Entry names are the directory's path from the zipped folder, then the child's name.
		File[] files = file.listFiles();
		// An empty or unreadable directory adds no children, because the caller has already
		// appended its own entry.
		if(null == files || 0 == files.length)
			return;
		
		for(File f : files) {
			if(f.isDirectory()) {
				//文件夹目录以分隔符结尾
				append(base + f.getName() + File.separator, f);
				
				//递归压缩子目录
				zipFile(f, base + f.getName() + File.separator);
			} else {
				append(base + f.getName(), f);
			}
		}
		
	}
	
	public void close() throws IOException {
		this.zipOutput.close();
	}
}
