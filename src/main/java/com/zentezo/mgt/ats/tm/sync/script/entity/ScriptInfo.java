/*
 * Carries the vendor code, device type and test mode of a script set as three attributes of a
 * ScriptInfo element, with a toString that lists them on one line.
 */
package com.zentezo.mgt.ats.tm.sync.script.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("ScriptInfo")
public class ScriptInfo {
	@XStreamAlias("VenderCode")
	@XStreamAsAttribute
	private String venderCode;
	@XStreamAlias("DevType")
	@XStreamAsAttribute
	private String devType;
	/**
	 * The XML attribute is TestMode while the Java field and its accessors use testModel, so code
	 * must call getTestModel to read the TestMode value.
	 */
	@XStreamAlias("TestMode")
	@XStreamAsAttribute
	private String testModel;
	
	
	public String getVenderCode() {
		return venderCode;
	}
	public void setVenderCode(String venderCode) {
		this.venderCode = venderCode;
	}
	public String getDevType() {
		return devType;
	}
	public void setDevType(String devType) {
		this.devType = devType;
	}
	public String getTestModel() {
		return testModel;
	}
	public void setTestModel(String testModel) {
		this.testModel = testModel;
	}
	
	@Override
	public String toString() {
		
		 return new StringBuilder("VenderCode: ").append(this.getVenderCode()).append(" DevType: ").append(this.getDevType())
									.append(" TestModel: ").append(this.getTestModel()).toString();
	}
}
