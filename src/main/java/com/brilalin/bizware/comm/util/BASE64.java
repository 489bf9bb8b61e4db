/*
 * Encodes bytes as MIME Base64, breaking lines every 76 characters with a bare newline instead of
 * CRLF.
 */
package com.brilalin.bizware.comm.util;

import java.util.Base64;

/**
 * Base64 text of bytes, in lines of 76 characters.
 */
public class BASE64 {

	public static String encodeBuffer(byte[] data) {
		return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(data);
	}
}
