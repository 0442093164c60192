/*
 * Reads streams fully into bytes and turns them into strings or org.json objects; every reader
 * goes through read, which closes the stream. Text is decoded with new String(byte[]), the
 * platform default charset. copyStream instead leaves both streams open for the caller.
 */
package com.jaltaren.shopping.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class StreamTool {
	/**
	 * Copies 1024 bytes at a time until read returns -1; the finally block closes the stream even
	 * if reading throws.
	 */
	public static byte[] read(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inStream.close();
		}
		return outStream.toByteArray();
	}

	public static JSONObject inputStream2JSONObject(InputStream inputStream) throws Exception {
		return new JSONObject(new String(read(inputStream)));
	}

	public static JSONArray inputStream2JSONArray(InputStream inputStream) throws Exception {
		return new JSONArray(new String(read(inputStream)));
	}

	/**
	 * 去掉c的末尾两个字符、j的前九个字符后拼接成一个JSONObject
	 */
	public static JSONObject hecheng(InputStream c, InputStream j) throws Exception {
		String cs = inputStream2String(c);
		String js = inputStream2String(j);

		// Throws StringIndexOutOfBoundsException if c has fewer than 2 characters; the next line
		// does likewise if j has fewer than 9.
		cs = cs.substring(0, cs.length() - 2);
		js = js.substring(9);

		StringBuilder sb = new StringBuilder();
		sb.append(cs);

		// A comma is added only when the trimmed first part exceeds 30 characters, e.g. a bare "{"
		// gets none.
		if (sb.length() > 30) {
			sb.append(",");
		}

		sb.append(js);

		return new JSONObject(new String(sb));
	}

	public static String inputStream2String(InputStream inputStream) throws Exception {
		return new String(read(inputStream));
	}

	public static void copyStream(InputStream is, OutputStream os) throws Exception {
		byte bs[] = new byte[1024];
		int count = 0;
		// Neither stream is closed or flushed here; the caller owns both.
		while ((count = is.read(bs, 0, 1024)) != -1) {
			os.write(bs, 0, count);
		}
	}
}
