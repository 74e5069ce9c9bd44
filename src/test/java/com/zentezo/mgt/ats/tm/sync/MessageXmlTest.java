/*
 * Checks the XML mapping of the sync messages. Requests written by SerializeUtil or
 * TaskQueryRequest.toXml must open with their aliased root and use aliased element names, while a
 * shared XStream reader turns sample ScriptNote, ServiceList and TaskInfo documents into entities.
 * The last test also sends a parsed TaskInfo through Java serialization and checks that its key
 * list and execute settings survive.
 */
package com.zentezo.mgt.ats.tm.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

import com.thoughtworks.xstream.XStream;
import com.zentezo.mgt.ats.tm.sync.script.entity.QueryScriptRequest;
import com.zentezo.mgt.ats.tm.sync.script.entity.ScriptNote;
import com.zentezo.mgt.ats.tm.sync.service.entity.ServiceKey;
import com.zentezo.mgt.ats.tm.sync.service.entity.ServiceKeys;
import com.zentezo.mgt.ats.tm.sync.task.entity.KeySchema;
import com.zentezo.mgt.ats.tm.sync.task.entity.TaskInfo;
import com.zentezo.mgt.ats.tm.sync.task.entity.TaskKey;
import com.zentezo.mgt.ats.tm.sync.task.entity.TaskQueryRequest;
import com.zentezo.mgt.ats.tm.sync.util.SerializeUtil;

public class MessageXmlTest {

	/**
	 * processAnnotations reads the aliases declared on the three root classes, and TaskInfo also
	 * gets its root name registered by hand.
	 */
	private static XStream reader() {
		XStream xstream = new XStream();
		xstream.processAnnotations(new Class[] { ScriptNote.class, ServiceKeys.class, TaskInfo.class });
		xstream.alias("TaskInfo", TaskInfo.class);
		// XStream refuses to build classes its type permissions do not admit; the ** wildcard
		// admits every class in this package and its subpackages, where all the parsed entities
		// live.
		xstream.allowTypesByWildcard(new String[] { "com.zentezo.mgt.ats.tm.sync.**" });
		return xstream;
	}

	@Test
	public void writesRequestsUnderTheirAliases() {
		QueryScriptRequest query = new QueryScriptRequest();
		query.setImei("860001");
		query.setDevType("phone");
		String xml = new SerializeUtil().serialize(query);
		// The written XML must open directly with the root alias, so no XML declaration may
		// precede it.
		assertTrue(xml, xml.startsWith("<QueryScriptRequest>"));
		assertTrue(xml, xml.contains("<IMEI>860001</IMEI>"));
		assertTrue(xml, xml.contains("<DevType>phone</DevType>"));
		// An unset last download time is expected as an empty element, whereas an unset test mode
		// must not appear at all.
		assertTrue(xml, xml.contains("<LastDownloadTime></LastDownloadTime>"));
		assertFalse(xml, xml.contains("TestMode"));

		TaskQueryRequest task = new TaskQueryRequest();
		task.setCompanyCode("V01");
		xml = task.toXml();
		assertTrue(xml, xml.startsWith("<TaskQueryRequest>"));
		// companyCode is written under the element name VenderCode, and an unset IMEI still
		// appears as an empty element.
		assertTrue(xml, xml.contains("<VenderCode>V01</VenderCode>"));
		assertTrue(xml, xml.contains("<IMEI></IMEI>"));
		assertFalse(xml, xml.contains("companyCode"));
	}

	@Test
	public void readsScriptNote() {
		// ScriptInfo and ScriptDetail carry their values as attributes; the second detail has no
		// Uploaddate, which must not stop parsing.
		ScriptNote note = (ScriptNote) reader().fromXML("<ScriptNote>"
				+ "<ScriptInfo VenderCode=\"V01\" DevType=\"phone\" TestMode=\"auto\"/>"
				+ "<ScriptDetails>"
				+ "<ScriptDetail ServiceCode=\"S1\" TestKeyCode=\"K1\" ScriptName=\"a.zip\" Uploaddate=\"2026-01-02\"/>"
				+ "<ScriptDetail ServiceCode=\"S2\" TestKeyCode=\"K2\" ScriptName=\"b.zip\"/>"
				+ "</ScriptDetails></ScriptNote>");
		assertEquals("auto", note.getScriptInfo().getTestModel());
		assertEquals(2, note.getScriptDetails().getScriptDetail().size());
		assertEquals("2026-01-02", note.getScriptDetails().getScriptDetail().get(0).getUploaddate());
		assertEquals("b.zip", note.getScriptDetails().getScriptDetail().get(1).getScriptName());
	}

	@Test
	public void readsServiceList() {
		// ServiceList is the root name for ServiceKeys; Service elements and their TestKeyInfo
		// entries sit directly in their parents with no list wrapper.
		ServiceKeys list = (ServiceKeys) reader().fromXML("<ServiceList><Service>"
				+ "<ServiceCode>S1</ServiceCode>"
				+ "<TestKeyInfo><TestKeyCode>K1</TestKeyCode><TestKeyName>call</TestKeyName><Status>1</Status></TestKeyInfo>"
				+ "<TestKeyInfo><TestKeyCode>K2</TestKeyCode><TestKeyName>sms</TestKeyName><Status>0</Status></TestKeyInfo>"
				+ "</Service></ServiceList>");
		ServiceKey service = list.getService().get(0);
		assertEquals("S1", service.getServiceCode());
		assertEquals(2, service.getTestKeyInfo().size());
		assertEquals("sms", service.getTestKeyInfo().get(1).getTestKeyName());
	}

	@Test
	public void readsTaskInfoAndKeepsItsKeysThroughJavaSerialization() throws Exception {
		TaskInfo task = (TaskInfo) reader().fromXML("<TaskInfo TestTaskCode=\"T1\" Priority=\"3\">"
				+ "<KeySchema><Key ServiceCode=\"S1\" TestKeyCode=\"K1\"/><Key ServiceCode=\"S2\" TestKeyCode=\"K2\"/></KeySchema>"
				+ "<ExecuteSchema ExeType=\"1\" IterationNum=\"5\" Interval=\"60\"/>"
				+ "</TaskInfo>");
		assertEquals("T1", task.getTestTaskCode());
		// Attribute values stay strings, so Priority="3" reads back as "3".
		assertEquals("3", task.getPriority());
		assertEquals("K2", task.getKeySchema().getTaskKeys().get(1).getTestKeyCode());
		assertEquals("60", task.getExecuteSchema().getInterval());

		// writeObject throws NotSerializableException if any object reachable from the task, such
		// as its KeySchema or a TaskKey, is not Serializable, so this round trip checks the whole
		// graph.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(task);
		out.close();
		TaskInfo copy = (TaskInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		KeySchema keys = copy.getKeySchema();
		assertEquals(2, keys.getTaskKeys().size());
		TaskKey first = keys.getTaskKeys().get(0);
		assertEquals(Arrays.asList("S1", "K1"), Arrays.asList(first.getServiceCode(), first.getTestKeyCode()));
		assertEquals("5", copy.getExecuteSchema().getIterationNum());
	}
}
