/*
 * Drives MainActivity under Robolectric: each test types values into the six fields, maybe taps
 * Calculate, then checks the fields' text, whether Calculate is enabled and the latest toast. A
 * fresh activity is set up before every test, so no field text carries over. The helpers share one
 * field order (M1, M2, M, T1, T2, T), which keeps typed values and the fields() string lined up.
 */
package com.oblaro.interpolationpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final int[] FIELDS = {R.id.editTextM1, R.id.editTextM2, R.id.editTextM, R.id.editTextT1, R.id.editTextT2, R.id.editTextT};

	private MainActivity activity;

	@Before
	public void launch(){
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Types the six values into the fields, in the order M1, M2, M, T1, T2, T. */
	private void type(String... values){
		// Needs at least six values; fewer throws ArrayIndexOutOfBoundsException.
		for(int i=0; i<6; i++){
			((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
		}
	}

	private void calculate(String... values){
		type(values);
		calcButton().performClick();
	}

	/** The six fields' texts, joined by commas in the order M1, M2, M, T1, T2, T. */
	private String fields(){
		String[] texts = new String[6];
		for(int i=0; i<6; i++){
			texts[i] = ((EditText) activity.findViewById(FIELDS[i])).getText().toString();
		}
		return String.join(",", texts);
	}

	private Button calcButton(){
		return activity.findViewById(R.id.calcButton);
	}

	@Test
	public void launchesWithEmptyFieldsAndCalculateDisabled(){
		assertEquals(",,,,,", fields());
		assertFalse(calcButton().isEnabled());
	}

	@Test
	public void solvesBlankM(){
		// Expects the blank M to be 15: 10 + (5 − 0) / (10 − 0) × (20 − 10). The second call works
		// the same line back to M1.
		calculate("10", "20", "", "0", "10", "5");
		assertEquals("10,20,15,0,10,5", fields());

		calculate("", "20", "15", "0", "10", "5");
		assertEquals("10,20,15,0,10,5", fields());
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void solvesBlankMWithAPointInACommaLocale(){
		// Expects 12.5 written with a point even under a German locale, where a comma is the usual
		// decimal sign.
		calculate("10", "15", "", "0", "10", "5");
		assertEquals("10,15,12.5,0,10,5", fields());
	}

	@Test
	public void solvesBlankTOutsideTheLastSlot(){
		calculate("10", "20", "15", "0", "", "5");
		assertEquals("10,20,15,0,10,5", fields());
	}

	@Test
	public void calculateNeedsFiveCountedFields(){
		type("10", "20", "", "0", "10", "");
		assertFalse(calcButton().isEnabled());
		type("10", "20", "", "0", "10", "5");
		assertTrue(calcButton().isEnabled());
		// "0" in M1 still counts as a filled field, so five fields are filled.
		type("0", "20", "", "0", "10", "5");
		assertTrue(calcButton().isEnabled());
		type("0", "20", "10", "0", "10", "5");
		// With all six filled, Calculate is disabled again.
		assertFalse(calcButton().isEnabled());
	}

	@Test
	public void clearEmptiesAllFields(){
		calculate("10", "20", "", "0", "10", "5");
		activity.findViewById(R.id.clearButton).performClick();
		assertEquals(",,,,,", fields());
		assertFalse(calcButton().isEnabled());
	}

	@Test
	public void toastsWrongCountAndRepeatedValues(){
		calculate("10", "20", "0", "0", "10", "5");
		assertEquals("Please enter five out of the six values.", ShadowToast.getTextOfLatestToast());

		// Clears the last toast so the previous message can't satisfy the next assertion.
		ShadowToast.reset();
		// "-" is expected to be rejected as a value, giving the same count message.
		calculate("-", "20", "", "0", "10", "5");
		assertEquals("Please enter five out of the six values.", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		calculate("10", "20", "", "0", "0", "5");
		assertEquals("No two y values can be the same.", ShadowToast.getTextOfLatestToast());
		// After the error the fields are left as typed, with M still blank.
		assertEquals("10,20,,0,0,5", fields());

		ShadowToast.reset();
		calculate("10", "10", "15", "0", "5", "");
		assertEquals("No two y values can be the same.", ShadowToast.getTextOfLatestToast());
	}
}
