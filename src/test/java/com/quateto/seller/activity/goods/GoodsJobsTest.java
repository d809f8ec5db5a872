/*
 * Drives the seller app's goods screens end to end through the app driver and the seeded HTTP
 * server. Each test seeds canned answers keyed by endpoint path, starts with seller and its own
 * number, launches the app, and works the screens by view id or visible text. It then checks what
 * the screens show and the body the server last received for an endpoint. The static helpers at
 * the bottom make PNG files on disk, put files into the server's object storage by HTTP PUT, and
 * build the goods/load record that the edit, recycle-bin and violation tests seed.
 */
package com.quateto.seller.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.model.constants.GoodsShelfStatus;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Goods list, add, edit / recycle bin, restore or purge, batch pictures, batch member prices, violations, units. */
public class GoodsJobsTest extends AppTestCase {

	@Test
	public void listSearchAndFilterGoods() {
		seller("13710003001", "果蔬行", "1");
		// Two rows with shelfStatus 1 and 0 let one screen show both shelf labels. The first row's
		// applyReason feeds the tip opened from icon_tip. The three-level goods/tree gives the
		// filter a leaf type whose catalogueNo 111 is later expected as goods_type_no.
		server.seed("{\"goods/list\":[{\"sellerNo\":3001,\"goodsNo\":300101,\"goodsName\":\"苹果\",\"goodsCode\":\"A01\",\"goodsUnit\":\"斤\",\"typeName\":\"水果\",\"shelfStatus\":1,\"applyReason\":\"类别不符\"},"
				+ "{\"sellerNo\":3001,\"goodsNo\":300102,\"goodsName\":\"白菜\",\"goodsUnit\":\"颗\",\"typeName\":\"蔬菜\",\"shelfStatus\":0}],"
				+ "\"goods/tree\":{\"catalogueNo\":1,\"title\":\"食品\",\"children\":[{\"catalogueNo\":11,\"title\":\"生鲜\",\"children\":[{\"catalogueNo\":111,\"title\":\"水果\"}]}]}}");
		app.launch();
		// Position 0 of the home goods grid opens the goods list.
		app.pick("gridview_goods", 0);
		assertTrue(app.current() instanceof GoodsActivity);
		String screen = app.screen();
		// The first row shows its code in brackets because goodsCode A01 is set; the second has no
		// goodsCode, so only its name is checked.
		assertTrue(screen, screen.contains("苹果(A01)") && screen.contains("基本单位：斤") && screen.contains("商品分类：水果") && screen.contains("已上架"));
		assertTrue(screen, screen.contains("白菜") && screen.contains("已下架"));
		app.click("icon_tip");
		assertEquals("类别不符", app.text("tv_tip"));
		app.click("btn_ok");

		// The keyword goes to goods/list, and afterwards only the matching row remains on screen.
		app.type("txt_search", "苹果").click("btn_search");
		assertEquals("苹果", server.received("goods/list").getString("keyword"));
		screen = app.screen();
		assertTrue(screen, screen.contains("苹果(A01)") && !screen.contains("白菜"));

		// Clicking tv_goods_type and then btn_ok accepts the tree's selection without a pick, and
		// the text check below shows that it resolved to the leaf 水果.
		app.click("img_right").tap("筛选");
		assertTrue(app.current() instanceof GoodsScreenActivity);
		app.click("tv_goods_type").click("btn_ok");
		app.click("tv_shelf_status").tap("已上架");
		app.click("tv_standard_status").tap("标品");
		assertEquals("水果", app.text("tv_goods_type"));
		app.click("btn_ok");
		assertTrue(app.current() instanceof GoodsActivity);
		// The filtered request still carries the keyword from the earlier search, so filtering
		// keeps it. The shelf and standard choices are each sent as code 1.
		JSONObject sent = server.received("goods/list");
		assertEquals("111", sent.getString("goods_type_no"));
		assertEquals("1", sent.getString("shelf_status"));
		assertEquals("1", sent.getString("standard_status"));
		assertEquals("苹果", sent.getString("keyword"));
	}

