/*
 * Edits two numeric settings through EditTextPreference dialogs. Clicking a preference records
 * which dialog is open in nSelectedEditText, makes this activity the dialog's dismiss listener and
 * takes over its OK button. OK sets bOkPressed and dismisses, and onDismiss then checks and writes
 * the text, so both fields must be set before the dialog closes. Empty or unparsable text reopens
 * the same dialog with a toast and stores nothing.
 */
package com.Zaltero.Reader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Toast;

import com.brilalin.bizware.R;

/**
 * Settings screen for note font size and pencil line width. Each value is stored as a string under
 * its key when its edit dialog closes with OK.
 */
public class ApplicationPreference extends PreferenceActivity implements Preference.OnPreferenceClickListener, DialogInterface.OnDismissListener, View.OnClickListener
{
 	public static final String KEY_NOTE_FONTSIZE = "note_fontsize";
	public static final String KEY_PENCIL_LINEWIDTH = "pencil_linewidth";
	
 	SharedPreferences mainPreference;
 	PreferenceCategory category1;
	
 	private EditTextPreference noteFontSize;
	private EditTextPreference pencilLineWidth;

	/**
	 * Inclusive limits checked after parsing: font size 12 to 48, pencil width 1 to 20.
	 */
	int configNoteFontSizeMin = 12;
	int configNoteFontSizeMax = 48;
	int configPencilLinewidthMin = 1;
	int configPencilLinewidthMax = 20;
	
	/**
	 * 0 until a preference is clicked, then 1 for note font size or 2 for pencil line width;
	 * onClick treats any value but 1 as the line width dialog.
	 */
	int nSelectedEditText = 0;
	
	/** Set by the OK button of the open edit dialog; Cancel and back leave it false. */
	boolean bOkPressed = false;
	
	private ApplicationPreference m_This = this;
 	
	private String strNoteFontSize = null;
	private String strPencilLineWidth = null;
	
  	@Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
  		addPreferencesFromResource( R.xml.settings );
  		
  		noteFontSize = (EditTextPreference)findPreference(KEY_NOTE_FONTSIZE);
  		noteFontSize.setOnPreferenceClickListener(this);
  		
  		pencilLineWidth = (EditTextPreference)findPreference(KEY_PENCIL_LINEWIDTH);
  		pencilLineWidth.setOnPreferenceClickListener(this);

