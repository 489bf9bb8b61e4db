/*
 * Shows the notification info popup in a DlgWindow and reports the user's choice to an
 * OnDialogListener. onClick dismisses the window first, then calls onClose for the close area or
 * onConfirm for the confirm button.
 */
package com.brilalin.bizware.ui;

import android.content.Context;
import android.view.View;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.ui.DlgWindow;

public class NotificationInfomation implements View.OnClickListener {

	public interface OnDialogListener {
		void onConfirm();
		void onClose();
	}

	private OnDialogListener mlistener;
	private DlgWindow dialogWindow;

	/**
	 * The listener must not be null, because onClick calls it without a check.
	 */
	NotificationInfomation(Context context, OnDialogListener onDialogListener) {

		mlistener = onDialogListener;

		View layout = View.inflate(context, R.layout.notification_info_popup, null);
		dialogWindow = new DlgWindow(context, layout);

		layout.findViewById(R.id.ll_info_close).setOnClickListener(this);
		layout.findViewById(R.id.btn_confirm).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.ll_info_close:
				dialogWindow.dismiss();
				mlistener.onClose();
				break;

			case R.id.btn_confirm:
				dialogWindow.dismiss();
				mlistener.onConfirm();
				break;

		}

	}
}
