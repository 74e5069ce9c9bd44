/*
 * Represents one test key as a TestKeyInfo element with TestKeyCode, TestKeyName and Status
 * written as child elements, since none of the fields is marked as an attribute. All three values
 * are kept as unparsed strings.
 */
package com.zentezo.mgt.ats.tm.sync.service.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("TestKeyInfo")
public class TestKeyInfo {
	@XStreamAlias("TestKeyCode")
	private String testKeyCode;
	@XStreamAlias("TestKeyName")
	private String testKeyName;
	@XStreamAlias("Status")
	private String status;

	public String getTestKeyCode() {
		return testKeyCode;
	}

	public void setTestKeyCode(String testKeyCode) {
		this.testKeyCode = testKeyCode;
	}

	public String getTestKeyName() {
		return testKeyName;
	}

	public void setTestKeyName(String testKeyName) {
		this.testKeyName = testKeyName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
