/*
 * Solves a linear interpolation over three (T, M) pairs typed into six text fields, filling in
 * whichever single value is left blank. Every edit to a field runs refreshUI, which enables the
 * calculate button only when exactly five fields hold text. The button runs interpolate, which
 * parses the fields, moves the blank pair to the third slot, solves the straight line through the
 * other two pairs there, moves the values back and rewrites all six fields. The clear button
 * empties every field, and onCreate also starts the mobile ads library and loads a banner.
 */
package com.oblaro.interpolationpro;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

	/**
	 * M1 with T1, M2 with T2 and M with T form the three pairs; interpolate maps them to indexes
	 * 0, 1 and 2 of its value arrays.
	 */
	private EditText editTextM1;
	private EditText editTextM2;
	private EditText editTextM;
	private EditText editTextT1;
	private EditText editTextT2;
	private EditText editTextT;
	private Button calcButton;
	private Button clearButton;

	private String version;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		try{
			// If the lookup throws, the stack trace is printed and version keeps its default null.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}

		// The completion listener does nothing, and the banner request below is made without
		// waiting for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener(){
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus){}
		});

		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		editTextM1 = findViewById(R.id.editTextM1);
		editTextM2 = findViewById(R.id.editTextM2);
		editTextM = findViewById(R.id.editTextM);
		editTextT1 = findViewById(R.id.editTextT1);
		editTextT2 = findViewById(R.id.editTextT2);
		editTextT = findViewById(R.id.editTextT);

		calcButton = findViewById(R.id.calcButton);
		clearButton = findViewById(R.id.clearButton);

		// Each of the six watchers calls refreshUI after any change, including changes made by
		// setText in interpolate and by the clear button, so the button state follows the field
		// contents.
		editTextM1.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s){
				refreshUI();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		editTextM2.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s){
				refreshUI();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		editTextM.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s){
				refreshUI();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		editTextT1.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s){
				refreshUI();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		editTextT2.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s){
				refreshUI();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		editTextT.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s){
				refreshUI();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		calcButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				interpolate();
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Each setText fires that field's watcher, so after clearing, refreshUI counts
				// zero filled fields and disables the calculate button.
				editTextM1.setText("");
				editTextM2.setText("");
				editTextM.setText("");
				editTextT1.setText("");
				editTextT2.setText("");
				editTextT.setText("");
			}
		});

		ConstraintLayout constraintLayout1 = findViewById(R.id.constraintLayout1);
		ConstraintLayout constraintLayout2 = findViewById(R.id.constraintLayout2);
		ConstraintLayout constraintLayout3 = findViewById(R.id.constraintLayout3);

		// Clips each layout's children to its outline, so content does not draw past the shape of
		// the layout's background.
		constraintLayout1.setClipToOutline(true);
		constraintLayout2.setClipToOutline(true);
		constraintLayout3.setClipToOutline(true);

		// Sets the button state before any edit; with every field empty the button starts
		// disabled.
		refreshUI();
	}

	private void interpolate(){
		// NaN marks a blank field; index 0 is M1 or T1, index 1 is M2 or T2, and index 2 is M or
		// T.
		double[] mValues = {Double.NaN, Double.NaN, Double.NaN};
		double[] tValues = {Double.NaN, Double.NaN, Double.NaN};

		String m1String, m2String, mString, t1String, t2String, tString;

		m1String = editTextM1.getText().toString();
		m2String = editTextM2.getText().toString();
		mString = editTextM.getText().toString();
		t1String = editTextT1.getText().toString();
		t2String = editTextT2.getText().toString();
		tString = editTextT.getText().toString();

		try{
			if(!m1String.equals("")){
				mValues[0] = Double.valueOf(m1String);
			}
			if(!m2String.equals("")){
				mValues[1] = Double.valueOf(m2String);
			}
			if(!mString.equals("")){
				mValues[2] = Double.valueOf(mString);
			}
			if(!t1String.equals("")){
				tValues[0] = Double.valueOf(t1String);
			}
			if(!t2String.equals("")){
				tValues[1] = Double.valueOf(t2String);
			}
			if(!tString.equals("")){
				tValues[2] = Double.valueOf(tString);
			}
		}
		catch(NumberFormatException e){
			// A field that holds only a sign or a point is not a value.
			Toast.makeText(getApplicationContext(), "Please enter five out of the six values.", Toast.LENGTH_SHORT).show();
			return;
		}

		int mBlankAmount, tBlankAmount, lastBlankIndex;

		mBlankAmount = 0;
		tBlankAmount = 0;
		lastBlankIndex = 0;

		// lastBlankIndex ends as the index of the last blank seen in either array; it is only used
		// when exactly one of the six fields is blank, where it is that field's index.
		for(int i=0; i<3; i++){
			if(Double.isNaN(mValues[i])){
				mBlankAmount += 1;
				lastBlankIndex = i;
			}
			if(Double.isNaN(tValues[i])){
				tBlankAmount += 1;
				lastBlankIndex = i;
			}
		}

		boolean calculateM;
		double temp;

		// Move the blank entry to index 2 so the formula always solves for that slot
		if(mBlankAmount==1 && tBlankAmount==0){
			// Solving for an M value; all three T values are present.
			calculateM = true;
			if(lastBlankIndex!=2){
				// The blank slot takes the known M from index 2, and the T values are swapped, so
				// the known pair now sits at the blank's index and the T of the unknown pair sits
				// at index 2; index 2's M is overwritten by the result, so it needs no swap.
				mValues[lastBlankIndex] = mValues[2];
				temp = tValues[lastBlankIndex];
				tValues[lastBlankIndex] = tValues[2];
				tValues[2] = temp;
			}
		}
		else if(tBlankAmount==1 && mBlankAmount==0){
			calculateM = false;
			if(lastBlankIndex!=2){
				// Same move with the roles of M and T exchanged.
				tValues[lastBlankIndex] = tValues[2];
				temp = mValues[lastBlankIndex];
				mValues[lastBlankIndex] = mValues[2];
				mValues[2] = temp;
			}
		}
		else{
			// Reached with no blank or with two or more, whichever arrays they are in.
			Toast.makeText(getApplicationContext(), "Please enter five out of the six values.", Toast.LENGTH_SHORT).show();
			return;
		}

		if(calculateM){
			// All three T values must differ; the division needs only tValues[0] != tValues[1],
			// but any equal pair stops here with a toast and leaves the fields as they were.
			if(tValues[0]!=tValues[1] && tValues[0]!=tValues[2] && tValues[1]!=tValues[2]){
				// The line through (T1, M1) and (T2, M2) is evaluated at T: M = (M1(T2−T) +
				// M2(T−T1)) / (T2−T1). With T1=0, M1=10, T2=10, M2=20 and T=5, this gives (5·10 +
				// 5·20) / 10 = 15.
				mValues[2] = ((tValues[1]-tValues[2]) * mValues[0] + (tValues[2]-tValues[0]) * mValues[1]) / (tValues[1]-tValues[0]);
			}
			else{
				Toast.makeText(getApplicationContext(), "No two y values can be the same.", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		else{
			if(mValues[0]!=mValues[1] && mValues[0]!=mValues[2] && mValues[1]!=mValues[2]){
				// Same formula with M as the input axis; with M1=10, T1=0, M2=20, T2=10 and M=15,
				// this gives (5·0 + 5·10) / 10 = 5.
				tValues[2] = ((mValues[1]-mValues[2]) * tValues[0] + (mValues[2]-mValues[0]) * tValues[1]) / (mValues[1]-mValues[0]);
			}
			else{
				Toast.makeText(getApplicationContext(), "No two y values can be the same.", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// Put the values back into their original positions
		if(mBlankAmount==1 && tBlankAmount==0){
			if(lastBlankIndex!=2){
				// Swapping both arrays at the blank's index undoes the earlier move and carries
				// the result there. With M1 blank, T1=5, M2=20, T2=10, M=10 and T=0, the move
				// gives pairs (0,10) and (10,20) with T=5, M solves to 15, and this swap yields
				// M1=15, T1=5, M=10, T=0.
				temp = mValues[lastBlankIndex];
				mValues[lastBlankIndex] = mValues[2];
				mValues[2] = temp;
				temp = tValues[lastBlankIndex];
				tValues[lastBlankIndex] = tValues[2];
				tValues[2] = temp;
			}
		}
		else if(tBlankAmount==1 && mBlankAmount==0){
			if(lastBlankIndex!=2){
				// Same swap for a solved T value.
				temp = mValues[lastBlankIndex];
				mValues[lastBlankIndex] = mValues[2];
				mValues[2] = temp;
				temp = tValues[lastBlankIndex];
				tValues[lastBlankIndex] = tValues[2];
				tValues[2] = temp;
			}
		}

		DecimalFormat df;

		// Up to 11 fraction digits with no trailing zeros, so 15.0 shows as "15". The decimal point
		// stays a point in every locale, since Double.valueOf reads the fields back.
		df = new DecimalFormat("0.###########", DecimalFormatSymbols.getInstance(Locale.US));

		// Writing all six fields fires the watchers; with six filled, refreshUI disables the
		// calculate button until a field is emptied.
		editTextM1.setText(df.format(mValues[0]));
		editTextM2.setText(df.format(mValues[1]));
		editTextM.setText(df.format(mValues[2]));

		editTextT1.setText(df.format(tValues[0]));
		editTextT2.setText(df.format(tValues[1]));
		editTextT.setText(df.format(tValues[2]));
	}

	private void refreshUI(){
		String m1String, m2String, mString, t1String, t2String, tString;
		int filledAmount;

		m1String = editTextM1.getText().toString();
		m2String = editTextM2.getText().toString();
		mString = editTextM.getText().toString();
		t1String = editTextT1.getText().toString();
		t2String = editTextT2.getText().toString();
		tString = editTextT.getText().toString();

		filledAmount = 0;

		// Counts fields holding any text without checking that it parses; interpolate reports text
		// that doesn't.
		if(!m1String.equals("")){
			filledAmount++;
		}
		if(!m2String.equals("")){
			filledAmount++;
		}
		if(!mString.equals("")){
			filledAmount++;
		}
		if(!t1String.equals("")){
			filledAmount++;
		}
		if(!t2String.equals("")){
			filledAmount++;
		}
		if(!tString.equals("")){
			filledAmount++;
		}

		// Exactly five filled fields leaves the single blank that interpolate needs; four or six
		// disable the button.
		if(filledAmount==5){
			calcButton.setEnabled(true);
		}
		else{
			calcButton.setEnabled(false);
		}
	}
}
