/*
 * Sends commands to smart-lock hubs over the cloud RRPC channel and turns their replies or
 * failures into JSONObject results or UserException. Every hub call goes through rrpcProc, which
 * finds the product settings from the hub ID and passes the JSON request string to
 * AliyunIotRestAPI.rrpcTest. setGuestPwd and removeGuestPwd fill a BluetoothBean with the lock's
 * identity. sendCmdToLock then builds a SetGuestPwdCmd frame and hex-encodes it into a "send"
 * request for the lock's Bluetooth address. It resends once on timeout-type failures.
 */
package com.torronia.remote;

import com.torronia.conf.IotClientSetting;
import com.torronia.smartlock.cmd.BleData;
import com.torronia.smartlock.cmd.BluetoothBean;
import com.torronia.smartlock.cmd.SetGuestPwdCmd;
import com.torronia.smartlock.util.CommonUtil;
import com.torronia.smartlock.util.DataUtils;
import com.torronia.smartlock.util.RandomUtils;
import com.torronia.smartlock.util.SMTLCodeDef;
import com.torronia.smartlock.util.UserException;
import com.torronia.util.AliyunIotRestAPI;
import com.torronia.util.IotClient;
import com.torronia.util.LogUtil;
import com.torronia.util.RrpcException;
import com.torronia.util.SMSSender;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.sf.json.JSONObject;

public class LockProxy {
	private int scanMaxCycle = 0;

	/**
	 * Sends a "conn" request naming the hub. An RRPC failure keeps its error code and message in
	 * the UserException, and a null reply becomes ERR_CONNECT_HUB.
	 */
	public JSONObject testConn(String hubId) throws UserException {
		JSONObject req = new JSONObject();
		JSONObject result = null;
		req.put("cmd", "conn");
		req.put("name", hubId);
		try {
			result = this.rrpcProc(hubId, req.toString());
		} catch (RrpcException rce) {
			throw new UserException(rce.getErrorCode(), rce.getMessage());
		}
		if (result == null) {
			throw new UserException(SMTLCodeDef.ERR_CONNECT_HUB, SMTLCodeDef.ERR_MSG_CONNECT_HUB);
		}
		return result;
	}

	/**
	 * Asks the hub for an asynchronous scan of one cycle with the given timeout. The target name
	 * is added as "tdvna" only when it has non-blank text, so null or spaces scan with no name
	 * filter.
	 */
	public JSONObject scanLock(String hubId, String fromDevice, String targetName, int scanTimeout) throws UserException {
		JSONObject reqObj = new JSONObject();
		reqObj.put("cmd", "scan_async");
		reqObj.put("timeout", scanTimeout);
		reqObj.put("cycle", 1);
		reqObj.put("fromDevice", fromDevice);
		if ((null != targetName) && (targetName.trim().length() > 0)) {
			reqObj.put("tdvna", targetName);
		}
		JSONObject result = null;
		try {
			result = this.rrpcProc(hubId, reqObj.toString());
		} catch (RrpcException rce) {
			throw new UserException(rce.getErrorCode(), rce.getMessage());
		}
		if (result == null) {
			throw new UserException(SMTLCodeDef.ERR_CONNECT_HUB, SMTLCodeDef.ERR_CONNECT_HUB);
		}
		return result;
	}
	

	/**
	 * Programs password ID "1" on the lock with a new password valid from startTime to endTime.
	 * Both times are formatted as ten digits, two each for year, month, day, hour and minute, in
	 * the JVM's default time zone.
	 */
	public JSONObject setGuestPwd(String hubId, 
			String mc, 
			String did, 
			String model, 
			String fwVer, 
			String macAddr, 
			Date startTime, Date endTime) throws UserException {
		BluetoothBean bleBean = new BluetoothBean();
		bleBean.setMasterCode(mc);
		bleBean.setHost(true);
		bleBean.setSever(true);
		bleBean.setPwdId(String.valueOf(1));
		bleBean.setLockType(model);
		bleBean.setUuid(did);
		bleBean.setVersion(fwVer);
		
		SetGuestPwdCmd nSetGuestPwdCmd = new SetGuestPwdCmd();
		String pattern = "yyMMddHHmm";
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		String strStartTime = simpleDateFormat.format(startTime);
		String strEndTime = simpleDateFormat.format(endTime);	    

		// RandomUtils makes the new password here. The same string is written under "npw" into the
		// hub reply, which is how the caller learns it.
		String pwd = RandomUtils.getRandomNumbers(6);
		
		System.out.println("strStartTime="+strStartTime+",strEndTime="+strEndTime);
		
		JSONObject result = sendCmdToLock(hubId,
				 did,
				 macAddr,
				 bleBean,
				 pwd,
				 strStartTime,
				 strEndTime
		);		
		result.put("npw", pwd);		
		return result;		
	}

