/*
 * Formats amounts as whole euros with "." grouping every three digits, so 1234567.6 becomes
 * "1.234.568 €".
 */
package com.velratra.itsmymoney.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberFormatter {
	
	/**
	 * Built lazily on first use and then shared by every overload.
	 */
	static DecimalFormat mFormat;
	
	public static String getString(Double number) {
		return NumberFormatter.getFormat().format(number) + " €";
	}
	
	public static String getString(Integer number) {
		return NumberFormatter.getFormat().format(number) + " €";
	}
	
	public static String getString(Float number) {
		return NumberFormatter.getFormat().format(number) + " €";
	}
	
	private static DecimalFormat getFormat() {
		if(NumberFormatter.mFormat == null) {
			NumberFormatter.mFormat = new DecimalFormat();
			NumberFormatter.mFormat.setMinimumFractionDigits(0);
			// With no fraction digits, values round using DecimalFormat's default half-even mode:
			// 2.5 gives "2 €" and 3.5 gives "4 €", and the "," decimal separator never appears.
			NumberFormatter.mFormat.setMaximumFractionDigits(0);
			NumberFormatter.mFormat.setMinimumIntegerDigits(1);
			NumberFormatter.mFormat.setMaximumIntegerDigits(20);
			NumberFormatter.mFormat.setGroupingSize(3);
			
			DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
			otherSymbols.setDecimalSeparator(',');
			otherSymbols.setGroupingSeparator('.');
			NumberFormatter.mFormat.setDecimalFormatSymbols(otherSymbols);
		}
		
		return NumberFormatter.mFormat;
	}

}
