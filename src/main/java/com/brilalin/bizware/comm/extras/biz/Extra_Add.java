/*
 * Carries contact-style fields between screens as Intent extras: name, phone and fax numbers,
 * company, department, position, email, group and sequence numbers. Each value goes through the
 * nested _Param object, whose accessors map the field to a fixed key in the base class Bundle. A
 * sender fills Param and calls getIntent; a receiver builds Extra_Add from the incoming Intent or
 * Bundle and reads the same getters.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

import java.util.ArrayList;

public class Extra_Add extends Extras
{
	/**
	 * These key strings are what the Bundle matches on, so sender and receiver agree only because
	 * both go through this class.
	 */
	private static final String ADD_TABIDX = "ADD_TABIDX";
	private static final String ADD_NAME = "ADD_NAME";
	private static final String ADD_PHONE_NO = "ADD_PHONE_NO";
	private static final String ADD_TEL_NO = "ADD_TEL_NO";
	private static final String ADD_DEPT_TEL_NO = "ADD_DEPT_TEL_NO";
	private static final String ADD_FAX_NO = "ADD_FAX_NO";
	private static final String ADD_COMP_NAME = "ADD_COMP_NAME";
	private static final String ADD_DEPT_NAME = "ADD_DEPT_NAME";
	private static final String ADD_POSITION = "ADD_POSITION";
	private static final String ADD_EMAIL = "ADD_EMAIL";
	private static final String ADD_SEX = "ADD_SEX";
	private static final String ADD_SUBVIEW = "ADD_SUBVIEW";
	private static final String ADD_GROUP_NAME = "ADD_GROUP_NAME";
	private static final String ADD_GROUP_CODE = "ADD_GROUP_CODE";
	private static final String ADD_CATEGORY_NAME = "ADD_CATEGORY_NAME";
	private static final String ADD_SEQ_NO = "ADD_SEQ_NO";
	private static final String ADD_PHONE_NAME = "ADD_PHONE_NAME";
	private static final String ADD_GRP_SEQNO_LIST = "ADD_GRP_SEQNO_LIST";

	/**
	 * Non-static inner class so its accessors can call the enclosing instance's protected helpers;
	 * each Param acts only on the bundle of the Extra_Add that created it.
	 */
	public class _Param{
		/**
		 * The tab index is stored as text, so an unset value reads as "" rather than 0 and callers
		 * convert it themselves.
		 */
		public void setTabIdx(String value)      	{ setString(ADD_TABIDX, value);      	}
		public String getTabIdx()                { return getString(ADD_TABIDX);        }
		/**
		 * Passing null stores the key with a null value, so the matching getter then returns null
		 * instead of "".
		 */
		public void setAddNm(String value)      	{ setString(ADD_NAME, value);      	}
		public String getAddNm()                 { return getString(ADD_NAME);        	}
		public void setCellPhoneNo(String value) 	{ setString(ADD_PHONE_NO, value);     }
		public String getCellPhoneNo()           { return getString(ADD_PHONE_NO);        }		
		public void setTelNo(String value)       	{ setString(ADD_TEL_NO, value);      	}
		public String getTelNo()                 { return getString(ADD_TEL_NO);        }
		public void setDeptTelNo(String value) 		{ setString(ADD_DEPT_TEL_NO, value);        }
		public String getDeptTelNo()           { return getString(ADD_DEPT_TEL_NO);        }			
		public void setFaxNo(String value)       	{ setString(ADD_FAX_NO, value);      	}
		public String getFaxNo()           		 { return getString(ADD_FAX_NO);        }
		public void setCompNm(String value)      	{ setString(ADD_COMP_NAME, value);      	}
		public String getCompNm()        		 { return getString(ADD_COMP_NAME);        }
		public void setDeptNm(String value)     	{ setString(ADD_DEPT_NAME, value);      	}
		public String getDeptNm()                { return getString(ADD_DEPT_NAME);        }
		public void setPosition(String value) 		{ setString(ADD_POSITION, value);        }
		public String getPosition()          	 { return getString(ADD_POSITION);        }
		public void setEmail(String value)      	{ setString(ADD_EMAIL, value);      	}
		public String getEmail()                 { return getString(ADD_EMAIL);        }
		public void setSex(String value)      		{ setString(ADD_SEX, value);      		}
		public String getSex()        		     { return getString(ADD_SEX);        	}
		public void setIsSubview(String value) 		{ setString(ADD_SUBVIEW, value);     }
		public String getIsSubview()           { return getString(ADD_SUBVIEW);        }		
		public void setGroupNm(String value)       	{ setString(ADD_GROUP_NAME, value);      	}
		public String getGroupNm()                 { return getString(ADD_GROUP_NAME);        }
		public void setGroupCode(String value)       	{ setString(ADD_GROUP_CODE, value);      	}
		public String getGroupCode()                 { return getString(ADD_GROUP_CODE);        }		
		/**
		 * Lists are String ArrayLists; the getter returns null, not an empty list, when nothing
		 * was stored, so check before iterating.
		 */
		public void setCategoryName(ArrayList<String> value)      	{ setList(ADD_CATEGORY_NAME, value);  }
		public ArrayList<String> getCategoryName()       { return getList(ADD_CATEGORY_NAME);        }
		public void setSeqNo(String value)       	{ setString(ADD_SEQ_NO, value);      	}
		public String getSeqNo()                 { return getString(ADD_SEQ_NO);        }
		public void setPhoneName(String value)  	{ setString(ADD_PHONE_NAME, value);      	}
		public String getPhoneName()             { return getString(ADD_PHONE_NAME);        }
		public void setGrpSeqNoList(ArrayList<String> value)   { setList(ADD_GRP_SEQNO_LIST, value);      	}
		public ArrayList<String> getGrpSeqNoList()              { return getList(ADD_GRP_SEQNO_LIST);        }

	}

	public Extra_Add(Activity activity)
	{
		super(activity);
	}
	
	public Extra_Add(Activity activity, Intent intent)
	{
		super(activity, intent);
	}
	
	/**
	 * A null Bundle is replaced by an empty one; otherwise setters through Param change the given
	 * Bundle itself.
	 */
	public Extra_Add(Activity activity, Bundle extras)
	{
		super(activity, extras);
	}
	
	/**
	 * The field initializer runs after super has set mBundle, so Param works as soon as
	 * construction ends. Example: new Extra_Add(act).Param.setSeqNo("12") then getIntent(); on the
	 * receiver new Extra_Add(this, intent).Param.getSeqNo() gives "12" while getEmail() gives "".
	 */
	public _Param Param = new _Param();
}
