package com.jalnenex.breeze.talsaro.presentation.info;

import dr.a_2;

import eq.d_2;

public final class TalsaRoInfoViewModelNameProvider implements a_2 {

	/**
	 * Returns whatever d_2.d yields for the fully qualified name.
	 */
	public static String getResolvedViewModelName() {
		return d_2.d(TalsaRoInfoViewModelClassName.getViewModelClassName());
	}
}
