/*
 * Plain holder of one entry's name, comment and directory flag; ZipTest hands a listed one back to
 * Unzip.readFile and uses the flag to mark folder names.
 */
package com.zentezo.mgt.ats.tm.sync.util.zip;

/**
 * One entry of an archive, as Unzip lists it.
 */
public class ZFile {
	private String name;
	private String comment;
	private boolean directory;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public boolean isDirectory() {
		return directory;
	}
	public void setDirectory(boolean directory) {
		this.directory = directory;
	}
}
