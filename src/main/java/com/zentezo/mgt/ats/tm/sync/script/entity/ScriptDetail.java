/*
 * Describes one script entry as a ScriptDetail XML element whose seven values are all written as
 * attributes rather than child elements, because each field carries @XStreamAsAttribute. The
 * getters and setters hold plain strings with no parsing or validation, so dates and versions keep
 * whatever text form the XML carries. toString joins every field into one labelled line, reading
 * each value through its getter.
 */
package com.zentezo.mgt.ats.tm.sync.script.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("ScriptDetail")
public class ScriptDetail {
	@XStreamAlias("ServiceCode")
	@XStreamAsAttribute
	private String serviceCode;
	@XStreamAlias("TestKeyCode")
	@XStreamAsAttribute
	private String testKeyCode;
	@XStreamAlias("ScriptName")
	@XStreamAsAttribute
	private String scriptName;
	@XStreamAlias("ScriptVersion")
	@XStreamAsAttribute
	private String scriptVersion;
	@XStreamAlias("TargetId")
	@XStreamAsAttribute
	private String targetId;
	/**
	 * The XML attribute is spelled Uploaddate with a lowercase d, and the field and accessors
	 * follow that spelling; changing the alias changes the attribute name that is written and
	 * matched.
	 */
	@XStreamAlias("Uploaddate")
	@XStreamAsAttribute
	private String uploaddate;
	@XStreamAlias("ScriptDesc")
	@XStreamAsAttribute
	private String scriptDesc;
	
	
	public String getServiceCode() {
		return serviceCode;
	}
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	public String getTestKeyCode() {
		return testKeyCode;
	}
	public void setTestKeyCode(String testKeyCode) {
		this.testKeyCode = testKeyCode;
	}
	public String getScriptName() {
		return scriptName;
	}
	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}
	public String getScriptVersion() {
		return scriptVersion;
	}
	public void setScriptVersion(String scriptVersion) {
		this.scriptVersion = scriptVersion;
	}
	public String getTargetId() {
		return targetId;
	}
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	public String getUploaddate() {
		return uploaddate;
	}
	public void setUploaddate(String uploaddate) {
		this.uploaddate = uploaddate;
	}
	public String getScriptDesc() {
		return scriptDesc;
	}
	public void setScriptDesc(String scriptDesc) {
		this.scriptDesc = scriptDesc;
	}
	@Override
	public String toString() {
	    // Each label is followed by its value, with one space before the next label, e.g.
	    // "ServiceCode: S1 TestKeyCode: K1 ..."; a null field is appended as the text "null"
	    // rather than throwing.
	    return new StringBuilder("ServiceCode: ").append(this.getServiceCode()).append(" TestKeyCode: ").append(this.getTestKeyCode())
								.append(" ScripteName: ").append(this.getScriptName())
								.append(" ScriptVersion: ").append(this.getScriptVersion())
								.append(" TargetId: ").append(this.getTargetId())
								.append(" Uploaddate: ").append(this.getUploaddate())
								.append(" ScripteDesc: ").append(this.getScriptDesc())
								.toString();
	}
	
	
}
