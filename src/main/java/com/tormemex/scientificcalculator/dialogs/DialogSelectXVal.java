package com.tormemex.scientificcalculator.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.interfaces.OnXValSelected;

/**
 * Asks for the value of x and hands it to the screen that started the dialog.
 */
public class DialogSelectXVal extends Activity {

	/**
	 * Set by newInstance; launching the dialog any other way leaves it null.
	 */
	static OnXValSelected onXValSelected;
	EditText editXVal;
	Button buttonOk;

	public static Intent newInstance(Activity activity) {
		// The caller must implement OnXValSelected or this cast throws ClassCastException.
		onXValSelected = (OnXValSelected) activity;
		return new Intent(activity, DialogSelectXVal.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_select_x_val);

		editXVal = (EditText) findViewById(R.id.edit_x_val);
		buttonOk = (Button) findViewById(R.id.button_x_val_ok);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Setting the listener again on each resume replaces the one before it, so only one
		// listener is active at a time.
		buttonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlaySound.playClickSound(DialogSelectXVal.this);
				double xVal;
				try {
					xVal = Double.parseDouble(editXVal.getText().toString());
				} catch (NumberFormatException e) {
					// also the empty entry
					Toast.makeText(DialogSelectXVal.this, "Enter a valid value of x", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only a parsed value reaches onXValSelected, which is the activity last passed to
				// newInstance. The dialog closes only after that.
				onXValSelected.selectedXVal(xVal);
				finish();
			}
		});
	}
}
