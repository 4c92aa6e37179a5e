package com.jalnenex.breeze.talsaro.presentation.info;

import dagger.internal.Preconditions;

public final class TalsaRoInfoViewModelNameProvider {

	/**
	 * Returns the fully qualified name, checked not null.
	 */
	public static String getResolvedViewModelName() {
		return Preconditions.checkNotNullFromProvides(TalsaRoInfoViewModelClassName.getViewModelClassName());
	}
}
