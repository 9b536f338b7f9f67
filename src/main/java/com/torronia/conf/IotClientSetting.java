/*
 * Holds one IoT product's connection values as plain mutable properties with no checks. Every
 * field starts null and each setter stores whatever it is given, so a missing value shows up only
 * when a reader uses it. LockProxyTest reads the product key and domain through
 * LockProxy.getIotSettingFromHubId, which picks the setting from a hub id.
 */
package com.torronia.conf;

/**
 * Connection setting of one IoT product: the account keys, region, product key and the API and
 * MQTT domains. IotClient fills it from the bundle remote-config-<product id>.
 */
public class IotClientSetting {
	private String clientName;
	private String accessKeyID;
	private String accessKeySecret;
	private String regionId;
	private String productKey;
	private String domain;
	private String mqttDomain;

	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public String getAccessKeyID() {
		return accessKeyID;
	}
	public void setAccessKeyID(String accessKeyID) {
		this.accessKeyID = accessKeyID;
	}
	public String getAccessKeySecret() {
		return accessKeySecret;
	}
	public void setAccessKeySecret(String accessKeySecret) {
		this.accessKeySecret = accessKeySecret;
	}
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public String getProductKey() {
		return productKey;
	}
	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getMqttDomain() {
		return mqttDomain;
	}
	public void setMqttDomain(String mqttDomain) {
		this.mqttDomain = mqttDomain;
	}
}
