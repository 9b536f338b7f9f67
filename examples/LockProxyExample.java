/*
 * Example, not a test: calls each LockProxy job against the stand-in (stubs/IotStandIn.java) and
 * prints what comes back. Run it with: bash examples/run.sh
 */

import com.torronia.remote.LockProxy;
import com.torronia.smartlock.util.UserException;

import java.util.Date;

/**
 * Runs every job in order on one thread, and a failing job doesn't stop the rest, because show
 * catches the UserException.
 */
public class LockProxyExample {
	/**
	 * A Supplier-like hook whose run may throw the checked UserException, which
	 * java.util.function.Supplier can't declare.
	 */
	interface Job {
		Object run() throws UserException;
	}

	/**
	 * Prints the result through string concatenation, so a null result shows as "null"; only
	 * UserException is caught, so any runtime exception ends main.
	 */
	static void show(String name, Job job) {
		try {
			System.out.println("== " + name + " -> " + job.run());
		} catch (UserException ue) {
			System.out.println("== " + name + " -> UserException " + ue.getErrorCode() + " " + ue.getMessage());
		}
	}

	public static void main(String[] args) {
		LockProxy proxy = new LockProxy();
		String mc = "12345678", did = "343647053939373811005f00", mac = "C4:BE:84:00:11:22";
		// The window is one hour: 3600 * 1000L is 3,600,000 ms, and the L keeps the product in
		// long arithmetic.
		Date start = new Date(), end = new Date(start.getTime() + 3600 * 1000L);
		show("testConn online hub", () -> proxy.testConn("PGH200U0001T"));
		show("testConn offline hub", () -> proxy.testConn("PGH200U0004T"));
		// LockProxyTest shows that a blank name leaves tdvna out of the request.
		show("scanLock, no target name", () -> proxy.scanLock("PGH200U0001T", "app", null, 10));
		show("scanLock, target name", () -> proxy.scanLock("PGH200U0001T", "app", "PGD688", 10));
		show("setGuestPwd, AES PGD688", () -> proxy.setGuestPwd("PGH200U0001T", mc, did, "PGD688", "1.00.00", mac, start, end));
		show("setGuestPwd, masked PGD738", () -> proxy.setGuestPwd("PGH200U0001T", mc, did, "PGD738", "1.00.00", mac, start, end));
		show("removeGuestPwd", () -> proxy.removeGuestPwd("PGH200U0001T", mc, did, "PGD738", "1.00.00", mac));
		show("sendSMS", () -> proxy.sendSMS("13800000000", "Your guest password is 123456"));
		show("getIotSettingFromHubId", () -> proxy.getIotSettingFromHubId("PGH200C0001T").getProductKey());
	}
}
