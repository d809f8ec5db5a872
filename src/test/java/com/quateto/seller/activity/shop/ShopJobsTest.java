/*
 * Drives the shop-management screens against a seeded test server, checking what each screen
 * shows, which input it refuses with a toast, and the exact request body it finally sends.
 * Pictures are faked end to end. shoot and pickFromAlbum answer the app's last outgoing camera or
 * album intent with a real PNG written by photo, and tests then look the upload up in the server's
 * object store by bucket and name. shop seeds one approved, open shop that several tests extend
 * with extra fields, and gridCover reaches picture-grid cells that have no id of their own.
 */
package com.quateto.seller.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.goods.GoodsEditActivity;
import com.quateto.seller.activity.index.MainActivity;
import com.quateto.seller.activity.set.SetMenuActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The shop, its settings, delivery, catalogue, promotions and violations. */
public class ShopJobsTest extends AppTestCase {

	/** The device's storage, where the app keeps its photos. */
	@Before
	public void storage() {
		// Runs before every test, so no test depends on the storage state another left behind.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** A small real picture, written where the camera would write it (or anywhere for the album). */
	private static File photo(File file) throws Exception {
		// The camera target's directory may not exist yet; without mkdirs, ImageIO.write could not
		// create the file.
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0x3a8ee6);
		// A decodable 8 by 8 PNG rather than empty bytes, so the app gets a real image wherever it
		// reads the picture back.
		ImageIO.write(image, "png", file);
		return file;
	}

	/** The camera answers: the photo is in the file the app asked for. */
	private String shoot() throws Exception {
		// Reads the file Uri the app put into its camera intent; the photo has to be written there
		// before answering RESULT_OK.
		Uri output = app.lastOutside().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		photo(new File(output.getPath()));
		// No data intent is needed, because the camera result is the file named in EXTRA_OUTPUT.
		app.answer(Activity.RESULT_OK, null);
		// The file name is returned because the tests expect it back as the uploaded name, e.g.
		// names[0] as shopLogo.
		return output.getLastPathSegment();
	}

