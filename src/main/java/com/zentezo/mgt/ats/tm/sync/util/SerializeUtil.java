/*
 * Turns a message object into an XML string with XStream, and names the root element after the
 * message class's XStreamAlias value or, without that annotation, after the class's simple name.
 */
package com.zentezo.mgt.ats.tm.sync.util;

import com.zentezo.mgt.ats.tm.sync.AbstractMessage;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;

public class SerializeUtil {
    /**
     * 
     * 将消息对象序列化为xml字符串,自定义消息类型名称可以通过XStreamAlias注解提供，
     * 如果未定义注解则默认使用消息对象类名称
     * 
     * @param msg
     * @return xml字符串
     */
    public String serialize(AbstractMessage msg) {
        String messageAlias = null;
        XStreamAlias aliasAnnotation = msg.getClass().getAnnotation(XStreamAlias.class);
        if (aliasAnnotation == null) {
            messageAlias = msg.getClass().getSimpleName();
        } else {
            messageAlias = aliasAnnotation.value();
        }

        // A new XStream is built on every call, so the alias registered for one message class
        // never carries over into the next call.
        XStream xstream = new XStream();
        xstream.alias(messageAlias, msg.getClass());
        xstream.autodetectAnnotations(true);
        return xstream.toXML(msg);
    }
}
