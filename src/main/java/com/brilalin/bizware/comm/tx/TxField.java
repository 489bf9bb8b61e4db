/*
 * Holds one message-layout field; only its JSON key can be read back, through getId.
 */
package com.brilalin.bizware.comm.tx;

/**
 * One field of a message layout: its JSON key and a description.
 */
public class TxField {

	private String mId;
	private String mDesc;

	public TxField(String id, String desc) {
		mId = id;
		mDesc = desc;
	}

	public String getId() {
		return mId;
	}
}
