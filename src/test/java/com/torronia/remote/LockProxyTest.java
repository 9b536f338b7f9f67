/*
 * Runs the IotStandIn program as a child process once for the whole class, and checks each
 * LockProxy call two ways: by what the call returns or throws, and by the request lines the child
 * prints. A daemon thread copies the child's output into the shared calls list, @Before empties
 * it, and lines polls it because the child prints on its own schedule. Request lines read "RRpc
 * <hub id> " followed by JSON.
 */
package com.torronia.remote;

import static org.junit.Assert.*;

import com.torronia.smartlock.cmd.BluetoothBean;
import com.torronia.smartlock.cmd.Frames;
import com.torronia.smartlock.cmd.SetGuestPwdCmd;
import com.torronia.smartlock.util.CommonUtil;
import com.torronia.smartlock.util.DataUtils;
import com.torronia.smartlock.util.UserException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 1 to 6: every LockProxy call, through the real SDK, against stubs/IotStandIn.java. */
public class LockProxyTest {
	/**
	 * The tests show how each id is answered: ONLINE gives cod 200, BUSY returns cod 910 after two
	 * requests, TIMEOUT throws 100942 after two, and OFFLINE throws 100943 after one.
	 */
	private static final String ONLINE = "PGH200U0001T", BUSY = "PGH200U0002T", TIMEOUT = "PGH200U0003T", OFFLINE = "PGH200U0004T";
	private static final String MAC = "C4:BE:84:00:11:22";
	private static Process standIn;
	/**
	 * Synchronized because the reader thread adds lines while test code clears and streams the
	 * list; streaming still needs the explicit lock that lines takes.
	 */
	private static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final LockProxy proxy = new LockProxy();

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Runs the .java file directly with the same JDK's launcher, which relies on single-file
		// source launch; the relative path means the tests must start from the project root.
		String java = System.getProperty("java.home") + "/bin/java";
		// Merging stderr into stdout lets one reader see every line, and keeps the child from
		// stalling on an error pipe nobody reads.
		standIn = new ProcessBuilder(java, "stubs/IotStandIn.java").redirectErrorStream(true).start();
		CountDownLatch listening = new CountDownLatch(1);
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(standIn.getInputStream()))) {
				for (String line; (line = in.readLine()) != null;) {
					System.out.println("stand-in: " + line);
					calls.add(line);
					if (line.startsWith("stand-in listening")) {
						listening.countDown();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		reader.setDaemon(true);
		reader.start();
		// The 60-second wait allows for compiling the source at launch; a timeout fails setup for
		// the whole class.
		assertTrue("the stand-in did not start", listening.await(60, TimeUnit.SECONDS));
	}

	@AfterClass
	public static void stopStandIn() {
		standIn.destroy();
	}

	@Before
	public void clearCalls() {
		calls.clear();
	}

	/** The lines that the stand-in printed with this prefix, once it has printed at least count. */
	private List<String> lines(String prefix, int count) throws InterruptedException {
		List<String> found = new ArrayList<String>();
		// Tries up to 40 times, 50 ms apart, for about 2 s in all. The sleep in the update clause
		// runs after every pass, and if fewer than count lines turn up, those found are returned,
		// so the callers' size checks see the shortfall.
		for (int i = 0; i < 40 && found.size() < count; i++, Thread.sleep(50)) {
			synchronized (calls) {
				found = calls.stream().filter(l -> l.startsWith(prefix)).collect(Collectors.toList());
			}
		}
		return found;
	}

	/** The JSON requests that the stand-in took for a hub, in order. */
	private List<JSONObject> requests(String hubId, int count) throws InterruptedException {
		// The JSON is cut from the first '{', and the trailing space in the prefix stops one hub
		// id from matching a longer one.
		return lines("RRpc " + hubId + " ", count).stream().map(l -> JSONObject.fromObject(l.substring(l.indexOf('{')))).collect(Collectors.toList());
	}

	private interface ProxyCall {
		Object run() throws UserException;
	}

	/**
	 * Returns null when the call succeeds; exceptions other than UserException escape and fail the
	 * test.
	 */
	private String errorCode(ProxyCall call) {
		try {
			call.run();
			return null;
		} catch (UserException ue) {
			return ue.getErrorCode();
		}
	}

	@Test
	public void testConnByHubState() throws Exception {
		assertEquals("200", proxy.testConn(ONLINE).getString("cod"));
		assertEquals("conn", requests(ONLINE, 1).get(0).getString("cmd"));
		assertEquals("100943", errorCode(() -> proxy.testConn(OFFLINE)));
		assertEquals("100942", errorCode(() -> proxy.testConn(TIMEOUT)));
		// An id outside the four above gives 100930.
		assertEquals("100930", errorCode(() -> proxy.testConn("PGH200U0099T")));
	}

	@Test
	public void scanLockSendsTargetNameOnlyWhenNotBlank() throws Exception {
		// A name of one space counts as blank, so only the second request carries tdvna.
		proxy.scanLock(ONLINE, "app", " ", 10);
		proxy.scanLock(ONLINE, "app", "PGD688", 10);
		List<JSONObject> sent = requests(ONLINE, 2);
		assertEquals("scan_async", sent.get(0).getString("cmd"));
		assertEquals(10, sent.get(0).getInt("timeout"));
		assertFalse(sent.get(0).has("tdvna"));
		assertEquals("PGD688", sent.get(1).getString("tdvna"));
	}

	@Test
	public void setGuestPwdSendsTheCommandFrame() throws Exception {
		Date start = new Date(), end = new Date(start.getTime() + 3600000L);
		String npw = proxy.setGuestPwd(ONLINE, Frames.MC, Frames.DID, "PGD738", "1.00.00", MAC, start, end).getString("npw");
		assertTrue(npw.matches("[0-9]{6}"));
		BluetoothBean bean = Frames.hostBean("PGD738", "1.00.00");
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm");
		// The expected frame is rebuilt from the same start and end Dates, formatted to the
		// minute, so it matches the masked PGD738 frame byte for byte.
		String frame = DataUtils.byte2hex(new SetGuestPwdCmd().getData(bean, "E", npw, "1", format.format(start), format.format(end)).getData());
		JSONObject sent = requests(ONLINE, 1).get(0);
		assertEquals("send", sent.getString("cmd"));
		assertEquals(MAC, sent.getString("addr"));
		assertEquals(frame, sent.getString("data"));

		npw = proxy.setGuestPwd(ONLINE, Frames.MC, Frames.DID, "PGD688", "1.00.00", MAC, start, end).getString("npw");
		String content = Frames.decrypt(requests(ONLINE, 2).get(1).getString("data"));
		// replaceAll puts a 0 before each digit, making each digit one byte, so "123456" gives
		// "010203040506".
		assertTrue(content.startsWith("010E08" + Frames.HOST_MC + npw.replaceAll("(.)", "0$1") + "01"));
	}

	@Test
	public void busyAndTimeoutHubsGetOneRetry() throws Exception {
		Date now = new Date();
		assertEquals("910", proxy.setGuestPwd(BUSY, Frames.MC, Frames.DID, "PGD738", "1.00.00", MAC, now, now).getString("cod"));
		assertEquals(2, requests(BUSY, 2).size());
		assertEquals("100942", errorCode(() -> proxy.setGuestPwd(TIMEOUT, Frames.MC, Frames.DID, "PGD738", "1.00.00", MAC, now, now)));
		assertEquals(2, requests(TIMEOUT, 2).size());
		assertEquals("100943", errorCode(() -> proxy.setGuestPwd(OFFLINE, Frames.MC, Frames.DID, "PGD738", "1.00.00", MAC, now, now)));
		// Asking for two makes lines poll the full 2 s, so finding only one shows that OFFLINE is
		// not retried.
		assertEquals(1, requests(OFFLINE, 2).size());
	}

	@Test
	public void removeGuestPwdSendsAWindowADayBack() throws Exception {
		long before = System.currentTimeMillis();
		proxy.removeGuestPwd(ONLINE, Frames.MC, Frames.DID, "PGD738", "1.00.00", MAC);
		String frame = requests(ONLINE, 1).get(0).getString("data");
		String content = Frames.unmask(Frames.payload(frame), Frames.HOST_MC);
		// These fixed password bytes are the same ones that "123456" gives in SetGuestPwdCmdTest.
		assertEquals("010E08" + Frames.HOST_MC + "010203040506" + "01", content.substring(0, 36));
		// The hex spans 36 to 46 and 46 to 56 are the two five-byte yyMMddHHmm times, so the start
		// equals the end.
		assertEquals(content.substring(36, 46), content.substring(46, 56));
		// hexStringToAlgorism turns each byte back into two digits for SimpleDateFormat.
		long start = new SimpleDateFormat("yyMMddHHmm").parse(DataUtils.hexStringToAlgorism(content.substring(36, 46))).getTime();
		long day = 24 * 3600000L;
		// The window starts a day before the call. The 60 s slack covers the seconds the minute
		// format drops: a call at 12:00:59 gives a start of 12:00:00 the day before.
		assertTrue(start > before - day - 60000L && start <= System.currentTimeMillis() - day);
	}

	@Test
	public void sendSMSReturnsTheGatewayReply() throws InterruptedException {
		assertEquals("sent to 13800000000: code 123456", proxy.sendSMS("13800000000", "code 123456"));
		assertEquals("SMS 13800000000 code 123456", lines("SMS", 1).get(0));
	}

	@Test
	public void hubSettingsByHubId() {
		// These examples pin down the product id taken from a hub id, including null for the bare
		// id PGH200.
		assertEquals("PGH200UT", proxy.getProdIdFromHubId(ONLINE));
		assertEquals("PGH200U", CommonUtil.getProdIdFromHubId("PGH200U0001"));
		assertEquals("PGH100", CommonUtil.getProdIdFromHubId("PGH1000001T"));
		assertNull(CommonUtil.getProdIdFromHubId("PGH200"));
		// Each product id loads its own bundle, so the U and C hubs get different product keys.
		assertEquals("pgh200ut-product", proxy.getIotSettingFromHubId(ONLINE).getProductKey());
		assertEquals("pgh200ct-product", proxy.getIotSettingFromHubId("PGH200C0001T").getProductKey());
		assertEquals("localhost:18080", proxy.getIotSettingFromHubId("PGH200C0001T").getDomain());
	}
}
