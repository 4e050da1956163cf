package com.oblaro.interpolationpro;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way a user does, under Robolectric: mvn -q test -Dtest=LaunchMainActivity
 * -Dfields=M1,M2,M,T1,T2,T types the values (an empty item leaves that field blank) and taps
 * Calculate, or Clear with -Dclear=true; then it prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMainActivity {

	private static final int[] FIELDS = {R.id.editTextM1, R.id.editTextM2, R.id.editTextM, R.id.editTextT1, R.id.editTextT2, R.id.editTextT};
	private static final String[] NAMES = {"M1", "M2", "M", "T1", "T2", "T"};

	@Test
	public void launch(){
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String fields = System.getProperty("fields");
		if(fields!=null){
			String[] values = fields.split(",", -1);
			for(int i=0; i<6; i++){
				((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
			}
			activity.findViewById(Boolean.getBoolean("clear") ? R.id.clearButton : R.id.calcButton).performClick();
		}
		for(int i=0; i<6; i++){
			System.out.println(NAMES[i] + " = " + ((EditText) activity.findViewById(FIELDS[i])).getText());
		}
		System.out.println("Calculate enabled: " + activity.findViewById(R.id.calcButton).isEnabled());
		System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
	}
}
