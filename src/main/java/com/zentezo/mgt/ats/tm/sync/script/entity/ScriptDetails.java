/*
 * Wraps a list of ScriptDetail entries; @XStreamImplicit makes each entry appear directly as a
 * repeated ScriptDetail child, with no list wrapper element.
 */
package com.zentezo.mgt.ats.tm.sync.script.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("ScriptDetails")
public class ScriptDetails {
	@XStreamImplicit(itemFieldName="ScriptDetail")
	private List<ScriptDetail> scriptDetail;

	public List<ScriptDetail> getScriptDetail() {
		return scriptDetail;
	}

	public void setScriptDetail(List<ScriptDetail> scriptDetail) {
		this.scriptDetail = scriptDetail;
	}

	@Override
	public String toString() {
		// Throws NullPointerException if no list has been set.
		return this.getScriptDetail().toString();
	}
	
}
