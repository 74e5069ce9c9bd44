package com.zentezo.mgt.ats.tm.sync;

import java.io.InputStream;

/**
 * Handed in by the caller of util.ftp.Client.downloadFile, which passes it the downloaded bytes.
 */
public interface ResponseProcessor {
	/**
	 * Gets the downloaded bytes as a stream and may throw any exception.
	 */
	void process(InputStream input) throws Exception;
}
