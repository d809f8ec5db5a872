package com.quateto.seller.util.inputfilter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableStringBuilder;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The money input of the price, amount and withdrawal fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyValueFilterTest {

	/** What the field holds after typing source at the end of dest. */
	private static String type(MoneyValueFilter filter, String dest, String source) {
		SpannableStringBuilder d = new SpannableStringBuilder(dest);
		CharSequence out = filter.filter(source, 0, source.length(), d, d.length(), d.length());
		return dest + (out == null ? source : out.toString());
	}

	@Test
	public void keepsTwoDecimalsAndTheLimit() {
		MoneyValueFilter filter = new MoneyValueFilter().setMaxValue(new BigDecimal("100"));
		assertEquals("12.3", type(filter, "12.", "3"));
		assertEquals("12.34", type(filter, "12.3", "4"));
		assertEquals("12.34", type(filter, "12.34", "5"));
		assertEquals("0.", type(filter, "", "."));
		assertEquals("0", type(filter, "0", "5"));
		assertEquals("10", type(filter, "10", "1"));
		assertEquals("12", type(filter, "12", "a"));
		// typing 5 over the selected 90 gives 5, under the limit
		SpannableStringBuilder ninety = new SpannableStringBuilder("90");
		CharSequence out = filter.filter("5", 0, 1, ninety, 0, 2);
		assertEquals("5", out == null ? "5" : out.toString());
	}
}
