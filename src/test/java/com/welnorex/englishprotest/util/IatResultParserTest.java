/*
 * Checks that IatResultParser.parseResult turns dictation JSON into text and turns anything else
 * into an empty string.
 */
package com.welnorex.englishprotest.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IatResultParserTest {

	@Test
	public void joinsTheFirstCandidateOfEachWord() {
		// Only each word's first candidate counts, so "Could" is dropped; the space belongs to "
		// morning", so plain joining gives "Good morning.".
		String json = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":["
				+ "{\"bg\":0,\"cw\":[{\"w\":\"Good\",\"sc\":0},{\"w\":\"Could\",\"sc\":0}]},"
				+ "{\"bg\":0,\"cw\":[{\"w\":\" morning\",\"sc\":0}]},"
				+ "{\"bg\":0,\"cw\":[{\"w\":\".\",\"sc\":0}]}]}";
		assertEquals("Good morning.", IatResultParser.parseResult(json));
	}

	@Test
	public void textThatIsNotDictationJsonGivesNothing() {
		assertEquals("", IatResultParser.parseResult("Good morning"));
		// Well-formed JSON with no ws array also gives an empty string.
		assertEquals("", IatResultParser.parseResult("{\"sn\":1}"));
	}
}
