/*
 * Lists the public callbacks, taking a transaction code and response data, that ComTranNew invokes
 * by reflection.
 */
package com.brilalin.bizware.comm.tran;

public interface BizInterface {
	public void msgTrRecv(String tran_cd, Object jarrayResData);
	public void msgTrError(String tran_cd, Object jarrayResData) throws Exception;
	public void msgTrNotFound(String tran_cd, Object jarrayResData);
	public Boolean msgTrSend(String tran_cd);
}
