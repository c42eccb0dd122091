package com.jallazo.MicroTech1.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallazo.MicroTech1.application.AppApplication;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.listener.ResponseCallback;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View1Logic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The backend stand-in answers the app's own request code (MTRequestUtil → MTHttpUtil → MTParseUtil):
 * a login stores the user, a notice list fills View1Logic page by page, a wrong password and a stale
 * token come back as the app's failure codes.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
	private BackendServer server;

	/** Waits for the outcome that MTHttpUtil's worker thread reports. */
	static class Result implements ResponseCallback {
		final CountDownLatch done = new CountDownLatch(1);
		volatile String outcome;

		public void sendReq() {
		}

		public void onTimeOut() {
			outcome = "timeout";
			done.countDown();
		}

		public void onReqSuc(int type) {
			outcome = "ok " + type;
			done.countDown();
		}

		public void onReqFail(int type) {
			outcome = "fail " + type;
			done.countDown();
		}

		String await() throws InterruptedException {
			assertTrue("no reply", done.await(20, TimeUnit.SECONDS));
			return outcome;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = BackendServer.startForTests();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loginAndNoticeListThroughTheAppsRequestCode() throws Exception {
		assertEquals(server.baseUrl() + "api", Constant.HTTP_URL.INTERFACE);

		Result wrong = new Result();
		MTRequestUtil.getIns().reqLogin("zhangsan", "bad", "000000000000000", wrong);
		assertEquals("fail 1001", wrong.await());
		assertEquals("0", DataHandle.getIns().getCode());
		assertTrue(DataHandle.getIns().getMsg().contains("密码"));

		Result login = new Result();
		MTRequestUtil.getIns().reqLogin("zhangsan", "abc123", "000000000000000", login);
		assertEquals("ok 1001", login.await());
		UserInfo user = new SQLiteDataBaseManager(AppApplication.getIns()).getUserInfo();
		assertEquals("1", user.getId());
		assertEquals("张三", user.getName());
		assertEquals("2", user.getPlatform());
		assertEquals("1", user.getFactoryId());
		assertFalse(user.getToken().isEmpty());

		Result page1 = new Result();
		MTRequestUtil.getIns().reqNoticList(user.getFactoryId(), user.getId(), "", 1, page1, false, user.getPlatform(), user.getRole());
		assertEquals("ok 2001", page1.await());
		assertEquals(10, View1Logic.getIns().getGgList().size());
		assertEquals("2", View1Logic.getIns().getGgList().get(0).getTotalPage());
		assertEquals("2024年端午节放假通知", View1Logic.getIns().getGgList().get(0).getTitle());

		Result page2 = new Result();
		MTRequestUtil.getIns().reqNoticList(user.getFactoryId(), user.getId(), "", 2, page2, false, user.getPlatform(), user.getRole());
		assertEquals("ok 2001", page2.await());
		assertEquals(12, View1Logic.getIns().getGgList().size());

		server.expireToken(user.getId());
		Result expired = new Result();
		MTRequestUtil.getIns().reqNoticList(user.getFactoryId(), user.getId(), "2", 1, expired, false, user.getPlatform(), user.getRole());
		assertEquals("ok 2001", expired.await());
		assertEquals("1000", DataHandle.getIns().getCode());
		assertEquals(0, View1Logic.getIns().getGgList().size());
	}
}
