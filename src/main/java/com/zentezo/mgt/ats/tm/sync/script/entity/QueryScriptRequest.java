/*
 * Holds the fields of a script query request and maps each one to an XML element through XStream
 * aliases, so the XML names (IMEI, DevType, VenderCode, ProvCode and so on) differ from the Java
 * field names. The class extends AbstractMessage, and every field starts as null except
 * lastDownloadTime.
 */
package com.zentezo.mgt.ats.tm.sync.script.entity;

import com.zentezo.mgt.ats.tm.sync.AbstractMessage;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("QueryScriptRequest")
public class QueryScriptRequest extends AbstractMessage{
	@XStreamAlias("IMEI")
	private String imei;
	@XStreamAlias("DevType")
	private String devType;
	@XStreamAlias("TestMode")
	private String testMode;
	@XStreamAlias("VenderCode")
	private String venderCode;
	@XStreamAlias("ProvCode")
	private String provCode;
	@XStreamAlias("LastDownloadTime")
	private String lastDownloadTime="";
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getDevType() {
		return devType;
	}
	public void setDevType(String devType) {
		this.devType = devType;
	}
	public String getTestMode() {
		return testMode;
	}
	public void setTestMode(String testMode) {
		this.testMode = testMode;
	}
	public String getVenderCode() {
		return venderCode;
	}
	public void setVenderCode(String venderCode) {
		this.venderCode = venderCode;
	}
	public String getProvCode() {
		return provCode;
	}
	public void setProvCode(String provCode) {
		this.provCode = provCode;
	}
	public String getLastDownloadTime() {
		return lastDownloadTime;
	}
	public void setLastDownloadTime(String lastDownloadTime) {
		this.lastDownloadTime = lastDownloadTime;
	}

	
}
