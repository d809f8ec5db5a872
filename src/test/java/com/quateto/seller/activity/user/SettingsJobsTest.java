/*
 * Covers the seller's 我 tab and the settings screen it opens. The tests walk through sub-account
 * listing, adding and deleting, and editing one's own profile while an avatar upload fails. They
 * also cover changing the password and logging in with it, invite codes, opening or offering the
 * mall app, the hotline, feedback, the update check with download and install, and two placeholder
 * screens. meTab and settings chain so that each test starts from a logged-in main screen. stored
 * PUTs bytes to the local server so that a seeded response can point at a URL that really serves
 * them.
 */
package com.quateto.seller.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.index.MainActivity;
import com.quateto.seller.activity.set.SetMenuActivity;
import com.quateto.seller.activity.util.NotOnLineActivity;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.SPUtil;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Sub-accounts, my profile, password, invite codes, mall app, hotline, feedback, update check, placeholders. */
public class SettingsJobsTest extends AppTestCase {

	/** The main screen of a logged-in seller, on the 我 tab. */
	private void meTab(String phone, String name) {
		seller(phone, name, "1");
		app.launch();
		app.click("re_my");
	}

	/** The settings screen, as the 我 tab's title button opens it. */
	private void settings(String phone, String name) {
		meTab(phone, name);
		app.click("img_right");
		assertTrue(app.current() instanceof SetMenuActivity);
	}

