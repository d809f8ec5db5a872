package com.quateto.seller.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.index.LoginActivity;
import com.quateto.seller.activity.user.SellerUserAddActivity;
import com.quateto.seller.api.message.MessageApi;
import com.quateto.seller.message.MessageVO;
import com.quateto.seller.util.CommonParam;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.db.MessageDB;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Application start, pushes and the new-order sound, feedback poll, silent update check, message database, uploads. */
public class BackgroundJobsTest extends AppTestCase {

	@Test
	public void applicationInitialisesFromTheManifest() {
		assertEquals("test", CommonParam.ENV);
		assertEquals("http://localhost:18080/", CommonParam.http_url);
		assertEquals("http://localhost:18080/mall/", CommonParam.http_url_mall);
		assertEquals("com.quateto.mall", CommonParam.wsncs_mall_package_name);
		// ENV 不是 pro：测试环境的桶
		assertEquals("cxs-img-user", DFSUtil.OSSBucket.userimg.getBucketName());
		assertEquals("http://cxs-img-user.oss-cn-hangzhou.aliyuncs.com/", DFSUtil.OSSBucket.userimg.getDomain());
		// The test creates no channel itself, so channel "1" must already exist from application
		// start.
		NotificationChannel channel = ((NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("1");
		assertEquals("示例生鲜", channel.getName().toString());
		assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
	}

	/**
	 * True when any log entry kept by Robolectric under the "Init" tag contains the text, so
	 * messages logged while the application started are found too.
	 */
	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Init")) {
			if (item.msg.contains(text)) return true;
		}
		return false;
	}

	@Test
	public void pushRegistrationAndNewOrderSounds() {
		// Push setup is logged at application start, before the test does anything.
		assertTrue(logged("init cloudchannel success"));
		account("13710008202", "pw", "二零二菜行");
		app.launch();
		app.click("tv_login_type").type("et_username", "13710008202").type("et_userpwd", "pw").click("btn_login");
		// The bound account is 8202, the seller number account() derives from the phone's last
		// four digits.
		assertTrue(logged("bind account 8202 success"));

		// 新订单推送：每条排队，提示音相隔 3 秒
		UserApplication application = UserApplication.context();
		application.playQueue();
		application.playQueue();
		application.playQueue();
		// idle runs only tasks already due without moving the clock, so all three entries are
		// still queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, application.messageList.size());
		// Advancing 3000 ms removes one entry; a further 6000 ms covers the next two at 6 s and 9
		// s, which empties the list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(2, application.messageList.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
		assertTrue(application.messageList.isEmpty());
	}

