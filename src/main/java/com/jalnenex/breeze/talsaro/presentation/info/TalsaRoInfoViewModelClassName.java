/*
 * Returns one fixed, fully qualified class name string from a single static method.
 */
package com.jalnenex.breeze.talsaro.presentation.info;

public final class TalsaRoInfoViewModelClassName {

	public static String getViewModelClassName() {
		return "com.jalnenex.breeze.talsaro.presentation.info.TalsaRoInfoViewModel";
	}

}