	/**
	 * Overwrites password ID "1" with the fixed value "123456". Its start and end are both the
	 * current minute minus one day, so the window it sends has already ended.
	 */
	public JSONObject removeGuestPwd(String hubId, 
			String mc, 
			String did, 
			String model, 
			String fwVer, 
			String macAddr) throws UserException {
		BluetoothBean bleBean = new BluetoothBean();
		bleBean.setMasterCode(mc);
		bleBean.setHost(true);
		bleBean.setSever(true);
		bleBean.setPwdId(String.valueOf(1));
		bleBean.setLockType(model);
		bleBean.setUuid(did);
		bleBean.setVersion(fwVer);
		
		Date now = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		c.add(Calendar.DATE, -1);
		System.out.println(now);
		System.out.print(c.getTime());		
		String pattern = "yyMMddHHmm";
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		String strStartTime = simpleDateFormat.format(c.getTime());
		
		return sendCmdToLock(hubId,
				 did,
				 macAddr,
				 bleBean,
				 "123456",
				 strStartTime,
				 strStartTime
		);		
	}	
	
	/**
	 * Delegates to the SMSSender singleton and returns its string result unchanged.
	 */
	public String sendSMS(String mobile, String message) {
		return SMSSender.getInstance().sendSMSMessage(mobile, message);
	}
	
	/**
	 * Builds the set-guest-password frame with type "E" and ID "1" and sends it to macAddr with a
	 * hub timeout value of 4500. It makes at most one retry.
	 */
	private JSONObject sendCmdToLock(String hubId, String deviceId, String macAddr, BluetoothBean bleBean, String pwd, String strStartTime, String strEndTime) throws UserException {
		JSONObject reqObj = new JSONObject();
		
		SetGuestPwdCmd cmd = new SetGuestPwdCmd();
		BleData bleData = cmd.getData(bleBean, "E", pwd, String.valueOf(1), strStartTime, strEndTime);
		System.out.println(DataUtils.byte2hex(bleData.getData()));
		reqObj.put("cmd", "send");
		reqObj.put("timeout", 4500);
		reqObj.put("addr", macAddr);
		reqObj.put("data", DataUtils.byte2hex(bleData.getData()));
		
		JSONObject result = null;
		boolean needRetry = false;
		
		try {
			result = this.rrpcProc(hubId, reqObj.toString());
			try {
				if (result != null)  {
					// A reply without "cod" throws here and is only printed, so that reply is
					// returned as is with no retry.
					String cod = result.getString("cod");
					if (SMTLCodeDef.ERR_HUB_RTN_BLE_TIMEOUT.equals(cod) || SMTLCodeDef.ERR_HUB_RTN_BLE_SEND.equals(cod)) {
						needRetry = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (RrpcException rce) {
			// Only ERR_HUB_DEVICE_TIMEOUT is treated as retryable; every other RRPC error ends the
			// call at once as a UserException.
			if (!SMTLCodeDef.ERR_HUB_DEVICE_TIMEOUT.equals(rce.getErrorCode())) {
				throw new UserException(rce.getErrorCode(), rce.getMessage());
			} else {
				needRetry = true;
			}
		}
		if (needRetry) {
			System.out.println("Rrpc failed in SYNC mode, try to resend in 500ms");
			// The frame is rebuilt from the same inputs rather than reused, then placed in the
			// same request object before the resend.
			bleData = cmd.getData(bleBean, "E", pwd, String.valueOf(1), strStartTime, strEndTime);
			System.out.println(DataUtils.byte2hex(bleData.getData()));
			reqObj.put("data", DataUtils.byte2hex(bleData.getData()));
			LogUtil.error("Rrpc failed in SYNC mode, try to resend in 500ms");
			try {
				// An interruption leaves the first reply in result and keeps the thread's interrupt flag.
				Thread.sleep(600);
				result = this.rrpcProc(hubId, reqObj.toString());
			} catch (RrpcException rpce) {
				throw new UserException(rpce.getErrorCode(), rpce.getMessage());
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// Null arrives here when the hub returned nothing. It also arrives when the first call hit
		// the device timeout and the retry then failed with a non-RRPC exception or an interrupt.
		if (result == null)
			throw new UserException(SMTLCodeDef.ERR_CONNECT_HUB, SMTLCodeDef.ERR_MSG_CONNECT_HUB);
		return result;
	}
	
	public String getProdIdFromHubId(String hubId) {
		return CommonUtil.getProdIdFromHubId(hubId);
	}

	/**
	 * Does the same product lookup rrpcProc does before each call and exposes it to callers.
	 */
	public IotClientSetting getIotSettingFromHubId(String hubId) {
		String prodId = CommonUtil.getProdIdFromHubId(hubId);
		return IotClient.getInstance().getIotClientSettingByProdId(prodId);
	}
	
	/**
	 * Every hub request passes through here: the hub ID yields a product ID, and that selects the
	 * IotClientSetting. The setting's product key plus the hub ID address the device for rrpcTest.
	 */
	private JSONObject rrpcProc(String hubId, String msg) throws RrpcException {
		String prodId = CommonUtil.getProdIdFromHubId(hubId);
		IotClientSetting setting = IotClient.getInstance().getIotClientSettingByProdId(prodId);
		return AliyunIotRestAPI.rrpcTest(setting.getProductKey(), hubId, msg, setting);
	}
}