	/** Stores bytes on the stand-in, as an uploaded object, and gives its URL. */
	private String stored(String path, byte[] bytes) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRunner.PORT + "/" + path).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(bytes);
		}
		assertEquals(200, c.getResponseCode());
		return "http://127.0.0.1:" + AppRunner.PORT + "/" + path;
	}

	@Test
	public void manageSubAccounts() {
		// seller returns the seller number, so the seeded user rows carry this seller's number.
		int sellerNo = seller("13710008001", "八一菜行", "1");
		server.seed("{\"sys/user/list\":[{\"sellerNo\":" + sellerNo + ",\"userNo\":80011,\"userName\":\"王五\",\"phone\":\"13710008011\",\"role\":\"admin\"},"
				+ "{\"sellerNo\":" + sellerNo + ",\"userNo\":80012,\"userName\":\"李四\",\"phone\":\"13710008012\",\"role\":\"deliveryman\"}],"
				+ "\"sys/user/load\":{\"sellerNo\":" + sellerNo + ",\"userNo\":80012,\"account\":\"13710008012\",\"userName\":\"李四\",\"phone\":\"13710008012\",\"address\":\"东街1号\"}}");
		app.launch();
		app.click("re_my").click("img_right").click("ll_user");
		assertTrue(app.current() instanceof SellerUserActivity);
		assertEquals("用户管理", app.text("txt_title"));
		String screen = app.screen();
		// The second response row is listed before the first, role codes show as display labels,
		// and a catalog header for the letter W is drawn.
		assertTrue(screen, screen.indexOf("李四(13710008012)") < screen.indexOf("王五(13710008011)"));
		assertTrue(screen, screen.contains("配送员") && screen.contains("管理员") && screen.contains("[contactitem_catalog] W\n"));

		app.click("img_right");
		assertTrue(app.current() instanceof SellerUserAddActivity);
		app.type("et_user_name", "赵六").type("et_phone", "13710008013").click("txt_right");
		// An empty address blocks the save with a toast; name and phone alone are not enough.
		assertEquals("地址不能为空", app.lastToast());
		app.type("et_address", "西街2号").click("txt_right");
		assertTrue(app.toasts().contains("保存成功"));
		assertTrue(app.current() instanceof SellerUserActivity);
		// The phone becomes loginUserName, and with no role chosen the new user is saved as admin.
		assertEquals("13710008013", server.received("sys/user/save").getString("loginUserName"));
		assertEquals("admin", server.received("sys/user/save").getString("role"));

		app.tap("李四(13710008012)");
		assertTrue(app.current() instanceof SellerUserEditActivity);
		assertEquals("东街1号", app.text("et_address"));
		// On another user's record, img_right deletes after a confirmation.
		app.click("img_right");
		assertEquals("是否删除该用户?", app.text("tv_tip"));
		app.click("btn_ok");
		assertTrue(app.toasts().contains("删除成功"));
		assertTrue(app.current() instanceof SellerUserActivity);
		// The delete sends that row's userNo, and the reloaded list drops it but shows the newly
		// added user.
		assertEquals("80012", server.received("sys/user/delete").getString("userNo"));
		screen = app.screen();
		assertTrue(screen, !screen.contains("李四") && screen.contains("赵六(13710008013)") && screen.contains("王五"));
	}

	@Test
	public void editMyProfile() throws Exception {
		int sellerNo = seller("13710008002", "八二菜行", "1");
		app.launch();
		// with no record loaded, a save is refused instead of crashing
		app.click("re_my").click("tv_username");
		app.type("et_user_name", "张三").type("et_phone", "13710008002").type("et_address", "新地址").click("btn_save");
		assertEquals("用户信息加载中，请稍后再试！", app.lastToast());
		app.back();

		// Only after this seed does the edit screen have a record to save.
		server.seed("{\"sys/user/load\":{\"sellerNo\":" + sellerNo + ",\"userNo\":" + sellerNo + ",\"account\":\"13710008002\",\"userName\":\"联系人\",\"phone\":\"13710008002\",\"address\":\"旧地址\",\"avatar\":\"old.png\"}}");
		app.click("tv_username");
		Activity edit = app.current();
		assertTrue(edit instanceof SellerUserEditActivity);
		// Editing oneself shows the sync-login-account tip and hides the delete button.
		assertEquals("同步修改登录账号", app.text("tv_tip"));
		assertEquals(View.GONE, app.view("img_right").getVisibility());
		// a new avatar whose upload fails leaves the old one
		DFSUtil.endpoint = "http://127.0.0.1:1/";
		app.click("iv_avatar").tap("从相册选择");
		// The gallery pick returns an image Uri, which starts a crop; writing one byte to the
		// crop's EXTRA_OUTPUT file gives the crop result a file to upload.
		Intent gallery = shadowOf(AppRunner.app()).getNextStartedActivity();
		shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(AppRunner.app()).getNextStartedActivity();
		Files.write(Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), new byte[] { 1 });
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
		// Settles for up to 20 rounds until the upload error toast appears; String.valueOf turns a
		// null toast into the text null, so startsWith cannot throw.
		for (int i = 0; i < 20 && !String.valueOf(app.lastToast()).startsWith("文件上传异常"); i++) app.settle();
		app.type("et_address", "新地址").type("et_user_name", "张三").click("btn_save");
		assertTrue(app.toasts().contains("修改成功"));
		assertEquals("张三", server.received("sys/user/update").getString("userName"));
		assertEquals("13710008002", server.received("sys/user/update").getString("oldAccount"));
		// oldAccount carries the loaded account, and avatar is still old.png because the upload
		// failed.
		assertEquals("old.png", server.received("sys/user/update").getString("avatar"));
		// Saving returns to the main screen, refreshed with the new name and address.
		assertTrue(app.current() instanceof MainActivity);
		assertEquals("张三(13710008002)", app.text("tv_username"));
		assertEquals("地址：新地址", app.text("tv_address"));
	}

	@Test
	public void changeMyPasswordThenLogInWithIt() {
		settings("13710008003", "八三菜行");
		app.click("ll_modifypwd");
		assertTrue(app.current() instanceof ModifyPwdActivity);
		// A mismatched confirmation is refused before any request is sent.
		app.type("et_oldpwd", "pw").type("et_newpwd", "Qx+7&k").type("et_newpwd2", "new2").click("btn_save");
		assertEquals("两次密码不一致", app.lastToast());
		app.type("et_newpwd2", "Qx+7&k").click("btn_save");
		assertTrue(app.toasts().contains("修改成功"));
		assertTrue(app.current() instanceof SetMenuActivity);
		// The + and & in the new password arrive unchanged.
		assertEquals("Qx+7&k", server.received("sys/user/updatePwd").getString("newPwd"));
		// the passwords go in the body, not in the address
		String address = null;
		// The last api log entry mentioning updatePwd wins, and its first line is the request
		// address.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("api")) {
			if (item.msg.contains("sys/user/updatePwd")) address = item.msg.split("\n")[0];
		}
		assertFalse(address, address.contains("Pwd="));

		// After logging out and switching to the password login type, the new password logs in.
		app.click("btn_exit").click("tv_login_type").type("et_username", "13710008003").type("et_userpwd", "Qx+7&k").click("btn_login");
		assertTrue(app.current() instanceof MainActivity);
	}

	@Test
	public void inviteWithMiniProgramCodes() throws Exception {
		// A real PNG is stored so that the invite screen can load and draw the code image from the
		// returned URL.
		String url = stored("qrcode/8004.png", Files.readAllBytes(Paths.get("src/main/res/drawable/head.png")));
		server.seed("{\"wxapp/share/qrcode/create\":\"" + url + "\",\"seller/statRecommend\":{\"sellerNo\":8004,\"recommendSeller\":3,\"recommendBuyer\":12}}");
		meTab("13710008004", "八四菜行");
		app.click("tr_invite");
		assertTrue(app.current() instanceof InviteActivity);
		assertEquals("您的客户邀请小程序码，当前已邀请12位客户。", app.text("tv_buyer_label"));
		// The buyer code request carries this scene string.
		assertEquals("s=2&no=8004", server.received("wxapp/share/qrcode/create").getString("scene"));
		// The returned URL is cached for both the buyer code and the seller code.
		assertEquals(url, SPUtil.getBuyerQrcodeUrl(AppRunner.app()));
		assertEquals(url, SPUtil.getSellerQrcodeUrl(AppRunner.app()));

		ImageView buyerCode = app.view("img_buyer_qrcode");
		assertNotNull(buyerCode.getDrawable());
		// A long press saves the drawn code under DCIM/Camera, and settle lets the save finish
		// before the toast is read.
		buyerCode.performLongClick();
		app.settle();
		assertEquals("二维码保存成功！", app.lastToast());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/我的客户邀请二维码.png").exists());

		app.click("tv_tab_seller");
		assertEquals("您的商户邀请小程序码，当前已邀请3位商户。", app.text("tv_seller_label"));
	}

	@Test
	public void openTheMallApp() {
		// Installing a package with the mall's name through the shadow PackageManager makes the
		// app launch it instead of offering a download.
		server.seed("{\"mall/login/seller\":\"mall-token-8005\"}");
		PackageInfo mall = new PackageInfo();
		mall.packageName = "com.quateto.mall";
		shadowOf(AppRunner.app().getPackageManager()).installPackage(mall);
		meTab("13710008005", "八五菜行");
		app.click("tr_login_mall");
		assertTrue(server.received("mall/login/seller").getString("seller_no").length() > 0);
		Intent started = shadowOf(AppRunner.app()).getNextStartedActivity();
		// The started intent targets the mall's guide activity and carries the token returned by
		// mall/login/seller.
		assertEquals("com.quateto.mall.GuideActivity", started.getComponent().getClassName());
		assertEquals("mall-token-8005", started.getStringExtra("token"));
	}

	@Test
	public void mallAppMissingOffersTheDownload() {
		server.seed("{\"mall/login/seller\":\"mall-token-8015\",\"app/upgradecheck\":{\"app\":\"com.quateto.mall\",\"download_url\":\"http://127.0.0.1:18080/none.apk\"}}");
		meTab("13710008015", "八一五菜行");
		app.click("tr_login_mall");
		// With no such package installed, the app asks app/upgradecheck for the mall's download
		// and offers it in a dialog.
		assertEquals("com.quateto.mall", server.received("app/upgradecheck").getString("app"));
		assertEquals("未安装网上商城APP，是否立即下载安装?", app.text("tv_tip"));
	}

	@Test
	public void callCustomerService() {
		meTab("13710008006", "八六菜行");
		app.click("tr_notice");
		assertEquals("客服热线：0100-12345678", app.text("tv_tip"));
		app.click("btn_ok");
		// Confirming dials the hotline shown in the tip, as a tel: URI.
		Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
		assertEquals("tel:0100-12345678", dial.getDataString());
	}

	@Test
	public void sendFeedback() {
		settings("13710008007", "八七菜行");
		app.click("ll_feedback");
		assertTrue(app.current() instanceof FeedbackActivity);
		app.type("et_content", "希望能批量打印").click("btn_send");
		assertTrue(app.current() instanceof SetMenuActivity);
		// FeedbackAPI.sent() holds the sent texts, and its last entry is the one just typed.
		assertEquals("希望能批量打印", FeedbackAPI.sent().get(FeedbackAPI.sent().size() - 1));
	}

	@Test
	public void checkForANewVersion() throws Exception {
		// A version_code of 1, equal to the code 1 shown on the screen, counts as up to date.
		server.seed("{\"app/upgradecheck\":{\"app\":\"com.quateto.seller\",\"sellerNo\":8008,\"version_code\":1,\"version_name\":\"1.0\"}}");
		settings("13710008008", "八八菜行");
		assertEquals("版本号 1.0(1)", app.text("tv_version"));
		app.click("ll_update");
		assertEquals("当前已是最新版本！", app.lastToast());

		byte[] apk = "apk 1.1".getBytes("UTF-8");
		// Code 2 with a download URL and a log brings up the upgrade dialog, with the log appended
		// under the prompt.
		server.seed("{\"app/upgradecheck\":{\"app\":\"com.quateto.seller\",\"sellerNo\":8008,\"version_code\":2,\"version_name\":\"1.1\",\"log\":\"修复打印\",\"download_url\":\""
				+ stored("apk/seller-1.1.apk", apk) + "\"}}");
		try {
			app.click("ll_update");
			assertEquals("升级提醒", app.text("dialog_title"));
			assertEquals("发现新版本,是否立即更新?\n修复打印", app.text("tv_tip"));
			app.click("btn_ok");
			// The APK is saved under cxs_seller in external storage with exactly the stored bytes;
			// an install intent of the package-archive type then points at that file, and the
			// process is killed.
			File saved = new File(Environment.getExternalStorageDirectory(), "cxs_seller/cxs-seller-app.apk");
			assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
			Intent install = shadowOf(AppRunner.app()).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(saved.getPath(), install.getData().getPath());
			assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		} finally {
			// 未登录的检查（登录页）不按商户筛选：之后的测试的登录页不该再看到新版本
			server.seed("{\"app/upgradecheck\":{\"app\":\"com.quateto.seller\",\"version_code\":1,\"version_name\":\"1.0\"}}");
		}
	}

	@Test
	public void loanAndInsuranceArePlaceholders() {
		meTab("13710008009", "八九菜行");
		// Both entries open the not-online placeholder titled after the entry, and img_back
		// returns to the 我 tab in between.
		app.click("tr_finance_loan");
		assertTrue(app.current() instanceof NotOnLineActivity);
		assertEquals("金融贷款", app.text("txt_title"));
		app.click("img_back");
		app.click("tr_insure");
		assertEquals("在线投保", app.text("txt_title"));
	}
}
