/*
 * Builds a task query request and turns it into XML through toXml, with each field mapped to the
 * element named by its alias; imei starts as "" while the other fields start as null.
 */
package com.zentezo.mgt.ats.tm.sync.task.entity;

import com.zentezo.mgt.ats.tm.sync.AbstractMessage;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("TaskQueryRequest")
public class TaskQueryRequest  extends AbstractMessage{
	@XStreamAlias("IMEI")
	private String imei = "";
	@XStreamAlias("DevType")
	private String devType;
	@XStreamAlias("TestMode")
	private String testMode;
	/**
	 * The Java name is companyCode but the element is VenderCode, the same element name
	 * QueryScriptRequest uses for its venderCode field.
	 */
	@XStreamAlias("VenderCode")
	private String companyCode;
	@XStreamAlias("ProvCode")
	private String provCode;
	@XStreamAlias("TestTaskCode")
	private String testTaskCode;
	
	/**
	 * Creates a new XStream on every call and turns on annotation detection so field aliases such
	 * as IMEI apply, then returns this object as XML text with TaskQueryRequest as the root
	 * element.
	 */
	public String toXml() {
		XStream xstream = new XStream();
		xstream.alias("TaskQueryRequest", TaskQueryRequest.class); //配置xml根节点名称
		xstream.autodetectAnnotations(true);
		return xstream.toXML(this);
	}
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
	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	public String getProvCode() {
		return provCode;
	}
	public void setProvCode(String provCode) {
		this.provCode = provCode;
	}
	public String getTestTaskCode() {
		return testTaskCode;
	}
	public void setTestTaskCode(String testTaskCode) {
		this.testTaskCode = testTaskCode;
	}
	
	

}
