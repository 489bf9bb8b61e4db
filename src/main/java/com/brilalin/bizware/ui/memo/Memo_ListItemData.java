/*
 * Holds one memo list row as plain fields with getters and setters and no logic. Memo_ListAdapter
 * reads the subject, the registration date, pwUseYn for the lock icon and cnt for the file icon.
 */
package com.brilalin.bizware.ui.memo;

public class Memo_ListItemData {
    private String memoCateCd;
    private String memoCateNm;// 메모분류명
    private String seqNo;// 메모키값
    private String userId;
    private String regDt;
    private String imp;
    private String memoCd;
    private String memoSubj;
    private String memoCateColorCd;
    private String memoPw;
    /**
     * Kept as a string; the adapter parses it and shows the file icon only when it is above zero.
     */
    private String cnt;
    private String user_Yn;
    /**
     * Separate from memoPwUseYn; only pwUseYn decides the adapter's lock icon.
     */
    private boolean pwUseYn;
    private boolean memoPwUseYn;
    
    
    
	public boolean isPwUseYn() {
		return pwUseYn;
	}
	public void setPwUseYn(boolean pwUseYn) {
		this.pwUseYn = pwUseYn;
	}
	public String getMemoPw() {
		return memoPw;
	}
	public void setMemoPw(String memoPw) {
		this.memoPw = memoPw;
	}
	public String getMemoCd() {
		return memoCd;
	}
	public void setMemoCd(String memoCd) {
		this.memoCd = memoCd;
	}
	public boolean isMemoPwUseYn() {
		return memoPwUseYn;
	}
	public void setMemoPwUseYn(boolean memoPwUseYn) {
		this.memoPwUseYn = memoPwUseYn;
	}
	public String getMemoSubj() {
		return memoSubj;
	}
	public void setMemoSubj(String memoSubj) {
		this.memoSubj = memoSubj;
	}
	public String getMemoCateNm() {
		return memoCateNm;
	}
	public void setMemoCateNm(String memoCateNm) {
		this.memoCateNm = memoCateNm;
	}
	public String getSeqNo() {
		return seqNo;
	}
	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getRegDt() {
		return regDt;
	}
	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}
	public String getImp() {
		return imp;
	}
	public void setImp(String imp) {
		this.imp = imp;
	}
	public String getMemoCateCd() {
		return memoCateCd;
	}
	public void setMemoCateCd(String memoCateCd) {
		this.memoCateCd = memoCateCd;
	}
	public String getMemoCateColorCd() {
		return memoCateColorCd;
	}
	public void setMemoCateColorCd(String memoCateColorCd) {
		this.memoCateColorCd = memoCateColorCd;
	}
	public String getCnt() {
		return cnt;
	}
	public void setCnt(String cnt) {
		this.cnt = cnt;
	}
	/**
	 * The accessor name is getUserYn while the field is user_Yn, so the property and field names
	 * differ.
	 */
	public String getUserYn() {
		return user_Yn;
	}
	public void setUserYn(String userYn) {
		this.user_Yn = userYn;
	}
}
