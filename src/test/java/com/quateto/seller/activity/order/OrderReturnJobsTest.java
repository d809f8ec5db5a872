/*
 * Covers the order-adjacent screens: deleting a cancelled proxy order, filing, approving and
 * settling returns, pricing sheets, replying to evaluations, delivery requests and dispatch, and
 * online purchase orders. Some seeds and received() calls use endpoint keys with placeholders such
 * as {orderNo} or {rows}-{page}, and the request values appear as fields of the received body.
 * picture and pickFromGallery stand in for the system gallery when a return needs a proof image.
 * labelledInput and find locate an input by the label text beside it, for forms whose views have
 * no fixed id.
 */
package com.quateto.seller.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.book.PurchaseOnlineOrderDetailActivity;
import com.quateto.seller.activity.user.SellerUserActivity;
import com.quateto.util.DateUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** Delete a proxy order, returns, pricing sheets, evaluations, deliveries, online purchases. */
public class OrderReturnJobsTest extends AppTestCase {

	@Test
	public void deleteCancelledProxyOrder() {
		seller("13710005011", "代客店", "1");
		// A cancelled order (status 98) placed by the seller (place_order_person_type "2").
		server.seed("{\"order/list\":[{\"sellerNo\":5011,\"order_no\":\"D5011\",\"buyer_name\":\"张三\",\"order_status\":98,"
				+ "\"place_order_person_type\":\"2\",\"returnable\":0,\"order_amount\":10,\"arrearage\":0}]}");
		app.launch();
		// The 交易取消 tab lists this order, and 删除 opens the delete confirmation.
		app.tap("订单查询").tap("交易取消").tap("删除");
		assertEquals("删除订单后数据将无法恢复，确定要删除订单吗？", app.text("tv_tip"));
		app.click("btn_ok");
		assertEquals("删除成功", app.lastToast());
		// The order number reaches the server as the orderNo field under the templated key.
		assertEquals("D5011", server.received("order/delete/{orderNo}").getString("orderNo"));
	}

	@Test
	public void fileReturnForCustomer() throws Exception {
		seller("13710005012", "退换店", "1");
		// A finished, returnable order, its load answer with buyer_no 77, and one returnable line
		// at 5.5 with up to 4 returnable.
		server.seed("{\"order/list\":[{\"sellerNo\":5012,\"order_no\":\"R5012\",\"buyer_name\":\"李四\",\"order_status\":99,"
				+ "\"returnable\":1,\"order_amount\":30,\"arrearage\":0}],"
				+ "\"order/load/R5012\":{\"order_no\":\"R5012\",\"buyer_no\":77,\"buyer_name\":\"李四\",\"returnable\":1},"
				+ "\"order/returnable_goods_list\":[{\"sellerNo\":5012,\"orderNo\":\"R5012\",\"specNo\":1,\"goodsNo\":2,"
				+ "\"goodsName\":\"苹果\",\"goodsUnit\":\"斤\",\"salePrice\":5.5,\"canReturnQuantity\":4}]}");
		app.launch();
		app.tap("订单查询").tap("交易完成").tap("退换货");
		assertTrue(app.current() instanceof OrderReturnAddActivity);
		assertEquals("李四", app.text("tv_buyer_name"));
		// Two taps on the add button set the return quantity to 2, so the refund is 2 × 5.5 =
		// 11.00.
		app.click("iv_add").click("iv_add");
		assertEquals("￥11.00", app.text("tv_refund_amount"));
		app.type("et_remark", "坏了两个");
		// A return with no proof picture is refused only after the confirmation dialog.
		app.click("btn_apply").click("btn_ok");
		assertEquals("请上传凭证图片", app.lastToast());

		// Picking the first image cell opens the picker that pickFromGallery then answers.
		app.pick("gv_img", 0);
		pickFromGallery(picture());
		app.click("btn_apply").click("btn_ok");
		assertEquals("保存成功", app.lastToast());
		JSONObject sent = server.received("order/proxyReturnable");
		assertEquals(77, sent.getIntValue("buyerNo"));
		assertEquals("坏了两个", sent.getString("remark"));
		JSONObject line = sent.getJSONArray("orderReturnGoodsList").getJSONObject(0);
		assertEquals(2, line.getIntValue("returnQuantity"));
		assertEquals(1, line.getIntValue("returnType"));
		// The picture must have been uploaded: the fake server holds an object in bucket
		// cxs-img-order under the sent pictureUrl.
		assertNotNull(server.object("cxs-img-order", sent.getString("pictureUrl")));
	}

