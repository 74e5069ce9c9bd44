/*
 * Combines one ScriptInfo header and one ScriptDetails list into a ScriptNote message that extends
 * AbstractMessage; each is nested as a child element under its alias and stays null until set.
 */
package com.zentezo.mgt.ats.tm.sync.script.entity;

import com.zentezo.mgt.ats.tm.sync.AbstractMessage;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ScriptNote")
public class ScriptNote extends AbstractMessage{

	@XStreamAlias("ScriptInfo")
	private ScriptInfo scriptInfo;
	@XStreamAlias("ScriptDetails")
	private ScriptDetails scriptDetails;
	
	
	public ScriptInfo getScriptInfo() {
		return scriptInfo;
	}
	public void setScriptInfo(ScriptInfo scriptInfo) {
		this.scriptInfo = scriptInfo;
	}
	public ScriptDetails getScriptDetails() {
		return scriptDetails;
	}
	public void setScriptDetails(ScriptDetails scriptDetails) {
		this.scriptDetails = scriptDetails;
	}
	
	
	
	
	
}
