/*
 * Holds the execution schedule of a task as six string attributes on the element that embeds it;
 * the class has no XStreamAlias of its own, so its element name comes from the referring field, as
 * in TaskInfo. It is Serializable, and the times, iteration count and interval stay as text with
 * no parsing or range checks, so callers must convert them.
 */
package com.zentezo.mgt.ats.tm.sync.task.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

public class ExecuteSchema implements Serializable{
	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after compatible class
	 * changes; altering it makes earlier serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -7059979299096301897L;
	@XStreamAlias("ExeType")
	@XStreamAsAttribute
	private String exeType;
	@XStreamAlias("ExeBeginTime")
	@XStreamAsAttribute
	private String exeBeginTime;
	@XStreamAlias("ExeEndTime")
	@XStreamAsAttribute
	private String exeEndTime;
	@XStreamAlias("IterationType")
	@XStreamAsAttribute
	private String iterationType;
	@XStreamAlias("IterationNum")
	@XStreamAsAttribute
	private String iterationNum;
	@XStreamAlias("Interval")
	@XStreamAsAttribute
	private String interval;
	public String getExeType() {
		return exeType;
	}
	public void setExeType(String exeType) {
		this.exeType = exeType;
	}
	public String getExeBeginTime() {
		return exeBeginTime;
	}
	public void setExeBeginTime(String exeBeginTime) {
		this.exeBeginTime = exeBeginTime;
	}
	public String getExeEndTime() {
		return exeEndTime;
	}
	public void setExeEndTime(String exeEndTime) {
		this.exeEndTime = exeEndTime;
	}
	public String getIterationType() {
		return iterationType;
	}
	public void setIterationType(String iterationType) {
		this.iterationType = iterationType;
	}
	public String getIterationNum() {
		return iterationNum;
	}
	public void setIterationNum(String iterationNum) {
		this.iterationNum = iterationNum;
	}
	
	
	public String getInterval() {
		return interval;
	}
	public void setInterval(String interval) {
		this.interval = interval;
	}
	
	
	
}
