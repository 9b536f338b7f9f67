/*
 * Sends a synchronous RRPC message to one IoT device through the Aliyun SDK and turns the device's
 * reply into a JSON object. rrpcTest builds the request and hands it to executeTest, which gets
 * the cached SDK client for the given setting from IotClient and sends it. Failed calls end either
 * as an RrpcException or as a null result.
 */
package com.torronia.util;

import com.aliyuncs.AcsResponse;
import com.aliyuncs.RpcAcsRequest;
import com.aliyuncs.iot.model.v20180120.RRpcRequest;
import com.aliyuncs.iot.model.v20180120.RRpcResponse;
import com.torronia.conf.IotClientSetting;
import com.torronia.smartlock.util.SMTLCodeDef;

import net.sf.json.JSONObject;

import org.apache.commons.codec.binary.Base64;

public class AliyunIotRestAPI {
	
	/**
	 * Any exception from client lookup or from the call is printed and becomes a null return
	 * instead of being rethrown.
	 */
	public static AcsResponse executeTest(RpcAcsRequest request, IotClientSetting remoteSetting) {
        AcsResponse response = null;
        try {
        	response = IotClient.getInstance().getClient(remoteSetting).getAcsResponse(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
	
	public static JSONObject rrpcTest(String productKey, String deviceName, String msg, IotClientSetting remoteSetting) throws RrpcException {
		RRpcRequest request = new RRpcRequest();
        //设置产品Key
        System.out.println("productKey:"+productKey);
        System.out.println("deviceName:"+deviceName);
        System.out.println("msg:"+msg);
        request.setProductKey(productKey);

        //设置设备名称
        request.setDeviceName(deviceName);
        //设置请求内容为Base64String
        request.setRequestBase64Byte(Base64.encodeBase64String(msg.getBytes()));

        //设置超时时间（毫秒）
        request.setTimeout(5000);
        JSONObject rtn=null;
        // The SDK returns an RRpcResponse for an RRpcRequest, so the cast holds, and a null from
        // executeTest passes through the cast unchanged.
        RRpcResponse response = (RRpcResponse)executeTest(request,remoteSetting);
        if (response != null && response.getSuccess()) {
            //返回内容是支持二进制数据的，这里按默认字符集转换为字符串并解析为JSON
            rtn = JSONObject.fromObject(new String(Base64.decodeBase64(response.getPayloadBase64Byte())));
            // Adds the platform message id so the reply can be matched to its request; it replaces
            // any req_msg_id key the device sent itself.
            rtn.put("req_msg_id", response.getMessageId());
        } else if (response != null) {
        	String errMsg = response.getErrorMessage();
        	String rrpcCode =response.getRrpcCode();
        	// Only TIMEOUT and OFFLINE, matched without regard to case, become exceptions; any
        	// other failure code, a null code or a null response falls through and returns null.
        	if(rrpcCode!=null)
        	{
        		if("TIMEOUT".equalsIgnoreCase(rrpcCode)) {
        			System.out.println("Throw Error:100942,MSG="+errMsg);
        			throw new RrpcException(SMTLCodeDef.ERR_HUB_DEVICE_TIMEOUT,errMsg);
        		} else if("OFFLINE".equalsIgnoreCase(rrpcCode)) {
        			System.out.println("Throw Error:100943,MSG="+errMsg);
        			throw new RrpcException(SMTLCodeDef.ERR_HUB_DEVICE_OFFLINE,errMsg);
        		}
        	}
        }
        return rtn;
	}

}
