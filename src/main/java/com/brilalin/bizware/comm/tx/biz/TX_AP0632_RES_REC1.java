/*
 * Gives typed access to the repeating part of the "AP0632" reply. TX_AP0632_RES.getRecord passes
 * in the raw received object. The constructor registers twenty-eight fields in a new layout,
 * storing each returned index in a static slot, and then calls initRecvMessage with that object.
 * Every getter finds its field by the stored index and returns getString for that field's id, so
 * every value comes back as a String, including the numeric-looking ones such as ROWNUM and the
 * sequence numbers. Any parsing is left to the caller.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0632_RES_REC1 extends TxMessage
{
    /**
     * FORM_SEQ_NO is declared first here but registered last in the constructor. The getters go
     * through these slots, not through declaration order, so each slot only has to hold the index
     * returned for its own field.
     */
    private static int IDX_FORM_SEQ_NO      ;
    private static int IDX_FMPF             ;
    private static int IDX_WORKDT           ;
    private static int IDX_FORM_ID          ;
    private static int IDX_SCID             ;
    private static int IDX_PF_ID            ;
    private static int IDX_FMRV             ;
    private static int IDX_PI_FINISHED      ;
    private static int IDX_PI_INITIATOR_UNIT_NAME;
    private static int IDX_PI_INITIATOR_NAME;
    private static int IDX_PF_PERFORMER_NAME;
    private static int IDX_FMID             ;
    private static int IDX_PI_ID            ;
    private static int IDX_WI_ID            ;
    private static int IDX_FORM_NAME        ;
    private static int IDX_PF_SUB_KIND      ;
    private static int IDX_ROWNUM           ;
    private static int IDX_MODE             ;
    private static int IDX_PIID             ;
    private static int IDX_FIID             ;
    private static int IDX_PI_SUBJECT       ;
    private static int IDX_PF_PERFORMER_ID  ;
    private static int IDX_PI_BUSINESS_STATE;
    private static int IDX_PI_PRIORITY      ;
    private static int IDX_WI_CREATED       ;
    private static int IDX_APPR_SEQ_NO;
    private static int IDX_APPR_STS_SEQ_NO  ;
    private static int IDX_APPRLINE_KIND    ;
    /**
     * The url parameter receives the transaction number when this is called from
     * TX_AP0632_RES.getRecord. Each construction also resets the static slots shared by all
     * instances.
     */
    public TX_AP0632_RES_REC1( Activity activity, Object recvData, String url ) throws Exception
	{
		super();
		mTxNo = TX_AP0632_REQ.TXNO;
		mLayout = new TxRecord();
		// Most fields below use their key as the label too, while the approval fields near the end
		// have Korean labels.
		IDX_FMPF = mLayout.addField( new TxField( "FMPF", "FMPF" ) );
		IDX_WORKDT = mLayout.addField( new TxField( "WORKDT", "WORKDT" ) );
		IDX_FORM_ID = mLayout.addField( new TxField( "FORM_ID", "FORM_ID" ) );
		IDX_SCID = mLayout.addField( new TxField( "SCID", "SCID" ) );
		IDX_PF_ID = mLayout.addField( new TxField( "PF_ID", "PF_ID" ) );
		IDX_FMRV = mLayout.addField( new TxField( "FMRV", "FMRV" ) );
		IDX_PI_FINISHED = mLayout.addField( new TxField( "PI_FINISHED", "PI_FINISHED" ) );
		IDX_PI_INITIATOR_UNIT_NAME = mLayout.addField( new TxField( "PI_INITIATOR_UNIT_NAME", "PI_INITIATOR_UNIT_NAME" ) );
		IDX_PI_INITIATOR_NAME = mLayout.addField( new TxField( "PI_INITIATOR_NAME", "PI_INITIATOR_NAME" ) );
		IDX_PF_PERFORMER_NAME = mLayout.addField( new TxField( "PF_PERFORMER_NAME", "PF_PERFORMER_NAME" ) );
		IDX_FMID = mLayout.addField( new TxField( "FMID", "FMID" ) );
		IDX_PI_ID = mLayout.addField( new TxField( "PI_ID", "PI_ID" ) );
		IDX_WI_ID = mLayout.addField( new TxField( "WI_ID", "WI_ID" ) );
		IDX_FORM_NAME = mLayout.addField( new TxField( "FORM_NAME", "FORM_NAME" ) );
		IDX_PF_SUB_KIND = mLayout.addField( new TxField( "PF_SUB_KIND", "PF_SUB_KIND" ) );
		IDX_ROWNUM = mLayout.addField( new TxField( "ROWNUM", "ROWNUM" ) );
		IDX_MODE = mLayout.addField( new TxField( "MODE", "MODE" ) );
		IDX_PIID = mLayout.addField( new TxField( "PIID", "PIID" ) );
		IDX_FIID = mLayout.addField( new TxField( "FIID", "FIID" ) );
		IDX_PI_SUBJECT = mLayout.addField( new TxField( "PI_SUBJECT", "PI_SUBJECT" ) );
		IDX_PF_PERFORMER_ID = mLayout.addField( new TxField( "PF_PERFORMER_ID", "PF_PERFORMER_ID" ) );
		IDX_PI_BUSINESS_STATE = mLayout.addField( new TxField( "PI_BUSINESS_STATE", "PI_BUSINESS_STATE" ) );
		IDX_PI_PRIORITY = mLayout.addField( new TxField( "PI_PRIORITY", "PI_PRIORITY" ) );
		IDX_WI_CREATED = mLayout.addField( new TxField( "WI_CREATED", "WI_CREATED" ) );
		// These three approval fields are registered after WI_CREATED, and FORM_SEQ_NO follows
		// them.
		IDX_APPR_SEQ_NO = mLayout.addField( new TxField( "APPR_SEQ_NO", "결재일련번호" ) );
		IDX_APPR_STS_SEQ_NO = mLayout.addField( new TxField( "APPR_STS_SEQ_NO", "결재상태일련번호" ) );
		IDX_APPRLINE_KIND = mLayout.addField( new TxField( "APPRLINE_KIND", "결재방법" ) );
		IDX_FORM_SEQ_NO = mLayout.addField( new TxField( "FORM_SEQ_NO", "양식순번" ) );
		// Initialisation runs only once all twenty-eight fields are in the layout.
		super.initRecvMessage( activity, recvData, url );
	}
	/**
	 * This reads the field registered last, through the index saved when it was added.
	 */
	public String getFORM_SEQ_NO() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_FORM_SEQ_NO ).getId() );
	}
	public String getFMPF() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_FMPF ).getId() );
	}
	public String getWORKDT() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_WORKDT ).getId() );
	}
	public String getFORM_ID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_FORM_ID ).getId() );
	}
	public String getSCID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_SCID ).getId() );
	}
	public String getPF_ID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PF_ID ).getId() );
	}
	public String getFMRV() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_FMRV ).getId() );
	}
	/**
	 * This returns getString of the field as it stands; nothing here turns it into a boolean.
	 */
	public String getPI_FINISHED() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PI_FINISHED ).getId() );
	}
	public String getPI_INITIATOR_UNIT_NAME() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PI_INITIATOR_UNIT_NAME ).getId() );
	}
	public String getPI_INITIATOR_NAME() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PI_INITIATOR_NAME ).getId() );
	}
	public String getPF_PERFORMER_NAME() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PF_PERFORMER_NAME ).getId() );
	}
	public String getFMID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_FMID ).getId() );
	}
	public String getPI_ID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PI_ID ).getId() );
	}
	public String getWI_ID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_WI_ID ).getId() );
	}
	public String getFORM_NAME() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_FORM_NAME ).getId() );
	}
	public String getPF_SUB_KIND() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PF_SUB_KIND ).getId() );
	}
	public String getROWNUM() throws JSONException, Exception
	{
		// The row number stays a String; callers that sort or compare rows must parse it
		// themselves.
		return getString( mLayout.getField( IDX_ROWNUM ).getId() );
	}
	public String getMODE() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_MODE ).getId() );
	}
	public String getPIID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PIID ).getId() );
	}
	public String getFIID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_FIID ).getId() );
	}
	public String getPI_SUBJECT() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PI_SUBJECT ).getId() );
	}
	public String getPF_PERFORMER_ID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PF_PERFORMER_ID ).getId() );
	}
	public String getPI_BUSINESS_STATE() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PI_BUSINESS_STATE ).getId() );
	}
	public String getPI_PRIORITY() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PI_PRIORITY ).getId() );
	}
	/**
	 * The creation value is returned as received, with no date parsing here.
	 */
	public String getWI_CREATED() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_WI_CREATED ).getId() );
	}
	/**
	 * This and the next getter return the approval sequence numbers as Strings, in the same way as
	 * the other fields.
	 */
	public String getAPPR_SEQ_NO() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_APPR_SEQ_NO ).getId() );
	}
	public String getAPPR_STS_SEQ_NO() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_APPR_STS_SEQ_NO ).getId() );
	}
	//결재방법
	public String getAPPRLINE_KIND() throws JSONException, Exception
	{
		// The last of the getters, like the rest, depends on the index stored for APPRLINE_KIND
		// during construction.
		return getString( mLayout.getField( IDX_APPRLINE_KIND ).getId() );
	}
	
}