	@Test
	public void feedbackUnreadCountIsPolled() throws Exception {
		// System.out is swapped for a UTF-8 buffer and restored in finally, so an interrupted
		// sleep cannot leave later tests printing into it.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			// A real wall-clock wait of 5.5 s, not looper time; the unread-count line is expected
			// to have been printed within that window.
			Thread.sleep(5500);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("未读消息条数：0"));
	}

	@Test
	public void loginScreenChecksForUpdatesSilently() {
		server.seed("{\"app/upgradecheck\":{\"app\":\"com.quateto.seller\",\"version_code\":1,\"version_name\":\"1.0\"}}");
		// With version_code 1 the check still runs on launch but shows no "already latest" toast,
		// which is what silent means here.
		app.launch();
		assertTrue(app.current() instanceof LoginActivity);
		assertEquals("com.quateto.seller", server.received("app/upgradecheck").getString("app"));
		assertFalse(app.toasts().contains("当前已是最新版本！"));
		// Closing before relaunching gives the second launch a fresh login screen that runs the
		// check again.
		app.close();

		// version_code 3 is taken as newer than the installed app, so this launch shows the
		// upgrade dialog.
		server.seed("{\"app/upgradecheck\":{\"app\":\"com.quateto.seller\",\"version_code\":3,\"version_name\":\"1.2\",\"download_url\":\"http://127.0.0.1:18080/none.apk\"}}");
		try {
			app.launch();
			assertEquals("升级提醒", app.text("dialog_title"));
			assertEquals("发现新版本,是否立即更新?", app.text("tv_tip"));
		} finally {
			// 之后的测试的登录页不该再看到新版本
			server.seed("{\"app/upgradecheck\":{\"app\":\"com.quateto.seller\",\"version_code\":1,\"version_name\":\"1.0\"}}");
		}
	}

	/**
	 * Builds an unread message whose content text is derived from its id.
	 */
	private static MessageVO message(long id, int type, String title, String time) {
		MessageVO m = new MessageVO();
		m.setId(id);
		m.setType(type);
		m.setTitle(title);
		m.setContent("内容" + id);
		m.setIsRead(0);
		m.setCreateTime(time);
		return m;
	}

	@Test
	public void pushedMessagesAreKeptInTheLocalDatabase() {
		MessageDB db = new MessageDB();
		db.save(message(1, 1, "新订单一", "2024-05-01 08:00:00"));
		db.save(message(2, 1, "新订单二", "2024-05-01 09:00:00"));
		db.save(message(3, 1, "新订单三", "2024-05-01 10:00:00"));
		db.save(message(4, 2, "公告", "2024-05-01 11:00:00"));
		// Of the three type-1 messages, number 2 is marked read, which leaves 2 unread.
		db.markAsRead(2L);
		assertEquals(2, db.countUnreadMessage(1));
		// Deleting type 2 removes only the announcement.
		db.deleteByType(2);
		assertEquals(0, db.count(2));

		final Object[] got = new Object[1];
		// The result arrives as msg.obj on a main-looper handler, so the looper is idled before
		// the page is read.
		new MessageApi(AppRunner.app()).list_local(1, 2, 1, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got[0] = msg.obj;
			}
		}, 7);
		shadowOf(Looper.getMainLooper()).idle();
		@SuppressWarnings("unchecked")
		List<MessageVO> page = (List<MessageVO>) got[0];
		// The page holds two messages, newest first: message 3, then message 2, which was marked
		// read.
		assertEquals(2, page.size());
		assertEquals("新订单三", page.get(0).getTitle());
		assertEquals(1, page.get(1).getIsRead());
		db.destroy();
	}

	@Test
	public void avatarIsUploadedToObjectStorage() throws Exception {
		seller("13710008206", "二零六菜行", "1");
		app.launch();
		app.click("re_my").click("img_right").click("ll_user").click("img_right");
		Activity add = app.current();
		assertTrue(add instanceof SellerUserAddActivity);

		// The picker's result is replayed by hand: first the gallery intent is answered with a
		// content URI, then the crop intent that follows it.
		app.click("iv_avatar").tap("从相册选择");
		Intent gallery = shadowOf(AppRunner.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(AppRunner.app()).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop's output file comes from EXTRA_OUTPUT; the test writes the bundled head.png
		// into it, as a crop app would.
		File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		byte[] picture = Files.readAllBytes(new File("src/main/res/drawable/head.png").toPath());
		Files.write(cropped.toPath(), picture);
		shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent());
		// The upload completes asynchronously, so the app is settled up to 20 times until its
		// success toast appears.
		for (int i = 0; i < 20 && !app.toasts().contains("文件上传成功"); i++) app.settle();
		assertTrue(app.toasts().toString(), app.toasts().contains("文件上传成功"));
		// The object lands byte for byte in the test-environment bucket checked in the first test,
		// under the cropped file's name.
		assertArrayEquals(picture, server.object("cxs-img-user", cropped.getName()));

		app.type("et_user_name", "孙八").type("et_phone", "13710008216").type("et_address", "南街3号").click("txt_right");
		// Saving the user sends only that file name as the avatar.
		assertEquals(cropped.getName(), server.received("sys/user/save").getString("avatar"));
	}
}