	@Test
	public void addGoodsWithSpecAndPicture() throws Exception {
		seller("13710003002", "鲜果坊", "1");
		// The type search answers with a type whose img lies in object storage. The two units
		// differ: 箱 has a scale of 5 and 盒 none. The one buyer type makes the spec form show a
		// single member-price row.
		server.seed("{\"goods/list\":{\"sellerNo\":3002,\"goodsNo\":300200,\"goodsName\":\"梨\",\"shelfStatus\":1},"
				+ "\"goods/searchType\":{\"sellerNo\":3002,\"catalogue_no3\":2001,\"catalogue_name\":\"水果/鲜果/苹果\",\"img\":\"http://localhost:18080/sys-img/type2001.png\"},"
				+ "\"shop/catalogue/list\":{\"sellerNo\":3002,\"catalogueNo\":9,\"catalogueName\":\"时令水果\"},"
				+ "\"goods/brand_list\":{\"sellerNo\":3002,\"brand_name\":\"红富士\"},"
				+ "\"seller/dict/buyer_type/list\":{\"sellerNo\":3002,\"dict_no\":300201,\"dict_name\":\"批发客户\"},"
				+ "\"seller/dict/goods_unit/list\":[{\"sellerNo\":3002,\"dict_no\":300202,\"dict_name\":\"箱\",\"scale\":\"5\"},"
				+ "{\"sellerNo\":3002,\"dict_no\":300203,\"dict_name\":\"盒\"}]}");
		// Places a real PNG where the type's img points, so the form can show it and keep it as
		// the main picture.
		store("sys-img/type2001.png", png("type.png"));
		app.launch();
		app.pick("gridview_goods", 0);
		app.click("img_right").tap("新增");
		assertTrue(app.current() instanceof GoodsAddActivity);
		// With an empty form, the name check is the first to refuse the save.
		app.click("txt_right");
		assertEquals("请输入商品名称！", app.lastToast());

		// Picking a searched type fills the name from the last segment of catalogue_name and puts
		// its pinyin initials, PG, into the spell field.
		app.click("tv_goods_type").type("txt_search", "苹果").click("btn_search").pick("lv_data", 0);
		assertEquals("苹果", app.text("et_goods_name"));
		assertEquals("PG", app.text("et_goods_spell"));
		app.click("tv_goods_catalogue").tap("时令水果");
		app.click("tv_brand").tap("红富士");
		assertEquals("红富士", app.text("et_brand"));
		app.type("et_quality_guarantee_period", "30");

		app.click("btn_add_spec");
		assertTrue(app.current() instanceof GoodsAddSpecActivity);
		app.click("tv_goods_unit").tap("箱");
		assertEquals("箱", app.text("tv_goods_unit"));
		app.type("et_quantity", "100").type("et_buy_price", "40").type("et_sell_price", "50");
		// The member-price field has no id of its own. It is reached as child 1 of the first row
		// in layout_bodycotent, the row built for the seeded buyer type.
		EditText memberPrice = (EditText) ((ViewGroup) ((ViewGroup) app.view("layout_bodycotent")).getChildAt(0)).getChildAt(1);
		memberPrice.setText("45");
		app.click("txt_right");
		assertTrue(app.current() instanceof GoodsAddActivity);
		// Once saved, the 箱 spec shows on the add screen as its unit line.
		assertEquals("单位：箱", app.text("tv_goods_unit"));
		// a second unit needs its conversion
		app.click("btn_add_spec").click("tv_goods_unit").tap("盒").click("txt_right");
		assertEquals("请输入换算关系！", app.lastToast());
		// Going back drops the unfinished second spec, so only the 箱 spec is sent.
		app.click("img_back");

		// a second spec picture: from the album, then cropped
		app.pick("gv_img", 1).tap("从相册选择");
		assertEquals(Intent.ACTION_GET_CONTENT, app.lastOutside().getAction());
		// Answering the picker with a file URI makes the app start a crop. The crop's output URI
		// is read from EXTRA_OUTPUT, and a real PNG is written there before the crop is answered,
		// because the result is taken from that file.
		app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("album.png"))));
		Uri cropped = app.lastOutside().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePng(new File(cropped.getPath()));
		app.answer(Activity.RESULT_OK, new Intent());

		app.click("txt_right");
		assertTrue(app.toasts().contains("保存成功"));
		assertTrue(app.current() instanceof GoodsActivity);
		JSONObject sent = server.received("goods/save");
		assertEquals("苹果", sent.getString("goodsName"));
		assertEquals(2001, sent.getIntValue("goodsTypeNo"));
		// catalogueList carries the chosen shop catalogue number 9 as text.
		assertEquals("9", sent.getString("catalogueList"));
		assertEquals("红富士", sent.getString("brand"));
		JSONObject spec = sent.getJSONArray("goodsSpecPricePojo").getJSONObject(0);
		assertEquals("箱", spec.getString("goodsUnit"));
		// The only spec is sent as the basic unit, basicProp 1, with its typed sell price.
		assertEquals("1", spec.getString("basicProp"));
		assertEquals("50", spec.getString("sellPrice"));
		// The member price 45 is tied to the buyer type by its dict_no.
		assertEquals("300201", spec.getJSONArray("buyerTypes").getJSONObject(0).getString("buyerTypeNo"));
		assertEquals("45", spec.getJSONArray("buyerTypes").getJSONObject(0).getString("sellPrice"));
		// the type's picture comes first as the main one, and is not uploaded again
		JSONArray pictures = JSON.parseArray(spec.getString("pictureShowList"));
		// Picture entries carry a name and an index; the type picture sits at index 0.
		assertEquals("type2001.png", pictures.getJSONObject(0).getString("name"));
		assertEquals(0, pictures.getJSONObject(0).getIntValue("index"));
		// The cropped picture gets a goodsSpec_ name, and finding it in cxs-img-good shows that
		// the save uploaded it.
		String picture = pictures.getJSONObject(1).getString("name");
		assertTrue(picture, picture.startsWith("goodsSpec_"));
		assertNotNull(server.object("cxs-img-good", picture));
	}

	@Test
	public void editGoodsThenMoveItToRecycleBin() {
		seller("13710003003", "蕉园", "1");
		// The goods() record is altered: with goodsTypeNo removed and applyTypeName and
		// applyReason added, it loads as goods whose type application was refused. greenAudit 2
		// shows as not passed, and one green-food certificate is attached.
		JSONObject banana = JSON.parseObject(goods(3003, 300301, "香蕉"));
		banana.remove("goodsTypeNo");
		banana.put("applyTypeName", "进口水果");
		banana.put("applyReason", "类别不符");
		banana.put("greenPollutionFree", 1);
		banana.put("greenAudit", 2);
		banana.put("greenFoodList", JSON.parseArray("[{\"url\":\"http://localhost:18080/cxs-img-good/g1\",\"name\":\"g1\"}]"));
		server.seed("{\"goods/list\":{\"sellerNo\":3003,\"goodsNo\":300301,\"goodsName\":\"香蕉\",\"shelfStatus\":1},\"goods/load\":" + banana + "}");
		app.launch();
		app.pick("gridview_goods", 0);
		app.tap("香蕉");
		assertTrue(app.current() instanceof GoodsEditActivity);
		assertEquals("类别申请审核不通过:类别不符", app.text("tv_tip_msg"));
		assertEquals("审核不通过", app.text("tv_green_audit"));
		// Only the name is changed before saving; everything else is sent as it was loaded.
		app.type("et_goods_name", "进口香蕉").click("btn_save");
		assertTrue(app.toasts().contains("保存成功"));
		assertTrue(app.current() instanceof GoodsActivity);
		JSONObject sent = server.received("goods/update");
		assertEquals("300301", sent.getString("goodsNo"));
		assertEquals("进口香蕉", sent.getString("goodsName"));
		assertEquals("进口水果", sent.getString("applyTypeName"));
		// The update goes out with the draft shelf code even though the loaded shelfStatus was 1.
		assertEquals(GoodsShelfStatus.草稿.getCode(), sent.getIntValue("shelfStatus"));
		// The loaded picture is sent again by its name at index 0, and the certificate by its name
		// in greenList.
		JSONObject picture = JSON.parseArray(sent.getJSONArray("goodsSpecPricePojo").getJSONObject(0).getString("pictureShowList")).getJSONObject(0);
		assertEquals("p300301", picture.getString("name"));
		assertEquals(0, picture.getIntValue("index"));
		assertEquals("g1", JSON.parseArray(sent.getString("greenList")).getJSONObject(0).getString("name"));

		// 列表重新读取：显示修改后的名称
		app.tap("进口香蕉").click("img_right").click("btn_ok");
		assertTrue(app.toasts().contains("删除成功"));
		assertEquals("300301", server.received("goods/delete").getString("goodsNo"));
		assertTrue(app.current() instanceof GoodsActivity);
	}

	@Test
	public void restoreOrPurgeGoodsInRecycleBin() {
		seller("13710003004", "粮油铺", "1");
		// Both records are seeded under goods/load so each recycle-bin row can open its own.
		server.seed("{\"goods_recycle_bin/list\":[{\"sellerNo\":3004,\"goodsNo\":300401,\"goodsName\":\"大米\",\"shelfStatus\":0},{\"sellerNo\":3004,\"goodsNo\":300402,\"goodsName\":\"面粉\",\"shelfStatus\":0}],"
				+ "\"goods/load\":[" + goods(3004, 300401, "大米") + "," + goods(3004, 300402, "面粉") + "]}");
		app.launch();
		// Position 1 of the goods grid opens the recycle bin rather than the list.
		app.pick("gridview_goods", 1);
		assertTrue(app.current() instanceof GoodsRecycleActivity);
		app.tap("大米");
		assertTrue(app.current() instanceof GoodsEditActivity);
		assertEquals("大米", app.text("et_goods_name"));
		// Opened from the recycle bin, the edit screen is read-only, with the name field disabled.
		assertTrue(!app.view("et_goods_name").isEnabled());
		// Restore and purge both come from the img_right menu and both need the btn_ok
		// confirmation.
		app.click("img_right").tap("恢复");
		app.click("btn_ok");
		assertTrue(app.toasts().contains("恢复成功"));
		assertEquals("300401", server.received("goods_recycle_bin/recover").getString("goodsNo"));
		// After a restore the app returns to the recycle bin, where the second row is then purged.
		assertTrue(app.current() instanceof GoodsRecycleActivity);

		app.tap("面粉").click("img_right").tap("彻底删除");
		app.click("btn_ok");
		assertTrue(app.toasts().contains("删除成功"));
		assertEquals("300402", server.received("goods_recycle_bin/delete").getString("goodsNo"));
	}

	@Test
	public void uploadPicturesToManySpecs() throws Exception {
		seller("13710003005", "菜园", "1");
		server.seed("{\"goods/list_spec\":[{\"sellerNo\":3005,\"goodsNo\":300501,\"specNo\":3005011,\"goodsName\":\"土豆\",\"goodsUnit\":\"斤\"},"
				+ "{\"sellerNo\":3005,\"goodsNo\":300502,\"specNo\":3005021,\"goodsName\":\"洋葱\",\"goodsUnit\":\"斤\"}]}");
		app.launch();
		app.pick("gridview_goods", 0);
		app.click("img_right").tap("批量上传图片");
		assertTrue(app.current() instanceof GoodsImageBatchUploadActivity);
		// Saving with no pictures is refused before any goods are checked.
		app.click("txt_right");
		assertEquals("请选择要上传的图片！", app.lastToast());

		// Slot 0 opens the picker. The answer carries two URIs in ClipData, the multi-select form,
		// and the grid then counts three cells for the two pictures.
		app.pick("gv_pictures", 0);
		Intent picked = new Intent();
		ClipData clip = ClipData.newRawUri(null, Uri.fromFile(png("a.png")));
		clip.addItem(new ClipData.Item(Uri.fromFile(png("b.png"))));
		picked.setClipData(clip);
		app.answer(Activity.RESULT_OK, picked);
		assertEquals(3, app.<AdapterView<?>>view("gv_pictures").getCount());

		// Both specs are chosen and confirmed; tv_goods_name shows the first one chosen.
		app.click("btn_add_goods").tap("土豆").tap("洋葱").click("txt_right");
		assertEquals("土豆", app.text("tv_goods_name"));
		app.click("txt_right");
		assertTrue(app.toasts().contains("保存成功"));
		JSONObject sent = server.received("goods/batchUploadPicture");
		// pictures is a comma-joined list of stored names, one for each picked file, and both must
		// exist in cxs-img-good.
		String[] pictures = sent.getString("pictures").split(",");
		assertEquals(2, pictures.length);
		// goods_specs pairs each goods_no with its spec_no, in the order the rows were chosen.
		assertEquals("[{\"goods_no\":300501,\"spec_no\":3005011},{\"goods_no\":300502,\"spec_no\":3005021}]", sent.getJSONArray("goods_specs").toJSONString());
		assertNotNull(server.object("cxs-img-good", pictures[0]));
		assertNotNull(server.object("cxs-img-good", pictures[1]));
	}

	@Test
	public void setMemberPricesInBatch() {
		seller("13710003006", "肉铺", "1");
		server.seed("{\"seller/dict/buyer_type/list\":{\"sellerNo\":3006,\"dict_no\":300601,\"dict_name\":\"餐饮客户\"},"
				+ "\"goods/list_spec_bymodule/batch_pricing\":{\"sellerNo\":3006,\"goodsNo\":300602,\"specNo\":3006021,\"goodsName\":\"五花肉\",\"goodsUnit\":\"斤\",\"sellPrice\":20}}");
		app.launch();
		app.pick("gridview_goods", 0);
		app.click("img_right").tap("批量定价");
		assertTrue(app.current() instanceof GoodsBatchPricingActivity);
		app.click("tv_buyer_type").tap("餐饮客户");
		// The query for this screen sends the chosen buyer type's dict_no as buyer_type_no.
		app.click("txt_right");
		assertEquals("300601", server.received("goods/list_spec_bymodule/batch_pricing").getString("buyer_type_no"));
		app.tap("五花肉").click("txt_right");
		// The chosen spec's sellPrice of 20 is shown with two decimals.
		assertEquals("20.00", app.text("et_sell_price"));

		// A rate outside 0 to 1 is refused with a toast. 0.9 is accepted, and the buyer price
		// becomes 20 × 0.9 = 18, shown and sent as 18.00.
		app.click("tv_batch_rate").type("et_value", "1.5").click("btn_ok");
		assertEquals("折扣必须为0到1之间的数！", app.lastToast());
		app.type("et_value", "0.9").click("btn_ok");
		assertEquals("18.00", app.text("et_buyer_price"));
		app.click("btn_save");
		assertTrue(app.toasts().contains("保存成功"));
		JSONObject sent = server.received("goods/batchPricing");
		assertEquals(300601, sent.getIntValue("buyer_type_no"));
		JSONObject spec = sent.getJSONArray("goods_specs").getJSONObject(0);
		assertEquals(3006021, spec.getIntValue("spec_no"));
		assertEquals("18.00", spec.getBigDecimal("buyer_price").toPlainString());
	}

	@Test
	public void reviewGoodsViolations() {
		seller("13710003007", "干货店", "1");
		// The goods row has shelfStatus 2. The violation names it by goods_shop_no, which equals
		// the goodsNo that is later loaded.
		server.seed("{\"goods/list\":{\"sellerNo\":3007,\"goodsNo\":300701,\"goodsName\":\"木耳\",\"shelfStatus\":2},"
				+ "\"shop/violation/list/goods\":{\"sellerNo\":3007,\"goods_shop_no\":300701,\"goods_name\":\"木耳\",\"reason\":\"虚假宣传\",\"create_time\":\"2024-05-01 10:00:00\"},"
				+ "\"goods/load\":" + goods(3007, 300701, "木耳") + "}");
		app.launch();
		app.pick("gridview_goods", 0);
		app.click("img_right").tap("违规记录");
		assertTrue(app.current() instanceof GoodsViolationActivity);
		assertEquals("虚假宣传", app.text("tv_reason"));
		assertEquals("2024-05-01 10:00:00", app.text("tv_create_time"));
		// Tapping the violation row loads that goods by number into the edit screen.
		app.tap("木耳");
		assertTrue(app.current() instanceof GoodsEditActivity);
		assertEquals("300701", server.received("goods/load").getString("goodsNo"));
		assertEquals("木耳", app.text("et_goods_name"));
	}

	@Test
	public void manageGoodsUnits() {
		seller("13710003008", "杂货铺", "1");
		server.seed("{\"seller/dict/goods_unit/list\":[{\"sellerNo\":3008,\"dict_no\":300801,\"dict_name\":\"斤\"}],"
				+ "\"seller/dict/goods_unit_sys/list\":[{\"dict_name\":\"箱\"},{\"dict_name\":\"袋\"}]}");
		app.launch();
		// Units are reached from position 0 of gridview_set, not from the goods grid.
		app.pick("gridview_set", 0);
		assertTrue(app.current() instanceof GoodsUnitActivity);
		assertEquals("斤", app.text("tv_goods_unit_name"));

		app.click("img_right").tap("新增");
		// An empty unit name is refused with a toast before any request is sent.
		app.click("btn_save");
		assertEquals("请输入单位名称", app.lastToast());
		app.type("et_dict_name", "盒").click("btn_save");
		assertTrue(app.toasts().contains("保存成功"));
		assertEquals("盒", server.received("seller/dict/goods_unit/save").getString("dictName"));
		assertTrue(app.screen().contains("盒"));

		// Tapping an existing unit opens it for editing; saving sends goods_unit/update with that
		// row's dictNo.
		app.tap("斤").type("et_dict_name", "公斤").click("btn_save");
		assertTrue(app.toasts().contains("修改成功"));
		assertEquals("300801", server.received("seller/dict/goods_unit/update").getString("dictNo"));
		assertEquals("公斤", app.text("tv_goods_unit_name"));

		// Importing sends the ticked system unit names joined by commas, in tap order. The list
		// then shows the seller's own units and the imported ones together.
		app.click("img_right").tap("导入系统单位");
		app.tap("箱").tap("袋").click("txt_right");
		assertTrue(app.toasts().contains("导入成功"));
		assertEquals("箱,袋", server.received("seller/dict/goods_unit/save_batch").getString("dictNames"));
		assertTrue(app.current() instanceof GoodsUnitActivity);
		String screen = app.screen();
		assertTrue(screen, screen.contains("公斤") && screen.contains("盒") && screen.contains("箱") && screen.contains("袋"));
	}

	/** A picture file, as the album or the camera gives it. */
	private static File png(String name) throws Exception {
		// The nanoTime prefix gives each call its own file, even when a test asks for the same
		// name twice.
		File file = new File(System.getProperty("java.io.tmpdir"), "seller-test-" + System.nanoTime() + "-" + name);
		writePng(file);
		return file;
	}

	/** Puts a file into the object storage, as an earlier upload would have. */
	private static void store(String path, File file) throws Exception {
		// The path is added to the server's base address, so a path such as sys-img/type2001.png
		// lands where a seeded img points. Any status other than 200 fails the test.
		HttpURLConnection put = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
		put.setRequestMethod("PUT");
		put.setDoOutput(true);
		put.getOutputStream().write(Files.readAllBytes(file.toPath()));
		// Reading the response code is what sends the written body.
		assertEquals(200, put.getResponseCode());
	}

	private static void writePng(File file) throws Exception {
		// mkdirs lets the file go into a directory that may not exist yet, such as a crop output
		// path; a blank 8×8 RGB image is enough for a valid PNG.
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
	}

	/** A goods record as goods/load answers it: one spec with one picture. */
	private static String goods(int sellerNo, int goodsNo, String name) {
		// specNo is goodsNo with the digit 1 appended as text, so 300301 gives 3003011. The
		// picture name is p plus goodsNo, such as p300301, which the edit test expects to be sent
		// back.
		return "{\"sellerNo\":" + sellerNo + ",\"goodsNo\":" + goodsNo + ",\"goodsName\":\"" + name + "\",\"goodsTypeNo\":111,\"typeName\":\"粮油\","
				+ "\"catalogueList\":\"9\",\"catalogueNameList\":\"主食\",\"shelfStatus\":1,\"standardStatus\":0,"
				+ "\"goodsSpecPricePojo\":[{\"specNo\":" + goodsNo + "1,\"goodsUnit\":\"袋\",\"basicStatus\":1,\"basicProp\":\"1\",\"specStatus\":1,\"quantity\":\"10\",\"sellPrice\":\"50\",\"buyPrice\":\"40\",\"buyerTypes\":[]}],"
				+ "\"pictureList\":[{\"specNo\":" + goodsNo + "1,\"pictureType\":0,\"url\":\"http://localhost:18080/cxs-img-good/p" + goodsNo + "\",\"name\":\"p" + goodsNo + "\"}],"
				+ "\"greenFoodList\":[],\"nuisancelessFoodList\":[],\"organicFoodList\":[]}";
	}
}