	@Test
	public void listReturnsAndOpenOne() {
		seller("13710005013", "退单店", "1");
		server.seed("{\"order/return/list\":[{\"sellerNo\":5013,\"return_no\":\"T5013\",\"buyer_name\":\"王五\","
				+ "\"create_time\":\"2024-05-01 09:00\",\"refund_amount\":12.5,\"return_status\":10}],"
				+ "\"order/return/detail/T5013\":{\"return\":{\"return_no\":\"T5013\",\"order_no\":\"O5013\",\"buyer_name\":\"王五\","
				+ "\"return_status\":10,\"refund_amount\":12.5,\"remark\":\"发错货\"},\"returnGoods\":[]}}");
		app.launch();
		// The pending tab requests return_status "10".
		app.tap("退单查询").tap("待审核");
		assertEquals("10", server.received("order/return/list").getString("return_status"));
		assertEquals("退单编号：T5013", app.text("tv_return_no"));
		assertEquals("待审核", app.text("tv_return_status"));
		app.tap("退单编号：T5013");
		assertTrue(app.current() instanceof OrderReturnDetailActivity);
		assertEquals("退换货原因：发错货", app.text("tv_remark"));
	}

	@Test
	public void approveReturn() {
		seller("13710005014", "审核店", "1");
		server.seed("{\"order/return/detail/T5014\":{\"return\":{\"return_no\":\"T5014\",\"order_no\":\"O5014\",\"buyer_name\":\"钱七\","
				+ "\"return_status\":10,\"refund_amount\":8},\"returnGoods\":[{\"goods_name\":\"香蕉\",\"sale_price\":4,"
				+ "\"return_quantity\":2,\"goods_unit\":\"斤\",\"refund_amount\":8,\"return_type\":1}]}}");
		// Opens the return detail directly with the extras the list would pass.
		app.open(new Intent(AppRunner.app(), OrderReturnDetailActivity.class).putExtra("title", "退单详情").putExtra("returnNo", "T5014"));
		assertEquals("订单状态：待审核", app.text("tv_return_status"));
		// The quantity label shows the amount and unit with no space.
		assertEquals("数量：2斤", app.text("tv_return_quantity"));
		app.click("btn_approve").click("btn_ok");
		assertEquals("审核成功", app.lastToast());
		assertEquals("T5014", server.received("order/return/approve/{returnNo}").getString("returnNo"));
	}

	@Test
	public void settleReturnAndRefundOffline() {
		seller("13710005024", "结算店", "1");
		// A return in status 40, whose settle answer leaves arrears of -35.5, i.e. 35.5 to refund,
		// and allows an online refund.
		server.seed("{\"order/return/detail/T5024\":{\"return\":{\"return_no\":\"T5024\",\"order_no\":\"O5024\",\"return_status\":40,"
				+ "\"refund_amount\":35.5},\"returnGoods\":[]},"
				+ "\"order/return/settle/{returnNo}\":{\"returnNo\":\"T5024\",\"arrearage\":-35.5,\"isOnlineRefundable\":true}}");
		app.open(new Intent(AppRunner.app(), OrderReturnDetailActivity.class).putExtra("title", "退单详情").putExtra("returnNo", "T5024"));
		// The first btn_ok confirms the settle. The second confirms the refund dialog, which is
		// refused because no method is chosen yet.
		app.click("btn_settle").click("btn_ok");
		app.click("btn_ok");
		assertEquals("请选择退款方式", app.lastToast());
		app.tap("线下退款").click("btn_ok");
		assertEquals("结算并退款成功", app.lastToast());
		// The offline refund goes to the underlying order O5024, not to the return number.
		assertEquals("35.5", server.received("order/offlineRefund/{orderNo}").getString("amount"));
		assertEquals("O5024", server.received("order/offlineRefund/{orderNo}").getString("orderNo"));
	}

