/*
 * Describes one test task: ten scalar values are written as attributes, while the key list and
 * execution schedule are nested as KeySchema and ExecuteSchema child elements. The class has no
 * XStreamAlias, so its element name is set wherever it is embedded or registered. Because it is
 * Serializable, its nested KeySchema and ExecuteSchema must also be Serializable, which both are,
 * for Java serialization of a task to succeed. All values are kept as strings, so dates and
 * priority are not parsed or compared here.
 */
package com.zentezo.mgt.ats.tm.sync.task.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

public class TaskInfo implements Serializable {

	private static final long serialVersionUID = 7551784140236601244L;
	@XStreamAlias("TestTaskCode")
	@XStreamAsAttribute
	private String testTaskCode;
	@XStreamAlias("TestTaskFlag")
	@XStreamAsAttribute
	private String testTaskFlag;
	@XStreamAlias("TestTaskName")
	@XStreamAsAttribute
	private String testTaskName;
	@XStreamAlias("TestTaskDesc")
	@XStreamAsAttribute
	private String testTaskDesc;
	@XStreamAlias("LogLevel")
	@XStreamAsAttribute
	private String logLevel;
	@XStreamAlias("NetCapture")
	@XStreamAsAttribute
	private String netCapture;
	@XStreamAlias("TestTaskType")
	@XStreamAsAttribute
	private String testTaskType;
	@XStreamAlias("Priority")
	@XStreamAsAttribute
	private String priority;
	@XStreamAlias("StartDate")
	@XStreamAsAttribute
	private String startDate;
	@XStreamAlias("EndDate")
	@XStreamAsAttribute
	private String endDate;
	
	@XStreamAlias("KeySchema")
	private KeySchema keySchema;
	/**
	 * Nested as an ExecuteSchema child element whose schedule values appear as attributes of that
	 * element; while null, XStream writes no element for it.
	 */
	@XStreamAlias("ExecuteSchema")
	private ExecuteSchema executeSchema;
	
	public String getTestTaskCode() {
		return testTaskCode;
	}
	public void setTestTaskCode(String testTaskCode) {
		this.testTaskCode = testTaskCode;
	}
	public String getTestTaskFlag() {
		return testTaskFlag;
	}
	public void setTestTaskFlag(String testTaskFlag) {
		this.testTaskFlag = testTaskFlag;
	}
	public String getTestTaskName() {
		return testTaskName;
	}
	public void setTestTaskName(String testTaskName) {
		this.testTaskName = testTaskName;
	}
	public String getTestTaskDesc() {
		return testTaskDesc;
	}
	public void setTestTaskDesc(String testTaskDesc) {
		this.testTaskDesc = testTaskDesc;
	}
	public String getLogLevel() {
		return logLevel;
	}
	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}
	public String getNetCapture() {
		return netCapture;
	}
	public void setNetCapture(String netCapture) {
		this.netCapture = netCapture;
	}
	public String getTestTaskType() {
		return testTaskType;
	}
	public void setTestTaskType(String testTaskType) {
		this.testTaskType = testTaskType;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public KeySchema getKeySchema() {
		return keySchema;
	}
	public void setKeySchema(KeySchema keySchema) {
		this.keySchema = keySchema;
	}
	public ExecuteSchema getExecuteSchema() {
		return executeSchema;
	}
	public void setExecuteSchema(ExecuteSchema executeSchema) {
		this.executeSchema = executeSchema;
	}
	
}
