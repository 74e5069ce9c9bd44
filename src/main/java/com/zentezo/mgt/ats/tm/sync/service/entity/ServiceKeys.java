/*
 * Holds the services of a ServiceList message as a list of ServiceKey objects; @XStreamImplicit
 * puts each one directly under ServiceList as a repeated Service element, with no wrapper element.
 */
package com.zentezo.mgt.ats.tm.sync.service.entity;

import com.zentezo.mgt.ats.tm.sync.AbstractMessage;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("ServiceList")
public class ServiceKeys extends AbstractMessage {

	@XStreamImplicit(itemFieldName = "Service")
	private List<ServiceKey> service;

	public List<ServiceKey> getService() {
		return service;
	}

	public void setService(List<ServiceKey> service) {
		this.service = service;
	}

}
