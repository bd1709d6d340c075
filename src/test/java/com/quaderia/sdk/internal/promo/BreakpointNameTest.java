/*
 * Expects PromoManager.isValidName to accept 1 to 64 ASCII letters, digits, underscores or dashes,
 * and to reject anything else.
 */
package com.quaderia.sdk.internal.promo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BreakpointNameTest {

	/**
	 * Each allowed character appears exactly once, so it is 64 long and adding "x" makes the
	 * 65-character case.
	 */
	private static final String SIXTY_FOUR = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-";

	@Test
	public void namesAreOneToSixtyFourLettersDigitsUnderscoresOrDashes() {
		for (String name : new String[] { "_default", "level-2_boss", "7", SIXTY_FOUR }) {
			assertTrue(name, PromoManager.isValidName(name));
		}
		for (String name : new String[] { "", SIXTY_FOUR + "x", "snow man", "menu/main", "neige\u00e9", "a.b" }) {
			assertFalse(name, PromoManager.isValidName(name));
		}
	}
}
