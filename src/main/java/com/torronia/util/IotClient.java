/*
 * Keeps one process-wide IotClient that caches an Aliyun DefaultAcsClient and an IotClientSetting
 * under each client name. On construction it loads settings for the built-in products from
 * resource bundles. getClient builds and caches an SDK client the first time a client name is
 * seen, registering its region endpoint, and getIotClientSettingByProdId reads the stored
 * settings. Both public instance methods synchronize on the instance, which guards the two maps.
 */
package com.torronia.util;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.http.HttpClientConfig;
import com.aliyuncs.http.HttpClientType;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.torronia.conf.IotClientSetting;
import com.torronia.smartlock.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class IotClient {
	/**
	 * volatile, so the double-checked lazy creation in getInstance hands other threads a fully
	 * built instance.
	 */
	private static volatile IotClient clientIns = null;
	private HashMap<String,DefaultAcsClient> clientMap;
	private Map<String,IotClientSetting> clientSettingMap;
	/**
	 * Settings for these ids are loaded at construction; each needs a bundle named remote-config-
	 * plus the id in lower case, for example remote-config-pgh200ut.
	 */
	private String[] iotProducts = {"PGH200UT","PGH200CT"};
	
	public static IotClient getInstance() {
		if(clientIns==null)
		{
			synchronized (CommonUtil.class) {
				if(clientIns==null)
					clientIns = new IotClient();
			}
		}
		return clientIns;
	}
    /**
     * A missing bundle or key of one product is printed, and only that product is left out.
     */
    public IotClient() {
		try
		{
			if(clientMap==null)
				clientMap = new HashMap<String,DefaultAcsClient>();
			
			if(clientSettingMap == null)
				clientSettingMap = getIotSetting(iotProducts);
		} catch(Exception e){
			e.printStackTrace();
		}
    }
    /**
     * The lookup uses only rs.getClientName(), so a later setting with the same name but other
     * keys or region reuses the first client. If building fails, the error is printed and null is
     * returned with nothing cached, so the next call tries again.
     */
    public synchronized DefaultAcsClient getClient(IotClientSetting rs) {
    	DefaultAcsClient client = null;
    	System.out.println("getClient:"+rs);
    	if(clientMap.containsKey(rs.getClientName()))
   		{
   			client = clientMap.get(rs.getClientName());	
   		} else {
   			try
   			{   				
   		        IClientProfile profile = DefaultProfile.getProfile(rs.getRegionId(), rs.getAccessKeyID(), rs.getAccessKeySecret());
   		        HttpClientConfig httpConfig = profile.getHttpClientConfig();
   		        System.out.println(httpConfig.toString());
   		        // Pool tuning: 60 s keep-alive, up to 20 idle connections kept for at most 240 s,
   		        // and at most 100 concurrent requests in total and per host, with Apache
   		        // HttpClient as the transport.
   		        httpConfig.setKeepAliveDurationMillis(60000);
   		        httpConfig.setMaxIdleConnections(20);
   		        httpConfig.setMaxIdleTimeMillis(240000);
   		        httpConfig.setMaxRequests(100);
   		        httpConfig.setMaxRequestsPerHost(100);
   		        httpConfig.setClientType(HttpClientType.ApacheHttpClient);
   		        profile.setHttpClientConfig(httpConfig);
   		        // Registers the domain as the endpoint for this region and the IoT API's product code
   		        // "Iot", under which the SDK looks it up; shared by all profiles.
   		        DefaultProfile.addEndpoint(rs.getRegionId(), rs.getRegionId(), "Iot", rs.getDomain());
				client = new DefaultAcsClient(profile);
				clientMap.put(rs.getClientName(), client);
				// Also stores or replaces the setting under its client name, so
				// getIotClientSettingByProdId can return settings first seen here, not only those
				// loaded from bundles.
				clientSettingMap.put(rs.getClientName(),rs);
   			} catch(Exception e){
   				e.printStackTrace();
   			}
   		}
    	return client;
   	}
    /**
     * Keys are upper-case client names, so pass the id in upper case, for example PGH200UT; an
     * unknown id gives null.
     */
    public synchronized IotClientSetting getIotClientSettingByProdId(String prodId) {
    	return clientSettingMap.get(prodId);
    }
    private Map<String,IotClientSetting> getIotSetting(String[] prodIds){
		Map<String,IotClientSetting> settingMap = new HashMap<String,IotClientSetting>();
		if(prodIds != null && prodIds.length>0)
		{
			for(int i=0;i<prodIds.length;i++) {
				try {
					ResourceBundle cfgBundle = getResourceBundle(prodIds[i]);
					if(cfgBundle != null) {
						IotClientSetting setting = new IotClientSetting();
						// Bundle keys are prefixed with the upper-case id, for example
						// PGH200UT.accessKeyID, while the bundle name uses the lower-case id.
						String clientName = prodIds[i].toUpperCase();
						setting.setClientName(clientName);
						setting.setAccessKeyID(cfgBundle.getString(clientName+".accessKeyID"));
						setting.setAccessKeySecret(cfgBundle.getString(clientName+".accessKeySecret"));
						setting.setRegionId(cfgBundle.getString(clientName+".regionId"));
						setting.setProductKey(cfgBundle.getString(clientName+".productKey"));
						setting.setDomain(cfgBundle.getString(clientName+".domain"));
						setting.setMqttDomain(cfgBundle.getString(clientName+".mqttDomain"));
						settingMap.put(clientName, setting);
					}
				} catch(MissingResourceException e) {
					e.printStackTrace();
				}
			}
		}
		return settingMap;
	}
	private ResourceBundle getResourceBundle(String prodId) {
		String cfgName = "remote-config-"+prodId.toLowerCase();
		return ResourceBundle.getBundle(cfgName);
	}
}
