// Stand-in for the photoselector image picker library (not on Maven Central): opens the system image picker (several images allowed) and returns them as extra "photos", an ArrayList<PhotoModel> of readable file paths.
package com.photoselector.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.photoselector.model.PhotoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The picker is started only on a fresh create, so a recreated screen keeps waiting for the first
 * result; a cancel, no data or no picker app ends with RESULT_CANCELED, and otherwise each
 * returned Uri (several through ClipData, one through getData) becomes a path, with unreadable
 * ones dropped.
 */
public class PhotoSelectorActivity extends Activity {
	private static final int REQUEST_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		pick.addCategory(Intent.CATEGORY_OPENABLE);
		pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		try {
			startActivityForResult(pick, REQUEST_PICK);
		} catch (ActivityNotFoundException e) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_PICK) {
			return;
		}
		if (resultCode != RESULT_OK || data == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		ArrayList<Uri> uris = new ArrayList<Uri>();
		ClipData clip = data.getClipData();
		if (clip != null) {
			for (int i = 0; i < clip.getItemCount(); i++) {
				uris.add(clip.getItemAt(i).getUri());
			}
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}
		ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
		for (int i = 0; i < uris.size(); i++) {
			String path = toPath(uris.get(i), i);
			if (path != null) {
				photos.add(new PhotoModel(path));
			}
		}
		Intent result = new Intent();
		result.putExtra("photos", photos);
		setResult(RESULT_OK, result);
		finish();
	}

	/** A file Uri gives its path; any other is copied into the cache folder. Null when it can't be read. */
	private String toPath(Uri uri, int index) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + "_" + index);
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return file.getPath();
		} catch (Exception e) {
			return null;
		}
	}
}