	@Test
	public void makePricingSheet() {
		seller("13710005015", "核价店", "1");
		// Priceable goods carry one price per buyer type in a column named by the type's dict_no,
		// so "B5015":2.5 is the old price for 批发客户.
		server.seed("{\"order/pricing/list\":[{\"sellerNo\":5015,\"pricing_no\":\"P5015\",\"make_date\":\"2024-05-01\","
				+ "\"serial_no\":\"HJ5015\",\"maker\":\"王五\"}],"
				+ "\"order/pricing/priceable_goods/{date}\":[{\"sellerNo\":5015,\"sku_no\":51,\"goods_no\":52,\"goods_name\":\"白菜\","
				+ "\"goods_unit\":\"斤\",\"last_buyprice\":1.2,\"old_price\":2.0,\"B5015\":2.5}],"
				+ "\"seller/dict/buyer_type/list\":[{\"sellerNo\":5015,\"dict_no\":\"B5015\",\"dict_name\":\"批发客户\"}]}");
		app.launch();
		app.tap("批量核价");
		assertEquals("流水号：HJ5015", app.text("tv_serial_no"));
		app.click("img_right").tap("新增");
		assertEquals(DateUtils.getCurrDateStr(), app.text("tv_make_date"));
		// Saving a new sheet with no price changed is refused.
		app.click("txt_right");
		assertEquals("价格未做任何修改！", app.lastToast());
		app.pick("lv_pricing_goods", 0);
		// Clearing the buyer-type price and confirming twice still counts as no change.
		labelledInput("批发客户：").setText("");
		app.click("txt_right").click("txt_right");
		assertEquals("价格未做任何修改！", app.lastToast());

		app.pick("lv_pricing_goods", 0);
		assertEquals("白菜", app.text("tv_goods_name"));
		app.type("et_new_price", "2.4");
		// The field beside the 批发客户 label is built at run time, so it is found by its label.
		labelledInput("批发客户：").setText("3");
		app.click("txt_right");
		// The new market price appears on the sheet as 市场价 with a yuan sign.
		assertEquals("市场价：￥2.4", app.text("tv_new_price"));
		app.click("txt_right");
		assertEquals("保存成功", app.lastToast());
		assertTrue(app.current() instanceof OrderPricingActivity);
		JSONObject goods = server.received("order/pricing/save").getJSONArray("pricing_goods").getJSONObject(0);
		assertEquals(51, goods.getIntValue("spec_no"));
		assertEquals("2.4", goods.getString("new_price"));
		JSONObject item = goods.getJSONArray("pricing_items").getJSONObject(0);
		// Each priced buyer type becomes one pricing_items entry, with buyer_type_no, the typed
		// new price and the old column value.
		assertEquals("B5015", item.getString("buyer_type_no"));
		assertEquals(3.0, item.getDoubleValue("new_price"), 0);
		assertEquals(2.5, item.getDoubleValue("old_price"), 0);
	}

	@Test
	public void filterEvaluationsByReplyStatus() {
		seller("13710005016", "评价店", "1");
		server.seed("{\"order/evaluate/list/{rows}-{page}\":[{\"sellerNo\":5016,\"order_no\":\"V5016a\",\"buyer_name\":\"赵六\","
				+ "\"evaluate_time\":\"2024-05-02 10:00\",\"reply_status\":1},{\"sellerNo\":5016,\"order_no\":\"V5016b\","
				+ "\"buyer_name\":\"孙八\",\"evaluate_time\":\"2024-05-03 10:00\",\"reply_status\":0}]}");
		app.launch();
		app.tap("评价管理");
		assertTrue(app.screen().contains("订单编号：V5016a"));
		// Filtering on 未回复 requests reply_status "0" and returns to the evaluation list.
		app.click("img_right").click("tv_reply_status").tap("未回复").click("btn_ok");
		assertTrue(app.current() instanceof OrderEvaluateActivity);
		assertEquals("0", server.received("order/evaluate/list/{rows}-{page}").getString("reply_status"));
		assertEquals("订单编号：V5016b", app.text("tv_order_no"));
		// The replied evaluation V5016a must no longer appear anywhere on screen.
		assertTrue(!app.screen().contains("V5016a"));
	}

