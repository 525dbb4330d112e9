/*
 * Plain JUnit checks of two ToolsUtil helpers. getIndex(n) must stay within 1..n and give every
 * value over 300 draws, and gbkString must percent-encode GBK bytes with a space as '+'.
 */
package com.welnedor.umanner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ToolsUtilTest {

	@Test
	public void getIndexGivesOneToN() {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 300; i++) {
			int index = ToolsUtil.getIndex(3);
			assertTrue(index >= 1 && index <= 3);
			seen.add(index);
		}
		assertEquals(3, seen.size());
	}

	@Test
	public void gbkStringEncodesInGbk() {
		assertEquals("%D6%D0%CE%C4+a%26b", ToolsUtil.gbkString("中文 a&b"));
	}
}
