package com.quateto.seller.printer.qsprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * 76 打印机小票上的条码图片
 */
public class BarcodeCreater_76 {

	/** 条码下方文字的高度 */
	private static final int TEXT_HEIGHT = 30;

	/**
	 * 生成 CODE_128 条码图片
	 * @param contents 条码内容
	 * @param width 图片宽度（像素）
	 * @param height 图片高度（像素），显示文字时包括文字
	 * @param displayCode 是否在条码下方显示内容
	 * @param type 条码类型，1 为 CODE_128（唯一用到的）
	 */
	public static Bitmap creatBarcode(Context context, String contents, int width, int height, boolean displayCode, int type) {
		int barcodeHeight = displayCode ? height - TEXT_HEIGHT : height;
		BitMatrix matrix;
		try {
			matrix = new Code128Writer().encode(contents, BarcodeFormat.CODE_128, width, barcodeHeight);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		int matrixWidth = matrix.getWidth();
		int matrixHeight = matrix.getHeight();
		int[] pixels = new int[matrixWidth * matrixHeight];
		for (int y = 0; y < matrixHeight; y++) {
			for (int x = 0; x < matrixWidth; x++) {
				pixels[y * matrixWidth + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap barcode = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
		barcode.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
		if (!displayCode) {
			return barcode;
		}

		// 条码下方居中写上内容
		Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight + TEXT_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(barcode, 0, 0, null);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(24);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		canvas.drawText(contents, matrixWidth / 2f, matrixHeight + TEXT_HEIGHT - 6, paint);
		return bitmap;
	}
}
