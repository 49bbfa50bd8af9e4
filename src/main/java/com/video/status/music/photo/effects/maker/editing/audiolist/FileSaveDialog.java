/*
 * Shows a title-less dialog that asks for a file name and sends the name back through a
 * caller-supplied Message. The name field has a filter that drops a typed dot. Save either shows
 * an alert when the field is empty or sends the Message and closes the dialog. Cancel closes it
 * without sending anything. Both buttons hide the soft keyboard.
 */
package com.video.status.music.photo.effects.maker.editing.audiolist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.video.status.music.photo.effects.maker.editing.R;

public class FileSaveDialog extends Dialog {

	public FileSaveDialog(Context context, Resources resources, String defaultName, Message response) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newfiledialog);
		// The back key cannot close the dialog, so only the two buttons can.
		setCancelable(false);
		edt_fileName = this.findViewById(R.id.dialogfilename);
		edt_fileName.setFilters(new InputFilter[] { filter });
		FileSaveDialog.this.findViewById(R.id.filenew).setOnClickListener(saveListener);
		FileSaveDialog.this.findViewById(R.id.filecancle).setOnClickListener(cancelListener);
		// The Message is sent at most once, by a save with a non-empty name, and never on cancel.
		mResponse = response;
	}

	public static final int FILE_KIND_MUSIC = 0;
	public static final int FILE_KIND_ALARM = 1;
	public static final int FILE_KIND_NOTIFICATION = 2;
	public static final int FILE_KIND_RINGTONE = 3;

	private EditText edt_fileName;
	private Message mResponse;
	String excludeCharSet = ".";
	/**
	 * A change is blocked when the whole inserted text occurs within excludeCharSet. A single
	 * typed "." returns "" and is dropped, while a paste such as "a.b" is not contained in "." and
	 * passes unchanged, because null keeps the input.
	 */
	InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			if(source != null && excludeCharSet.contains(""+source))
				return "";
			return null;
		}
	};

	private View.OnClickListener saveListener = new View.OnClickListener() {
		public void onClick(View v) {
			// An empty name keeps the dialog open. The keyboard is hidden first so the alert is
			// not covered.
			if(edt_fileName.getText().toString().length() == 0 ){
				FileSaveDialog.hideKeyboardFrom(getContext(), edt_fileName);
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);

				builder.setTitle("Alert");
				builder.setMessage(R.string.no_filename);
				builder.setCancelable(false);

				builder.setPositiveButton(
						"Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}
				);
				AlertDialog alertDialog = builder.create();
				alertDialog.show();

			}else {

				// obj receives the field's text as getText returns it, a CharSequence rather than
				// a String. The receiving handler reads the name from it.
				mResponse.obj = edt_fileName.getText();
				mResponse.sendToTarget();
				FileSaveDialog.this.dismiss();
				FileSaveDialog.hideKeyboardFrom(getContext(), edt_fileName);
			}
		}
	};

	private View.OnClickListener cancelListener = new View.OnClickListener() {
		public void onClick(View v) {
			FileSaveDialog.this.dismiss();
			FileSaveDialog.hideKeyboardFrom(getContext(), edt_fileName);
		}
	};
	/**
	 * The window token of the given view tells the input method which window's keyboard to close.
	 */
	public static void hideKeyboardFrom(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
