/*
 * Shows the camera preview and scans frames one at a time for a barcode, finishing with RESULT_OK
 * and the decoded text in the extra "code". The camera opens only when the surface exists and the
 * permission is held, from whichever of surfaceCreated, onResume or the permission result comes
 * last, and closes in onPause. Each frame is decoded on the decode thread and the outcome posted
 * back to the main thread, which re-arms the one-shot callback after a miss, so at most one frame
 * is in flight.
 */
package com.quateto.seller.view.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quateto.seller.R;
import com.quateto.seller.util.ActivityUtil;

/**
 * 扫描条码：相机预览，逐帧解码，识别到后以 code 返回
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private static final int REQUEST_CAMERA = 1;

	private SurfaceHolder surfaceHolder;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume and the permission result
	 * open the camera only while it is true, because the preview needs the surface.
	 */
	private boolean hasSurface = false;
	private Camera camera;

	private MultiFormatReader multiFormatReader = new MultiFormatReader();
	/** 解码在后台线程，结果回到主线程 */
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private Handler mainHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_code_scan);
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		surfaceHolder.addCallback(this);

		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());

		// From API 23 a missing permission is requested here; the camera then opens from
		// onRequestPermissionsResult if the surface already exists, otherwise from surfaceCreated.
		if (!hasCameraPermission()) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
		}
	}

	private boolean hasCameraPermission() {
		return Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_CAMERA) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (hasSurface) {
					openCamera();
				}
			} else {
				// A refusal or an empty result array closes the screen with a toast.
				ActivityUtil.showShortToast(this, "请允许使用相机");
				finish();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (hasSurface) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		decodeThread.quit();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	private void openCamera() {
		// surfaceCreated and onResume can both call this in one session; the null check stops a
		// second open.
		if (camera != null || !hasCameraPermission()) {
			return;
		}
		try {
			camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getSupportedFocusModes() != null
					&& parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
			// One-shot delivers a single frame; decode re-arms it after a miss, so frames never
			// queue on the decode thread.
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			e.printStackTrace();
			closeCamera();
			ActivityUtil.showShortToast(this, "无法打开相机");
			finish();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The callback is cleared before release. Nulling camera lets openCamera reopen on
			// resume and makes pending decode results see the camera gone.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** 一帧预览数据（NV21，前面是亮度平面），交给解码线程 */
	@Override
	public void onPreviewFrame(final byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		final int width = size.width;
		final int height = size.height;
		decodeHandler.post(new Runnable() {
			@Override
			public void run() {
				decode(data, width, height);
			}
		});
	}

	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		try {
			// The whole frame is the crop area, and only its first width*height bytes, the
			// luminance plane, are read: a 640x480 frame reads 307200 bytes.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// 这一帧没有识别到，继续下一帧
		} finally {
			// Reset after hits and misses alike, so reader state from one frame never carries to
			// the next.
			multiFormatReader.reset();
		}
		final Result result = rawResult;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A result arriving after onPause closed the camera is dropped; onResume reopens
				// the camera and re-arms the callback itself.
				if (camera == null) {
					return;
				}
				if (result != null) {
					Intent intent = new Intent();
					intent.putExtra("code", result.getText());
					setResult(RESULT_OK, intent);
					finish();
				} else {
					camera.setOneShotPreviewCallback(CaptureActivity.this);
				}
			}
		});
	}
}