	@Test
	public void replyToEvaluation() {
		seller("13710005017", "回复店", "1");
		server.seed("{\"order/evaluate/list/{rows}-{page}\":[{\"sellerNo\":5017,\"order_no\":\"V5017\",\"buyer_name\":\"周九\","
				+ "\"evaluate_time\":\"2024-05-02 10:00\",\"seller_score\":5,\"delivery_score\":4,\"reply_status\":0}],"
				+ "\"order/evaluate/detail/V5017\":{\"remark\":\"很新鲜\",\"goods\":[{\"goods_name\":\"草莓\",\"goods_unit\":\"盒\"}]}}");
		app.launch();
		app.tap("评价管理").tap("订单编号：V5017");
		assertEquals("店铺评分：5", app.text("tv_seller_score"));
		assertEquals("回复状态：未回复", app.text("tv_reply_status"));
		assertEquals("评价内容：很新鲜", app.text("tv_remark"));
		// An empty reply is refused before any request is sent.
		app.click("btn_reply");
		assertEquals("请输入回复内容！", app.lastToast());
		app.type("et_reply", "谢谢惠顾").click("btn_reply");
		assertEquals("回复成功", app.lastToast());
		assertTrue(app.current() instanceof OrderEvaluateActivity);
		assertEquals("谢谢惠顾", server.received("order/evaluate/reply").getString("reply"));
		assertEquals("V5017", server.received("order/evaluate/reply").getString("order_no"));
	}

	@Test
	public void confirmReturnedDelivery() {
		seller("13710005018", "配送申请店", "1");
		server.seed("{\"orderDelivery/list\":[{\"sellerNo\":5018,\"deliveryNo\":\"S5018\",\"orderNo\":\"O5018\",\"companyName\":\"快送\","
				+ "\"deliveryFee\":6,\"discountAmount\":1,\"deliveryStatus\":31}],"
				+ "\"orderDelivery/detail/S5018\":{\"delivery\":{\"delivery_no\":\"S5018\",\"order_no\":\"O5018\",\"company_name\":\"快送\","
				+ "\"delivery_status\":31,\"delivery_fee\":6},\"order\":{\"buyer_name\":\"吴十\"},\"shop\":{\"shop_name\":\"配送申请店\"},"
				+ "\"order_goods\":[]}}");
		app.launch();
		app.tap("配送申请").tap("申请撤回");
		// The withdrawal-request tab asks for four delivery statuses at once, as one
		// comma-separated string.
		assertEquals("21,31,41,51", server.received("orderDelivery/list").getString("deliveryStatus"));
		assertEquals("申请撤回", app.text("tv_delivery_status"));
		app.tap("配送单号：S5018");
		assertTrue(app.current() instanceof OrderDeliveryDetailActivity);
		assertEquals("配送公司：快送", app.text("tv_company_name"));
		// Returns from the delivery detail to the list, where the confirm action sits on the row.
		app.back();
		app.click("tv_confirm");
		assertEquals("确认已收到配送公司退回的货物，配送单将更新为配送失败。", app.text("tv_tip"));
		app.click("btn_ok");
		assertEquals("确认成功", app.lastToast());
		assertEquals("S5018", server.received("orderDelivery/takeDelivery").getString("deliveryNo"));
	}

	@Test
	public void dispatchDeliveryAsCompany() {
		// The third argument is "2" here, not "1", and the home screen then offers
		// gridview_delivery.
		seller("13710005019", "快递公司", "2");
		server.seed("{\"orderDelivery/listByCompany\":[{\"sellerNo\":5019,\"delivery_no\":50190,\"order_no\":\"O5019\","
				+ "\"shop_name\":\"菜店\",\"buyer_name\":\"郑一\",\"delivery_fee\":8,\"discount_amount\":0,\"delivery_amount\":8,"
				+ "\"delivery_status\":11}],"
				+ "\"orderDelivery/detail/50190\":{\"delivery\":{\"delivery_no\":50190,\"order_no\":\"O5019\",\"delivery_status\":11},"
				+ "\"order\":{\"buyer_name\":\"郑一\"},\"shop\":{\"shop_name\":\"菜店\"},\"order_goods\":[]},"
				+ "\"sys/user/list\":[{\"sellerNo\":5019,\"userNo\":95019,\"userName\":\"小马\",\"phone\":\"13710009019\",\"role\":\"deliveryman\"}]}");
		app.launch();
		// Delivery cell 0 leads to the delivery lists, and 已接单 shows the status-11 delivery.
		app.pick("gridview_delivery", 0).tap("已接单");
		assertEquals("菜店-->郑一", app.text("tv_shop_name"));
		app.tap("配送单号：50190");
		app.click("btn_dispatch");
		assertEquals("请选择配送员！", app.lastToast());
		// Choosing a deliveryman opens the seller's user list, where users are listed as
		// name(phone).
		app.click("tv_deliveryman");
		assertTrue(app.current() instanceof SellerUserActivity);
		app.tap("小马(13710009019)");
		assertEquals("配送员：小马", app.text("tv_deliveryman"));
		app.click("btn_dispatch").click("btn_ok");
		assertEquals("派单成功", app.lastToast());
		assertEquals(95019, server.received("orderDelivery/dispatch").getIntValue("user_no"));
		// The numeric delivery_no 50190 is read back as text "50190" from the dispatch body.
		assertEquals("50190", server.received("orderDelivery/dispatch").getString("delivery_no"));
	}

