/*
 * Checks that only the first candidate of each word is kept and that the other fields, such as sn
 * and ls, are ignored; an empty ws array gives an empty string.
 */
package com.ralsaro.simple.cantonese.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTextExtractorTest {
    @Test
    public void joinsTheFirstCandidateOfEachWord() {
        assertEquals("你好吗", ResultTextExtractor.extractText("{\"sn\":1,\"ls\":false,\"ws\":["
                + "{\"cw\":[{\"w\":\"你\"},{\"w\":\"尼\"}]},{\"cw\":[{\"w\":\"好\"}]},{\"cw\":[{\"w\":\"吗\"}]}]}"));
        assertEquals("", ResultTextExtractor.extractText("{\"sn\":2,\"ls\":true,\"ws\":[]}"));
    }
}
