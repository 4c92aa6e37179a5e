package app.test

/**
 * Which quiz tip was shown last, implemented by app.prefs.TestTipPreferences.
 */
interface TestTipStore {
    var testTipNumber: Int

    fun getTipIndex(): Int = testTipNumber
    fun setTipIndex(index: Int) { testTipNumber = index }
}