	@Test
	public void viewOnlinePurchaseOrder() {
		seller("13710005020", "采购店", "1");
		// The detail has saleAmount 110.005 and arrears 100, one goods line and one return line of
		// returnType 1.
		server.seed("{\"book/purchase/order/order_list\":[{\"sellerNo\":5020,\"orderNo\":\"B5020\",\"sellerName\":\"批发商\","
				+ "\"createTime\":\"2024-05-04 08:00\",\"orderAmount\":120,\"orderStatus\":20,\"buyerContacts\":\"小刘\"}],"
				+ "\"book/purchase/order/order_detail\":{\"sellerNo\":5020,\"orderNo\":\"B5020\",\"detail\":{\"orderNo\":\"B5020\","
				+ "\"buyerContacts\":\"小刘\",\"buyerContactsPhone\":\"13710008020\",\"orderStatus\":20,\"payStatus\":10,"
				+ "\"bookingAmount\":100,\"saleAmount\":110.005,\"deliveryFee\":10,\"discountAmount\":0,\"orderAmount\":120,"
				+ "\"voucherAmount\":0,\"settleDiscountAmount\":0,\"paidAmount\":20,\"refundAmount\":0,\"arrearage\":100},"
				+ "\"list\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"saleQuantity\":2}],"
				+ "\"return\":[{\"goodsName\":\"面粉\",\"returnQuantity\":1,\"goodsUnit\":\"袋\",\"returnType\":1}]}}");
		app.launch();
		app.tap("线上采购");
		assertEquals("订单编号：B5020", app.text("tv_order_no"));
		app.tap("订单编号：B5020");
		assertTrue(app.current() instanceof PurchaseOnlineOrderDetailActivity);
		assertEquals("B5020", server.received("book/purchase/order/order_detail").getString("orderNo"));
		assertEquals("采购员：小刘(13710008020)", app.text("tv_buyer_contacts"));
		// 110.005 is shown at two decimals as 110.01.
		assertTrue(app.screen().contains("实际金额：110.01"));
		assertEquals("实际欠款：100.00", app.text("tv_arrearage"));
		// returnType 1 is shown as the return type 退货.
		assertTrue(app.screen().contains("退货类型：退货"));
	}

	/** A picture on the device, as the gallery hands it over. */
	private File picture() throws Exception {
		// The file goes in the app's cache directory so the app can open it by file Uri.
		File file = new File(AppRunner.app().getCacheDir(), "proof.png");
		// A small 40×30 bitmap filled with a single colour is enough to be a valid image.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff4a90d9);
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** The system gallery (outside the app) answers the picker the app opened with one picture. */
	private void pickFromGallery(File file) {
		// The activity on screen is the one that asked for a picture and will receive the result.
		Activity picker = app.current();
		// Robolectric matches this intent against those the activity started for a result to find
		// the request code. It must therefore equal the picker intent the app sent: same action,
		// type and category.
		Intent request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
		shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// Lets the activity handle the result, including any upload it starts, before the test
		// continues.
		app.settle();
	}

	/** The input next to a label in a form built at run time. */
	private EditText labelledInput(String label) {
		// Searches the whole window, since the form's views are added at run time under unknown
		// parents.
		return (EditText) find(app.current().getWindow().getDecorView(), label);
	}

	/**
	 * Depth-first search in child order. It returns the view right after the first TextView child
	 * whose text equals the label, or null if none matches. An EditText also counts as a TextView
	 * here.
	 */
	private static View find(View v, String label) {
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View c = g.getChildAt(i);
				// A label that is the last child of its group cannot have an input after it, so it
				// is skipped.
				if (c instanceof TextView && label.equals(((TextView) c).getText().toString()) && i + 1 < g.getChildCount()) {
					return g.getChildAt(i + 1);
				}
				// Searches inside each child too, so a label nested deeper is found after the
				// children that come before it.
				View found = find(c, label);
				if (found != null) return found;
			}
		}
		return null;
	}
}
