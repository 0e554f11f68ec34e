/*
 * Checks form input and reports each result on the matching widget. Every method returns 0 when
 * valid, 1 when empty or unset and 2 when present but invalid. For TextInputLayout fields it
 * either sets an error message or clears it with an empty string, so callers can test a result
 * against 0.
 */
package com.torbedex.behealth.utils;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.torbedex.behealth.R;

public class Validation {

	public static int emailValidateWithInputLayout(Context context,
			EditText editText, TextInputLayout mailLayout) {
		String emailStr = editText.getText().toString();
		if (TextUtils.isEmpty(emailStr)) {
			// An empty field returns 1 before any format check.
			mailLayout.setError(context.getResources().getText(R.string.empty_msg));
			return 1;
		} else {
			if (!(Patterns.EMAIL_ADDRESS.matcher(emailStr).matches())) {
				mailLayout.setError(context.getResources().getText(
						R.string.error_mail_msg));
				return 2;
			} else {
				mailLayout.setError("");
				return 0;
			}
		}

	}

	

	public static int weightValidateWithInputLayout(Context context,
			EditText editText, TextInputLayout editTextLayout) {
		String weightStr = editText.getText().toString();
		// Text that does not parse as an int, such as 70.5, leaves 0 here and so fails the range
		// check with code 2 rather than 1.
		int weightInt = 0;
		try{
			weightInt = Integer.parseInt(weightStr);
		}catch(Exception e){}
		if (TextUtils.isEmpty(weightStr)) {
			editTextLayout.setError(context.getResources()
					.getText(R.string.empty_msg));
			return 1;
		} else {
			// Both bounds are exclusive: 31 to 299 pass, 30 and 300 do not.
			if (30 < weightInt && weightInt < 300) {
				editTextLayout.setError("");
				return 0;
			} else {
				editTextLayout.setError(context.getResources()
						.getText(R.string.error_weight_msg));
				return 2;
			}
		}

	}
	

	public static int heightValidateWithInputLayout(Context context,
			EditText editText, TextInputLayout editTextLayout) {
		String heightStr = editText.getText().toString();
		int heightInt = 0;
		try{
			heightInt = Integer.parseInt(heightStr);
		}catch(Exception e){}
		if (TextUtils.isEmpty(heightStr)) {
			editTextLayout.setError(context.getResources()
					.getText(R.string.empty_msg));
			return 1;
		} else {
			// Exclusive bounds again: 81 to 249 pass.
			if (80 < heightInt && heightInt < 250) {
				editTextLayout.setError("");
				return 0;
			} else {
				editTextLayout.setError(context.getResources()
						.getText(R.string.error_height_msg));
				return 2;
			}
		}

	}
	
	public static int waistValidateWithInputLayout(Context context,
			EditText editText, TextInputLayout editTextLayout) {
		String waistStr = editText.getText().toString();
		int waistInt = 0;
		try{
			waistInt = Integer.parseInt(waistStr);
		}catch(Exception e){}
		if (TextUtils.isEmpty(waistStr)) {
			editTextLayout.setError(context.getResources()
					.getText(R.string.empty_msg));
			return 1;
		} else {
			// Accepts 21 to 199; 20 and 200 fail.
			if (20 < waistInt && waistInt < 200) {
				editTextLayout.setError("");
				return 0;
			} else {
				editTextLayout.setError(context.getResources()
						.getText(R.string.error_waist_msg));
				return 2;
			}
		}

	}
	public static int emptyValidateWithInputLayout(Context context,
			EditText editText, TextInputLayout editTextLayout) {
		String text = editText.getText().toString();
		
		if (TextUtils.isEmpty(text)) {
			editTextLayout.setError(context.getResources()
					.getText(R.string.empty_msg));
			return 1;
		} else {
				editTextLayout.setError("");
				return 0;
		}

	}
	
	
	public static int radioGroupCheck(Context context, RadioGroup radioGroup) {
		// -1 means no button is checked; the error is shown as a toast, and only code 1 or 0 can
		// be returned, never 2.
		if(radioGroup.getCheckedRadioButtonId()==-1){
			Toast.makeText(context, context.getResources().getString(R.string.error_gender_msg), Toast.LENGTH_SHORT).show();
			return 1;
		}
		return 0;
	}
	

	public static int ageValidateWithInputLayout(Context context,
			long birthday, TextInputLayout editTextLayout) {
		// A birthday of 0 is taken as not yet chosen.
		if (birthday  == 0) {
			editTextLayout.setError(context.getResources()
					.getText(R.string.empty_msg));
			return 1;
		} else {
			// Passes when Features.getAge reports 13 or more for the birthday; lower values give
			// code 2.
			if (Features.getAge(birthday) >=13) {
				editTextLayout.setError("");
				return 0;
			} else {
				editTextLayout.setError(context.getResources()
						.getText(R.string.age_error));
				return 2;
			}
		}

	}

}
