package com.galmemex.csb.ws.gen.wsdl2code;

import android.util.Base64;

/**
 * base64Binary content as it came in the reply (BinData.b64Data). toString gives the base64 text
 * back, toBytes the decoded bytes.
 */
public class Base64Binary {

	private String text;

	public Base64Binary(String b64Text) {
		this.text = b64Text;
	}

	/**
	 * Line breaks and other whitespace in the text are allowed.
	 */
	public byte[] toBytes() {
		return Base64.decode(text, Base64.DEFAULT);
	}

	@Override
	public String toString() {
		return text;
	}
}
