/*
 * Sends one HTTP request with Apache HttpClient and copies the response body into a stream the
 * caller supplies, returning true on success and false on failure. The request is a GET when both
 * the form map and the text body are null, and a POST otherwise. Form pairs and text are encoded
 * as UTF-8. A new client is created for every call and shut down at the end of it.
 */
package com.zentezo.mgt.ats.tm.sync.util.http;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Client {
	public static boolean requestFromHttp(String url, Map<String, String> parameter, String xmlStr, OutputStream responseOutputStream) {
		DefaultHttpClient httpclient = null;
		HttpUriRequest request = null;
		HttpEntity entity = null;
		HttpResponse response = null;
		
		try {
			httpclient = new DefaultHttpClient();
			try {
				request = new HttpGet(url);
				
				// A map that is not null but empty still makes this a POST, and the POST has no
				// body if the text is also absent.
				if(null != parameter || null != xmlStr) {
					request = new HttpPost(url);
				}
				
				request.addHeader("content", "text/html; charset=UTF-8");
				
				//设置参数
				if(null != parameter && parameter.size() > 0) {
					Iterator<String> iter = parameter.keySet().iterator();
					List<NameValuePair> formparams  = new ArrayList<NameValuePair>();
					while (iter.hasNext()) {
						String key = iter.next();
						formparams.add(new BasicNameValuePair(key, parameter.get(key)));
					}
					
					UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(formparams, "UTF-8");   
					((HttpPost)request).setEntity(urlEntity);  
				}
				
				//设置文本
				if(null != xmlStr && xmlStr.length() > 0) {
					StringEntity strEntity = new StringEntity(xmlStr, "UTF-8");
					((HttpPost)request).setEntity(strEntity);
				}
				
				response = httpclient.execute(request);
				entity = response.getEntity();
				if (entity != null) {
					entity.writeTo(responseOutputStream);
				}
				
				request.abort();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		} catch(Exception e) {
			System.out.println("http connecting failed, " + "errMessage is " +
					e.getMessage());
			return false;
		}	
		
		return true;
	}
}
