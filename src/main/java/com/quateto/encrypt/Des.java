/*
 * Encrypts text with DES (ECB mode, PKCS5 padding) under a fixed 8-byte key. It returns the
 * ciphertext as uppercase hex, two characters per byte. Any failure is rethrown as
 * IllegalStateException.
 */
package com.quateto.encrypt;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密（ECB/PKCS5Padding），结果为大写十六进制，可直接放进 URL
 */
public class Des {

	/** 与商城约定的密钥（8 字节） */
	private static final String KEY = "mallSelr";

	public static String encrypt(String text) {
		try {
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
			byte[] bytes = cipher.doFinal(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : bytes) {
				// The mask turns the signed byte into 0..255, so byte -1 becomes 255 and prints as
				// "FF".
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