	/** The album answers with a picture's Uri. */
	private void pickFromAlbum() throws Exception {
		// Fails early if the app asked for anything other than a content picker.
		assertEquals(Intent.ACTION_GET_CONTENT, app.lastOutside().getAction());
		File f = photo(new File(AppRunner.app().getCacheDir(), "album.png"));
		// The Uri points at a file in the app cache; unlike camera shots, album picks are uploaded
		// under a name the app generates, such as one starting with shopLogo_.
		app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	@Test
	public void openShop() throws Exception {
		int sellerNo = account("13710002001", "pw", "新铺");
		// No shop/loadInfo is seeded here, and the shop entry opens ShopAdd2Activity rather than
		// the edit screen; the two dict lists feed the shop-type and credentials-type pickers.
		server.seed("{\"agreement\":{\"agreement_no\":1,\"agreement_url\":\"data:text/html,a\"},"
				+ "\"seller/load\":{\"sellerNo\":" + sellerNo + ",\"functionType\":\"1\"},"
				+ "\"comm/dict/list/6\":[{\"id\":61,\"dict_name\":\"生鲜\",\"sellerNo\":" + sellerNo + "}],"
				+ "\"comm/dict/list/4\":[{\"id\":41,\"dict_name\":\"食品经营许可证\",\"sellerNo\":" + sellerNo + "}]}");
		loggedIn("13710002001");
		app.launch();
		app.click("re_my").click("tr_shopinfo");
		assertTrue(app.current() instanceof ShopAdd2Activity);
		app.type("et_shop_name", "鲜果铺").type("et_doorplate", "3号");
		app.click("txt_right");
		assertEquals("请选择店铺类型！", app.lastToast());
		app.click("tv_shop_type").tap("生鲜");
		app.type("et_shop_phone", "0571-1234567");
		// Picks the first nearby address offered on the map screen.
		app.click("iv_area_map").pick("lv_near_address", 0);
		app.type("et_shop_address", "菜市场3号").type("et_main_products", "水果");

		app.click("tv_tab_img");
		assertEquals("食品经营许可证", app.text("tv_credentials_type"));
		String[] names = new String[3];
		// Fills the three picture slots by camera; as the asserts below check, slot 1 becomes
		// shopLogo and slot 3 becomes businessLicense.
		for (int i = 0; i < 3; i++) {
			app.click("pic" + (i + 1) + "_cover").tap("拍照");
			names[i] = shoot();
		}
		// The three slots are not enough: with no credentials picture the save is refused.
		app.click("txt_right");
		assertEquals("请上传证件图片！", app.lastToast());
		app.click("pic_cover").tap("从相册选择");
		pickFromAlbum();
		app.click("txt_right");
		assertTrue(app.toasts().contains("开店成功，请等待审核..."));
		assertTrue(app.current() instanceof MainActivity);
		assertEquals(Integer.valueOf(1), UserApplication.context().getShopCount());
		JSONObject sent = server.received("shop/save2");
		assertEquals("鲜果铺", sent.getString("shopName"));
		assertEquals(61, sent.getIntValue("shopTypeNo"));
		assertEquals(41, sent.getIntValue("credentialsType"));
		// insure was never touched, so it goes out as 0.
		assertEquals(0, sent.getIntValue("insure"));
		assertEquals(names[0], sent.getString("shopLogo"));
		assertEquals(names[2], sent.getString("businessLicense"));
		// The logo is stored in the cxs-img-shop bucket, and the licence and credentials pictures
		// in cxs-img-approve.
		assertNotNull(server.object("cxs-img-shop", names[0]));
		assertNotNull(server.object("cxs-img-approve", names[2]));
		assertNotNull(server.object("cxs-img-approve", sent.getString("credentialsPicture")));
	}

	/** The seller's shop as shop/loadInfo answers it: approved, open, with the given fields added. */
	private void shop(int sellerNo, String fields) {
		// fields is spliced in just before the closing braces, so it must be empty or start with a
		// comma, e.g. ",\"insure\":1"; renewExpiredInsurance relies on its later insure 1
		// replacing the insure 0 set here.
		server.seed("{\"shop/loadInfo\":{\"sellerNo\":" + sellerNo + ",\"shopNo\":" + sellerNo + ",\"shopStatus\":20,"
				+ "\"operatingStatus\":1,\"shopName\":\"鲜果铺\",\"doorplate\":\"3号\",\"shopPhone\":\"0571-1234567\","
				+ "\"shopAddress\":\"菜市场3号\",\"coordinate\":\"30.2,120.1\",\"mainProducts\":\"水果\",\"shopTypeNo\":61,"
				+ "\"shopTypeName\":\"生鲜\",\"credentialsType\":41,\"credentialsTypeName\":\"食品经营许可证\",\"insure\":0,"
				+ "\"minimumOrderAmount\":20,\"check_stock\":1,\"invoice\":1,\"autoReceive\":1,\"orderPrepayRatio\":30,"
				+ "\"prepareTime\":2,\"deliveryType\":\"10,20\",\"distance\":5" + fields + "}}");
	}

	@Test
	public void viewAndSaveShopInfo() {
		int sellerNo = seller("13710002002", "鲜果铺", "1");
		// credentialsPicture arrives as url/name objects, but update2 sends back just the names,
		// here "c1".
		shop(sellerNo, ",\"credentialsStatus\":1,\"credentialsPicture\":[{\"url\":\"http://localhost:18080/cxs-img-approve/c1\",\"name\":\"c1\"}]");
		server.seed("{\"shop/violation/shop\":[{\"sellerNo\":" + sellerNo + ",\"type\":1,\"name\":\"鲜果铺\",\"reason\":\"证照过期\",\"create_time\":\"2024-05-01 10:00\"}],"
				+ "\"deliveryfeetemplate/list\":[{\"sellerNo\":" + sellerNo + ",\"type\":1,\"template_no\":71,\"template_name\":\"同城\",\"renew_type\":1,\"status\":1}],"
				+ "\"shop/listDeliveryTime\":[{\"sellerNo\":" + sellerNo + ",\"begin_time\":\"08:00\",\"end_time\":\"10:00\"}]}");
		app.launch();
		app.click("re_my").click("tr_shopinfo");
		assertTrue(app.current() instanceof ShopEdit2Activity);
		assertEquals("鲜果铺", app.text("et_shop_name"));
		// deliveryType "10,20" is shown as both delivery ways, and invoice 1 as the
		// ordinary-invoice text.
		assertEquals("商户配送,客户自提", app.text("tv_delivery_type"));
		assertEquals("仅可开增值税普通发票", app.text("tv_invoice"));
		app.click("tv_tab_img");
		assertEquals("审核通过", app.text("tv_credentials_status"));
		app.click("tv_tab_violation");
		assertEquals("违规原因：证照过期", app.text("tv_reason"));
		app.click("tv_tab_delivery_fee_set");
		assertEquals("配置规则：基础运费", app.text("tv_renew_type"));
		app.click("tv_tab_delivery_time");
		assertEquals("08:00~10:00", app.text("tv_delivery_time"));

		app.click("tv_tab_base");
		app.type("et_main_products", "水果、干货").click("txt_right");
		assertEquals("修改成功", app.lastToast());
		assertTrue(app.current() instanceof MainActivity);
		JSONObject sent = server.received("shop/update2");
		assertEquals("水果、干货", sent.getString("mainProducts"));
		assertEquals("c1", sent.getString("credentialsPicture"));
		// shopNo equals sellerNo because shop seeds both with the same value.
		assertEquals(sellerNo, sent.getIntValue("shopNo"));
	}

	@Test
	public void editShopBasicInfo() {
		int sellerNo = seller("13710002003", "粮油店", "1");
		shop(sellerNo, "");
		app.launch();
		app.click("re_my").click("tr_shopinfo").click("btn_edit_base");
		assertTrue(app.current() instanceof ShopEditBaseActivity);
		assertEquals("鲜果铺", app.text("et_shop_name"));
		// The shop name is shown but cannot be edited on this screen.
		assertTrue(!app.view("et_shop_name").isEnabled());
		// One tap on each plus button: orderPrepayRatio 30 becomes 40 and prepareTime 2 becomes 3,
		// as the request below shows.
		app.click("iv_add").click("iv_add_prepare_time");
		app.click("tv_operating_status").tap("歇业中");
		// The first OK is refused with a toast; after tapping 客户自提, only that way is shown and
		// deliveryType goes out as "20".
		app.click("tv_delivery_type").click("btn_ok");
		assertEquals("请选择配送方式", app.lastToast());
		app.tap("客户自提").click("btn_ok");
		assertEquals("客户自提", app.text("tv_delivery_type"));
		// An empty minimum amount is refused before anything is sent.
		app.type("et_minimum_order_amount", "").click("btn_save");
		assertEquals("请输入起购金额！", app.lastToast());

		app.type("et_minimum_order_amount", "30").click("btn_save");
		assertTrue(app.toasts().contains("修改成功"));
		assertTrue(app.current() instanceof ShopEdit2Activity);
		JSONObject sent = server.received("shop/update_base");
		assertEquals(40, sent.getIntValue("orderPrepayRatio"));
		assertEquals(3, sent.getIntValue("prepareTime"));
		assertEquals("20", sent.getString("deliveryType"));
		// 歇业中 is sent as operatingStatus 0, which the app also keeps in UserApplication.
		assertEquals(0, sent.getIntValue("operatingStatus"));
		assertEquals("30", sent.getString("minimumOrderAmount"));
		assertEquals(Integer.valueOf(0), UserApplication.context().getOperatingStatus());
	}

	/** Taps cell n of a picture grid (ImageAdapter2) to add a picture. */
	private void gridCover(String gridId, int n) {
		// Cells are reached by child position, because they carry no id of their own; the click
		// bypasses app.click, hence the explicit app.settle.
		GridView grid = app.view(gridId);
		grid.getChildAt(n).findViewById(R.id.pic_cover).performClick();
		app.settle();
	}

	@Test
	public void editShopCertificationPictures() throws Exception {
		int sellerNo = seller("13710002004", "干货店", "1");
		// credentialsStatus 0 is shown as 待审核, and the existing c4 is sent back unchanged.
		shop(sellerNo, ",\"credentialsStatus\":0,\"credentialsPicture\":[{\"url\":\"http://localhost:18080/cxs-img-approve/c4\",\"name\":\"c4\"}]");
		app.launch();
		app.click("re_my").click("tr_shopinfo").click("tv_tab_img").click("btn_edit_img");
		assertTrue(app.current() instanceof ShopEditImgActivity);
		assertEquals("待审核", app.text("tv_credentials_status"));
		app.click("pic1_cover").tap("从相册选择");
		pickFromAlbum();
		app.click("tv_insure").tap("已投保");
		// After 已投保 is chosen, cell 0 of the insurance grid is filled by camera.
		gridCover("gv_insure_picture", 0);
		app.tap("拍照");
		String insurePicture = shoot();
		app.click("btn_save");
		assertTrue(app.toasts().contains("修改成功"));
		assertTrue(app.current() instanceof ShopEdit2Activity);
		JSONObject sent = server.received("shop/update_img");
		assertEquals(1, sent.getIntValue("insure"));
		assertEquals(insurePicture, sent.getString("certificates"));
		assertEquals("c4", sent.getString("credentialsPicture"));
		// The album logo gets a generated name, so only its prefix and stored object are checked.
		assertTrue(sent.getString("shopLogo").startsWith("shopLogo_"));
		assertNotNull(server.object("cxs-img-shop", sent.getString("shopLogo")));
		assertNotNull(server.object("cxs-img-approve", insurePicture));
	}

	@Test
	public void renewExpiredCredentials() throws Exception {
		int sellerNo = seller("13710002005", "茶叶店", "1");
		// credentialsStatus 1 with a past expiry is shown as 已到期, not as the approved label seen
		// in viewAndSaveShopInfo.
		shop(sellerNo, ",\"credentialsStatus\":1,\"credentialsExpire\":\"2020-01-01\","
				+ "\"credentialsPicture\":[{\"url\":\"http://localhost:18080/cxs-img-approve/c5\",\"name\":\"c5\"}]");
		server.seed("{\"comm/dict/list/4\":[{\"id\":41,\"dict_name\":\"食品经营许可证\",\"sellerNo\":" + sellerNo + "},"
				+ "{\"id\":42,\"dict_name\":\"食品生产许可证\",\"sellerNo\":" + sellerNo + "}]}");
		// the message centre's warning row
		server.seed("{\"home/remind\":{\"sellerNo\":" + sellerNo + ",\"shopCredentials\":1}}");
		app.launch();
		// img_right on the home screen opens the message centre, whose warning count comes from
		// home/remind.
		app.click("img_right");
		assertEquals("1", app.text("tv_warn_shop_credentials_count"));
		app.click("ll_menu_warn_shop_credentials");
		assertEquals("已到期", app.text("tv_credentials_status"));
		app.click("tv_credentials_type").tap("食品生产许可证");
		// Cell 0 holds c5, so the new picture goes into cell 1; the sent list keeps c5 first and
		// the new name after a comma.
		gridCover("gv_credentials_picture", 1);
		app.tap("从相册选择");
		pickFromAlbum();
		app.click("txt_right");
		assertTrue(app.toasts().contains("修改成功"));
		JSONObject sent = server.received("shop/update_credentials");
		// The switch to 食品生产许可证 is sent as its dict id 42.
		assertEquals(42, sent.getIntValue("credentialsType"));
		String[] pictures = sent.getString("credentialsPicture").split(",");
		assertEquals("c5", pictures[0]);
		assertNotNull(server.object("cxs-img-approve", pictures[1]));
	}

	@Test
	public void renewExpiredInsurance() throws Exception {
		int sellerNo = seller("13710002006", "肉铺", "1");
		// The added insure 1 replaces the insure 0 from shop, so the screen shows 已投保.
		shop(sellerNo, ",\"insure\":1,\"insureStatus\":1,\"insureEffective\":\"2020-01-01\","
				+ "\"insurePicture\":[{\"url\":\"http://localhost:18080/cxs-img-approve/i6\",\"name\":\"i6\"}]");
		// the message centre's warning row
		server.seed("{\"home/remind\":{\"sellerNo\":" + sellerNo + ",\"shopInsure\":1}}");
		app.launch();
		app.click("img_right");
		assertEquals("1", app.text("tv_warn_shop_insure_count"));
		app.click("ll_menu_warn_shop_insure");
		assertEquals("已到期", app.text("tv_insure_status"));
		assertEquals("已投保", app.text("tv_insure"));
		gridCover("gv_insure_picture", 1);
		app.tap("拍照");
		String picture = shoot();
		app.click("txt_right");
		assertTrue(app.toasts().contains("修改成功"));
		JSONObject sent = server.received("shop/update_insure");
		assertEquals(1, sent.getIntValue("insure"));
		// certificates joins the old name and the new shot with a comma, old one first.
		assertEquals("i6," + picture, sent.getString("certificates"));
		assertNotNull(server.object("cxs-img-approve", picture));
	}

	@Test
	public void changeShopSettings() {
		int sellerNo = seller("13710002007", "蛋品店", "1");
		// order_begin_time and order_end_time are shown joined by a tilde.
		shop(sellerNo, ",\"order_begin_time\":\"08:00\",\"order_end_time\":\"20:00\"");
		app.launch();
		app.click("re_my").click("img_right").click("ll_shopset");
		assertTrue(app.current() instanceof ShopSetActivity);
		assertEquals("08:00~20:00", app.text("tv_order_begin_end_time"));
		// An empty delivery radius is refused.
		app.type("et_distance", "").click("txt_right");
		assertEquals("请输入配送半径！", app.lastToast());

		app.type("et_distance", "8").click("tv_auto_receive").tap("否");
		app.click("tv_order_begin_end_time");
		TimePicker begin = app.view("begintimepicker"), end = app.view("endtimepicker");
		// A picked 07:01 comes out as 07:30, and hour 21 with an untouched minute as 21:00, so the
		// minute picker's value is not passed through as set.
		begin.setHour(7);
		begin.setMinute(1);
		end.setHour(21);
		app.click("btn_ok");
		assertEquals("07:30~21:00", app.text("tv_order_begin_end_time"));
		app.click("txt_right");
		assertEquals("修改成功", app.lastToast());
		assertTrue(app.current() instanceof SetMenuActivity);
		JSONObject sent = server.received("shop/update_set");
		assertEquals("8", sent.getString("distance"));
		assertEquals(0, sent.getIntValue("autoReceive"));
		assertEquals("07:30", sent.getString("orderBeginTime"));
		assertEquals("21:00", sent.getString("orderEndTime"));
		// deliveryType is not edited here and goes out as shop seeded it.
		assertEquals("10,20", sent.getString("deliveryType"));
	}

	@Test
	public void manageDeliveryTimeSlots() {
		int sellerNo = seller("13710002008", "菜店", "1");
		// One existing slot, 08:00 to 10:00, which the new slot must not overlap.
		server.seed("{\"shop/listDeliveryTime\":[{\"sellerNo\":" + sellerNo + ",\"begin_time\":\"08:00\",\"end_time\":\"10:00\"}]}");
		app.launch();
		app.tap("配送时间");
		assertTrue(app.current() instanceof ShopDeliveryTimeActivity);
		assertEquals("08:00~10:00", app.text("tv_delivery_time"));
		app.click("btn_edit_deliverytime").click("tv_add_detail");
		TimePicker begin = app.view("begintimepicker"), end = app.view("endtimepicker");
		// A slot from 9 o'clock to just past 10 overlaps 08:00 to 10:00 and is refused.
		begin.setHour(9);
		end.setHour(10);
		end.setMinute(1);
		app.click("btn_ok");
		assertEquals("所选时间区间与已有时间区间列表存在重复，请重新设置", app.lastToast());
		// Moving the start to 10 makes the slot touch the old one without overlapping it, so it is
		// accepted and saved as 10:00 to 10:30, the second entry in details.
		begin.setHour(10);
		app.click("btn_ok");
		app.click("btn_save");
		assertEquals("保存成功", app.lastToast());
		assertTrue(app.current() instanceof ShopDeliveryTimeActivity);
		JSONObject sent = server.received("shop/saveDeliveryTime");
		assertEquals(String.valueOf(sellerNo), sent.getString("shop_no"));
		assertEquals("10:00", sent.getJSONArray("details").getJSONObject(1).getString("begin_time"));
		assertEquals("10:30", sent.getJSONArray("details").getJSONObject(1).getString("end_time"));
	}

	@Test
	public void manageDeliveryFeeTemplates() {
		int sellerNo = seller("13710002009", "果蔬配送", "12");
		// Two templates: type 1 appears on the first tab, and type 2 on the delivery-fee tab.
		server.seed("{\"deliveryfeetemplate/list\":[{\"sellerNo\":" + sellerNo + ",\"type\":1,\"template_no\":91,\"template_name\":\"订单运费\",\"renew_type\":1,\"status\":1},"
				+ "{\"sellerNo\":" + sellerNo + ",\"type\":2,\"template_no\":92,\"template_name\":\"配送运费\",\"renew_type\":2,\"status\":1}]}");
		app.launch();
		app.tap("运费模板");
		assertTrue(app.current() instanceof DeliveryFeeTemplateActivity);
		assertEquals("订单运费", app.text("tv_template_name"));
		app.click("tv_tab_delivery_fee");
		assertEquals("配置规则：按重量续费", app.text("tv_renew_type"));
		// The toggle is clicked directly and then settled; turning template 92 off sends status
		// "0" to its own updateStatus path.
		app.view("tb_status").performClick();
		app.settle();
		assertEquals("停用成功", app.lastToast());
		assertEquals("0", server.received("deliveryfeetemplate/updateStatus/92").getString("status"));

		// Adding a detail row before choosing a rule is refused.
		app.click("btn_add_template").click("tv_add_detail");
		assertEquals("请选择配置规则！", app.lastToast());
		app.click("tv_renew_type").tap("按配送距离续费").click("tv_add_detail");
		app.type("et_maximum_amount", "100").type("et_basic_fee", "5").type("et_distance_standard", "3").type("et_distance_more_fee", "1.5");
		// The new second row's minimum_amount is prefilled with the first row's maximum_amount,
		// 100.
		app.click("tv_add_detail");
		ListView rows = app.view("lv_template_details");
		assertEquals("100", ((EditText) rows.getChildAt(1).findViewById(R.id.et_minimum_amount)).getText().toString());
		app.click("btn_save");
		assertEquals("请输入模板名称", app.lastToast());
		app.type("et_template_name", "同城配送").click("btn_save");
		assertEquals("保存成功", app.lastToast());
		assertTrue(app.current() instanceof DeliveryFeeTemplateActivity);
		JSONObject sent = server.received("deliveryfeetemplate/save");
		// type 2 follows from the delivery-fee tab being open, and 按配送距离续费 is sent as renew_type
		// 3.
		assertEquals(2, sent.getIntValue("type"));
		assertEquals(3, sent.getIntValue("renew_type"));
		assertEquals("1.5", sent.getJSONArray("details").getJSONObject(0).getString("distance_more_fee"));
		assertEquals("100", sent.getJSONArray("details").getJSONObject(1).getString("minimum_amount"));
	}

	@Test
	public void manageGoodsCategories() {
		int sellerNo = seller("13710002010", "杂货铺", "1");
		// catalogue/detail/C10 answers for the existing category, and the goods list offers 红枣
		// with goodsNo 501.
		server.seed("{\"shop/catalogue/list\":[{\"sellerNo\":" + sellerNo + ",\"catalogueNo\":\"C10\",\"catalogueName\":\"干货\",\"sortNo\":1,\"depth\":1}],"
				+ "\"shop/catalogue/detail/C10\":{\"sellerNo\":" + sellerNo + ",\"catalogueGoods\":[]},"
				+ "\"goods/list_bymodule/catalogue\":[{\"sellerNo\":" + sellerNo + ",\"goodsNo\":501,\"goodsName\":\"红枣\",\"shelfStatus\":1}]}");
		app.launch();
		app.tap("商品类目");
		assertTrue(app.current() instanceof ShopCatalogueActivity);
		assertEquals("干货", app.text("tv_shop_catalogue_name"));
		app.click("img_right").tap("新增");
		app.click("txt_right");
		assertEquals("请输入类目名称！", app.lastToast());
		app.type("et_catalogue_name", "枣类").type("et_sort_no", "2");
		app.click("btn_add_goods").tap("红枣").click("txt_right");
		assertEquals("红枣", app.text("tv_goods_name"));
		// Adding the same goods a second time is refused, which leaves one linked row.
		app.click("btn_add_goods").tap("红枣").click("txt_right");
		assertEquals("所选商品已在关联列表中，请重新选择！", app.lastToast());
		app.click("txt_right");
		assertEquals("保存成功", app.lastToast());
		JSONObject sent = server.received("shop/catalogue/save2");
		assertEquals("枣类", sent.getString("catalogueName"));
		assertEquals(501, sent.getJSONArray("catalogueGoodsDTOList").getJSONObject(0).getIntValue("goodsNo"));

		// Tapping the existing category opens its edit screen, where delete asks for confirmation
		// first.
		app.tap("干货");
		assertTrue(app.current() instanceof ShopCatalogueEditActivity);
		app.click("img_right");
		assertEquals("是否删除该类目?", app.text("tv_tip"));
		app.click("btn_ok");
		assertEquals("删除成功", app.lastToast());
		assertEquals("C10", server.received("shop/catalogue/delete").getString("catalogueNo"));
	}

	@Test
	public void managePromotions() throws Exception {
		int sellerNo = seller("13710002011", "水果摊", "1");
		server.seed("{\"shop/promotion/list\":[{\"sellerNo\":" + sellerNo + ",\"promotionNo\":\"P11\",\"promotionTheme\":\"端午特惠\","
				+ "\"beginTime\":\"2024-06-01 08:00\",\"endTime\":\"2024-06-10 20:00\",\"promotionStatus\":2,\"sortNo\":1}],"
				+ "\"shop/promotion/goods_list_add\":{\"sellerNo\":" + sellerNo + ",\"promotionNo\":\"P11\",\"list\":[]},"
				+ "\"goods/list_spec_bymodule/promotion\":[{\"sellerNo\":" + sellerNo + ",\"goodsNo\":611,\"specNo\":6111,"
				+ "\"goodsName\":\"荔枝\",\"goodsUnit\":\"斤\",\"sellPrice\":10}]}");
		app.launch();
		app.tap("促销活动");
		assertTrue(app.current() instanceof ShopPromotionActivity);
		// promotionStatus 2 is shown as 进行中.
		assertEquals("进行中", app.text("tv_promotion_status"));

		app.click("img_right").type("et_promotion_theme", "荔枝节");
		// The start keeps the picker's default, and the end is set to day 1 of the same month a
		// year later.
		app.click("tv_begin_time").click("btn_ok");
		app.click("tv_end_time");
		DatePicker date = app.view("datepicker");
		date.updateDate(date.getYear() + 1, date.getMonth(), 1);
		app.click("btn_ok");
		app.click("btn_add_goods").tap("荔枝").click("txt_right");
		app.click("btn_save");
		// A missing bargain price is refused before the missing picture is checked.
		assertEquals("请输入折扣价！", app.lastToast());
		app.click("icon_edit").type("et_bargain_price", "10").click("btn_ok");
		// A bargain price equal to the sell price of 10 is refused, and 8 is accepted.
		assertEquals("折扣价不能大于等于市场价！", app.lastToast());
		app.type("et_bargain_price", "8").click("btn_ok");
		assertEquals("折扣价：8", app.text("tv_bargain_price"));
		app.click("btn_save");
		assertEquals("请上传图片！", app.lastToast());
		app.click("iv_promotion_pic").tap("拍照");
		String picture = shoot();
		app.type("et_sort_no", "2").click("btn_save");
		assertTrue(app.toasts().contains("保存成功"));
		assertTrue(app.current() instanceof ShopPromotionActivity);
		JSONObject sent = server.received("shop/promotion/save");
		assertEquals(picture, sent.getString("promotionPic"));
		assertTrue(sent.getString("endTime").endsWith(":00"));
		assertEquals("8", sent.getJSONArray("promotionGoodsSpecDTOList").getJSONObject(0).getString("bargainPrice"));
		// Promotion pictures go to the cxs-img-user bucket.
		assertNotNull(server.object("cxs-img-user", picture));

		app.tap("端午特惠");
		assertTrue(app.current() instanceof ShopPromotionEditActivity);
		app.click("btn_stop");
		assertEquals("停用成功", app.lastToast());
		// Stopping sends promotionStatus 4.
		assertEquals("4", server.received("shop/promotion/stop").getString("promotionStatus"));
	}

	@Test
	public void changeAndRemoveGoodsInPromotions() {
		int sellerNo = seller("13710002012", "果园直供", "1");
		// The shared prefix ends in a comma, so each row appends its own spec and price fields and
		// closes its object.
		String row = "{\"sellerNo\":" + sellerNo + ",\"promotion_no\":\"Q51\",\"promotion_theme\":\"瓜果节\",\"goods_unit\":\"斤\","
				+ "\"begin_time\":\"2024-06-01 08:00\",\"end_time\":\"2024-06-10 20:00\",";
		server.seed("{\"shop/promotion/goods\":[" + row + "\"spec_no\":9511,\"goods_name\":\"西瓜\",\"sell_price\":30,\"bargain_price\":25},"
				+ row + "\"spec_no\":9512,\"goods_name\":\"哈密瓜\",\"sell_price\":20,\"bargain_price\":15}]}");
		app.launch();
		app.tap("促销商品");
		assertTrue(app.current() instanceof ShopPromotionGoodsActivity);
		app.tap("西瓜(斤)");
		// 30 equals the 西瓜 sell price and is refused.
		app.type("et_bargain_price", "30").click("btn_save");
		assertEquals("促销价不能大于等于市场价！", app.lastToast());
		app.type("et_bargain_price", "22.5").click("btn_save");
		assertEquals("保存成功", app.lastToast());
		assertTrue(app.current() instanceof ShopPromotionGoodsActivity);
		JSONObject sent = server.received("shop/promotion/goods/update");
		assertEquals("Q51", sent.getString("promotion_no"));
		assertEquals(9511, sent.getIntValue("spec_no"));
		// only the row saved changes
		assertTrue(app.screen(), app.screen().contains("促销价：22.5") && app.screen().contains("哈密瓜(斤)\n  [tv_sell_price] 市场价：20\n  [tv_bargin_price] 促销价：15"));

		// Only spec_no 9512 is sent on delete, and only that row leaves the list.
		app.tap("哈密瓜(斤)").click("img_right");
		assertEquals("确定要删除该商品的促销信息吗?", app.text("tv_tip"));
		app.click("btn_ok");
		assertEquals("删除成功", app.lastToast());
		assertEquals(9512, server.received("shop/promotion/goods/delete").getIntValue("spec_no"));
		assertTrue(app.screen(), app.screen().contains("西瓜(斤)") && !app.screen().contains("哈密瓜"));
	}

	@Test
	public void handlePendingViolations() {
		int sellerNo = seller("13710002013", "山货铺", "1");
		server.seed("{\"shop/violation/list\":[{\"sellerNo\":" + sellerNo + ",\"type\":1,\"name\":\"山货铺\",\"reason\":\"虚假宣传\",\"create_time\":\"2024-05-02 09:00\"},"
				+ "{\"sellerNo\":" + sellerNo + ",\"type\":0,\"name\":\"榛蘑\",\"goods_shop_no\":713,\"reason\":\"图片不符\",\"create_time\":\"2024-05-03 09:00\"}]}");
		app.launch();
		// the last of the ten to-do rows, below the fold
		app.click("re_friends").pick("lv_data", 9);
		assertTrue(app.current() instanceof ViolationActivity);
		// A shop violation only shows a toast, while a goods violation (type 0) opens
		// GoodsEditActivity in edit mode for its goods_shop_no.
		app.tap("店铺名称：山货铺");
		assertEquals("请联系运营平台工作人员，为您处理！", app.lastToast());
		app.tap("商品名称：榛蘑");
		assertTrue(app.current() instanceof GoodsEditActivity);
		assertEquals(713, app.current().getIntent().getIntExtra("goodsNo", 0));
		assertEquals("edit", app.current().getIntent().getStringExtra("type"));
	}
}
