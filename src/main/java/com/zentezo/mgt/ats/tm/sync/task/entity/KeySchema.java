/*
 * Wraps a task's keys as TaskKey objects written as repeated Key elements directly inside the
 * embedding element, with no list wrapper; it is Serializable.
 */
package com.zentezo.mgt.ats.tm.sync.task.entity;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class KeySchema implements Serializable {
	
	private static final long serialVersionUID = -3955512134962448237L;
	
	@XStreamImplicit(itemFieldName="Key")
	private List<TaskKey> taskKeys;

	public List<TaskKey> getTaskKeys() {
		return taskKeys;
	}
	public void setTaskKeys(List<TaskKey> taskKeys) {
		this.taskKeys = taskKeys;
	}
}
