/*
 * Ordered list of TxField entries; addField appends a field and returns its index, which getField
 * takes to read it back.
 */
package com.brilalin.bizware.comm.tx;

import java.util.ArrayList;

public class TxRecord {

	protected ArrayList<TxField> mFields = new ArrayList<TxField>();

	public TxField getField(int i) {
		return mFields.get(i);
	}
	
	public int addField(TxField field) {
		int n = mFields.size();
		mFields.add(n, field);
		return n;
	}
}
