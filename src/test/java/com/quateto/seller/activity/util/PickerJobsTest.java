/*
 * Drives five picker flows through the base class's app driver. Each test opens a screen with an
 * explicit Intent and triggers a picker. It hands back a result, either through app.answer or by
 * setting a result on the picker activity and finishing it. It then settles and checks the calling
 * screen. ShowImageActivity and GaodeMapMarkActivity are used unqualified, so they belong to this
 * package.
 */
package com.quateto.seller.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.photoselector.ui.PhotoSelectorActivity;
import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.goods.GoodsAddActivity;
import com.quateto.seller.activity.goods.GoodsAddSpecActivity;
import com.quateto.seller.activity.goods.GoodsImageBatchUploadActivity;
import com.quateto.seller.activity.user.SellerUserAddActivity;
import com.quateto.seller.view.zxing.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Jobs S1 to S5: preview a picture, mark a location, scan a barcode, pick photos from the album, pick dates. */
public class PickerJobsTest extends AppTestCase {

	@Test
	public void previewPictureFullScreen() throws Exception {
		account("13710003011", "pw", "图片店");
		loggedIn("13710003011");
		app.open(new Intent(AppRunner.app(), GoodsImageBatchUploadActivity.class).putExtra("title", "批量上传图片"));
		app.pick("gv_pictures", 0);
		app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("p.png"))));
		// The cast shows the grid's adapter keeps the answered picture as a Bitmap at position 0;
		// the assertSame checks below compare against this instance.
		Bitmap picked = (Bitmap) app.<AdapterView<?>>view("gv_pictures").getAdapter().getItem(0);

		app.pick("gv_pictures", 0).tap("查看原图");
		assertTrue(app.current() instanceof ShowImageActivity);
		// The preview reads the very Bitmap instance the application object holds, not a copy of
		// it.
		assertSame(picked, UserApplication.context().getImage());
		// The preview's ImageView is the first child of the content root and must show that same
		// Bitmap.
		ImageView image = (ImageView) ((android.view.ViewGroup) app.current().findViewById(android.R.id.content)).getChildAt(0);
		assertSame(picked, ((BitmapDrawable) image.getDrawable()).getBitmap());
		// A click on the image closes the preview; settle lets the finish run before the upload
		// screen is checked as current.
		image.performClick();
		app.settle();
		assertTrue(app.current() instanceof GoodsImageBatchUploadActivity);
	}

	@Test
	public void markLocationOnMap() {
		seller("13710003012", "地图店", "1");
		app.launch();
		app.open(new Intent(AppRunner.app(), SellerUserAddActivity.class).putExtra("title", "新增用户"));
		app.click("iv_area_map");
		assertTrue(app.current() instanceof GaodeMapMarkActivity);
		// the map answers with the marked point
		Activity map = app.current();
		// Only des is asserted; it lands in the address field, while lat and lng are sent but not
		// checked here.
		map.setResult(Activity.RESULT_OK, new Intent().putExtra("lat", 30.27).putExtra("lng", 120.15).putExtra("des", "浙江省杭州市西湖区文三路"));
		map.finish();
		app.settle();
		assertTrue(app.current() instanceof SellerUserAddActivity);
		assertEquals("浙江省杭州市西湖区文三路", app.text("et_address"));
	}

	@Test
	public void scanBarcodeIntoSpec() {
		account("13710003013", "pw", "扫码店");
		loggedIn("13710003013");
		openSpec("");
		app.click("iv_scan");
		assertTrue(app.current() instanceof CaptureActivity);
		// the scanner answers with the code it read
		Activity scanner = app.current();
		scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("code", "6901234567892"));
		scanner.finish();
		app.settle();
		assertTrue(app.current() instanceof GoodsAddSpecActivity);
		assertEquals("6901234567892", app.text("et_barcode"));
	}

	@Test
	public void pickPhotosFromAlbum() throws Exception {
		account("13710003014", "pw", "相册店");
		loggedIn("13710003014");
		app.open(new Intent(AppRunner.app(), GoodsAddActivity.class).putExtra("title", "新增商品资料"));
		app.tap("凭证信息").click("tb_green_status").pick("gv_green_picture", 0);
		assertTrue(app.current() instanceof PhotoSelectorActivity);
		// The selector itself asks for content with ACTION_GET_CONTENT, so the answer below goes
		// to it and then back to the goods screen.
		assertEquals(Intent.ACTION_GET_CONTENT, app.lastOutside().getAction());
		Intent picked = new Intent();
		// Two pictures come back as ClipData items, the multi-select form, instead of a single
		// data Uri.
		ClipData clip = ClipData.newRawUri(null, Uri.fromFile(png("a.png")));
		clip.addItem(new ClipData.Item(Uri.fromFile(png("b.png"))));
		picked.setClipData(clip);
		app.answer(Activity.RESULT_OK, picked);
		assertTrue(app.current() instanceof GoodsAddActivity);
		// Two pictures give three cells: the grid holds one cell more than its pictures.
		assertEquals(2 + 1, app.<AdapterView<?>>view("gv_green_picture").getCount());
	}

	@Test
	public void pickProductionDateComputesExpiry() {
		account("13710003015", "pw", "日期店");
		loggedIn("13710003015");
		openSpec("30");
		app.click("tv_production_date");
		// DatePicker months start at 0, so month 4 is May and the field reads 2024-05-01.
		app.<DatePicker>view("datepicker").updateDate(2024, 4, 1);
		app.click("btn_ok");
		assertEquals("2024-05-01", app.text("tv_production_date"));
		// Expiry is the production date plus the 30-day period passed to openSpec: May 1 plus 30
		// days is May 31.
		assertEquals("2024-05-31", app.text("tv_expiration_date"));
	}

	/** The spec screen as the goods screen opens it for a first spec. */
	private void openSpec(String qualityGuaranteePeriod) {
		app.open(new Intent(AppRunner.app(), GoodsAddSpecActivity.class).putExtra("title", "新增规格").putExtra("type", "add")
				.putExtra("quality_guarantee_period", qualityGuaranteePeriod).putExtra("goodsSpecList", "[]").putExtra("buyerTypeList", "[]"));
	}

	private static File png(String name) throws Exception {
		// nanoTime in the name keeps files apart when several calls ask for the same name.
		File file = new File(System.getProperty("java.io.tmpdir"), "seller-test-" + System.nanoTime() + "-" + name);
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
