package com.zentezo.mgt.ats.tm.sync.service.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * One Service element of a ServiceList: its code and its TestKeyInfo entries, with no wrapper.
 */
@XStreamAlias("Service")
public class ServiceKey {
	/**
	 * An element under Service, unlike TaskKey, whose codes are attributes.
	 */
	@XStreamAlias("ServiceCode")
	private String serviceCode;
	/**
	 * Implicit: each TestKeyInfo sits directly under Service, with no wrapping list element.
	 */
	@XStreamImplicit(itemFieldName = "TestKeyInfo")
	private List<TestKeyInfo> testKeyInfo;

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public List<TestKeyInfo> getTestKeyInfo() {
		return testKeyInfo;
	}

	public void setTestKeyInfo(List<TestKeyInfo> testKeyInfo) {
		this.testKeyInfo = testKeyInfo;
	}

}