  		// Digits only, with no sign or decimal point, so parsing can fail only on empty text or a
  		// number too big for an int, such as 99999999999.
  		noteFontSize.getEditText().setKeyListener( DigitsKeyListener.getInstance(false, false));
  		pencilLineWidth.getEditText().setKeyListener( DigitsKeyListener.getInstance(false, false));
    }
  	
 	@Override
 	public void onDismiss(DialogInterface dialog)
 	{
 		// Only OK stores the typed value.
 		if( !bOkPressed )
 			return;
 		// Cleared first, so a later dismissal by Cancel or back does not store.
 		bOkPressed = false;
 		
 		switch( nSelectedEditText )
 		{
 			case 1://for note font size
 				{
 					String strTemp = noteFontSize.getEditText().getText().toString();
 					// Empty text reopens the dialog with a warning toast, and break leaves the
 					// switch without storing.
 					if( 1 > strTemp.length() )
					{
						noteFontSize.getDialog().show();
						Toast.makeText( m_This, "잘못된 형식입니다. 1자 이상을 입력해주세요", Toast.LENGTH_SHORT ).show();
						break;
					}
 					else
 					{
 						try
 						{
 							// Too many digits for an int throw here, which reopens the dialog with
 							// the maximum-size toast.
 							fnCheckAnnotsFontSize(Integer.parseInt(strTemp));
 						}
 						catch( NumberFormatException e )
 						{
 							noteFontSize.getDialog().show();
 							Toast.makeText(m_This, R.string.cfg_preference_note_fontsize_max, Toast.LENGTH_SHORT).show();
 							break;
 						}
 						
		 				// Stores the text as typed, so "014" stays "014"; commit writes it
		 				// synchronously.
		 				SharedPreferences.Editor settings = noteFontSize.getEditor();
	 			        settings.putString("note_fontsize", strTemp );
	 			        settings.commit();
 					}
 				}
 				break;
 				
 			case 2://for pencil linewidth
 				{
 					// Same steps as the font size case, with the line width limits and key.
 					String strTemp = pencilLineWidth.getEditText().getText().toString();
 					if( 1 > strTemp.length() )
					{
						pencilLineWidth.getDialog().show();
						Toast.makeText( m_This, "잘못된 형식입니다. 1자 이상을 입력해주세요", Toast.LENGTH_SHORT ).show();
						break;
					}
 					else
 					{
 						try
 						{
 							fnCheckAnnotsPencilLineWidth(Integer.parseInt(strTemp));
 						}
 						catch( NumberFormatException e )
 						{
 							pencilLineWidth.getDialog().show();
 							Toast.makeText(m_This, R.string.cfg_preference_pencil_linewidth_max, Toast.LENGTH_SHORT).show();
 							break;
 						}

		 				SharedPreferences.Editor settings = pencilLineWidth.getEditor();
	 			        settings.putString("pencil_linewidth", strTemp );
	 			        settings.commit();
 					}
 				}
 				break;
 				
 			default:
 				break;
 		}
 	}
 	
 	@Override
 	public boolean onPreferenceClick( Preference preference )
 	{
 		
 		// The dialog must already be showing when this runs, since its OK button is fetched here.
 		if(KEY_NOTE_FONTSIZE.equals(preference.getKey()))
 		{
 			if( null != strNoteFontSize )
 				noteFontSize.getEditText().setText(strNoteFontSize);
 			
 			nSelectedEditText = 1;
 			noteFontSize.getDialog().setOnDismissListener(this);
 			((AlertDialog)noteFontSize.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
 		}
 		
 		if(KEY_PENCIL_LINEWIDTH.equals(preference.getKey()))
 		{
 			if( null != strPencilLineWidth )
 				pencilLineWidth.getEditText().setText(strPencilLineWidth);
 			
 			nSelectedEditText = 2;
 			pencilLineWidth.getDialog().setOnDismissListener(this);
 			((AlertDialog)pencilLineWidth.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
 		}
 		
 		return true;
 	}
 	
 	/**
 	 * OK of the open edit dialog: marks the value to be stored and closes the dialog, which calls
 	 * onDismiss.
 	 */
 	@Override
 	public void onClick( View view )
 	{
 		bOkPressed = true;
 		( 1 == nSelectedEditText ? noteFontSize : pencilLineWidth ).getDialog().dismiss();
 	}
 	 
	/**
	 * Reopens the dialog with a toast when the size is below 12 or above 48; for example, 50 gives
	 * the maximum message. It returns its argument unchanged.
	 */
	int fnCheckAnnotsFontSize( int nNoteFontSize )
	{
		if( nNoteFontSize < configNoteFontSizeMin )
		{
			noteFontSize.getDialog().show();
			Toast.makeText(m_This, R.string.cfg_preference_note_fontsize_min, Toast.LENGTH_SHORT).show();
		}
		if( nNoteFontSize > configNoteFontSizeMax )
		{
			noteFontSize.getDialog().show();
			Toast.makeText(m_This, R.string.cfg_preference_note_fontsize_max, Toast.LENGTH_SHORT).show();
		}
		
		return nNoteFontSize;
	}
 
	/**
	 * Same checks as fnCheckAnnotsFontSize, for the 1 to 20 line width range.
	 */
	int fnCheckAnnotsPencilLineWidth( int nPencilLineWidth )
	{
		if( nPencilLineWidth < configPencilLinewidthMin )
		{
			pencilLineWidth.getDialog().show();
			Toast.makeText(m_This, R.string.cfg_preference_pencil_linewidth_min, Toast.LENGTH_SHORT).show();
		}
		if( nPencilLineWidth > configPencilLinewidthMax )
		{
			pencilLineWidth.getDialog().show();
			Toast.makeText(m_This, R.string.cfg_preference_pencil_linewidth_max, Toast.LENGTH_SHORT).show();
		}
		
		return nPencilLineWidth;
	}
}
