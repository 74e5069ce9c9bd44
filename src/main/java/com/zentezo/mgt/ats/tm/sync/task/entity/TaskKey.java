package com.zentezo.mgt.ats.tm.sync.task.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

/**
 * One Key element of a KeySchema: the test key a task runs, named by its attributes.
 */
public class TaskKey implements Serializable {
	
	/**
	 * Fixed because TaskInfo copies holding these keys go through Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Both codes are attributes of the element, as in <Key ServiceCode="S1" TestKeyCode="K1"/>.
	 */
	@XStreamAlias("ServiceCode")
	@XStreamAsAttribute
	private String serviceCode;
	@XStreamAlias("TestKeyCode")
	@XStreamAsAttribute
	private String testKeyCode;
	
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
}
