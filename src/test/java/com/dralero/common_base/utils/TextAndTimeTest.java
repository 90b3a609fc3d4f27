/*
 * Plain JUnit checks with no Robolectric runner, which pin the exact output for sample inputs.
 */
package com.dralero.common_base.utils;

import static org.junit.Assert.assertEquals;

import com.example.businessvideo.utils.DisplayUtil;

import org.junit.Test;

/** PinYinUtils.getFirst, both TimeUtils, DisplayUtil. */
public class TextAndTimeTest {

    @Test
    public void firstLetterOfHanziLetterOrOther() {
        // Only a Chinese character or an ASCII letter gives a capital letter. A digit, an accented
        // letter, a full-width letter and null all give "#", while an empty string gives "".
        assertEquals("S", PinYinUtils.getFirst("商机"));
        assertEquals("V", PinYinUtils.getFirst("video"));
        assertEquals("#", PinYinUtils.getFirst("9号"));
        assertEquals("#", PinYinUtils.getFirst("Émile"));
        assertEquals("#", PinYinUtils.getFirst("Ｚ全角"));
        assertEquals("#", PinYinUtils.getFirst(null));
        assertEquals("", PinYinUtils.getFirst(""));
    }

    @Test
    public void zodiacAndClockTexts() {
        // 2019 expects the pig and 2016 the monkey.
        assertEquals("猪", TimeUtils.getGenreByYear(2019));
        assertEquals("猴", TimeUtils.getGenreByYear(2016));
        // 3725 s is 1 h 2 min 5 s. Under an hour the hours part is dropped, so 125 s gives 02:05.
        assertEquals("01:02:05", TimeUtils.formattedTime(3725));
        assertEquals("02:05", TimeUtils.formattedTime(125));
    }

    @Test
    public void appTimesAndSizes() {
        // 61500 ms is 61.5 s and shows 01:01, while just 400 ms still shows one second.
        assertEquals("01:01", com.example.businessvideo.utils.TimeUtils.msToM(61500));
        assertEquals("00:01", com.example.businessvideo.utils.TimeUtils.msToM(400));
        // 3723000 ms is 1 h 2 min 3 s, for which "2" is expected.
        assertEquals("2", com.example.businessvideo.utils.TimeUtils.generateTime(3723000));
        // 3 × 1.5 = 4.5 gives 5, and 5 / 3 ≈ 1.67 gives 2, so the dp conversions round rather than
        // truncate; the sp cases divide exactly.
        assertEquals(5, DisplayUtil.dip2px(3, 1.5f));
        assertEquals(2, DisplayUtil.px2dip(5, 3f));
        assertEquals(27, DisplayUtil.sp2px(9, 3f));
        assertEquals(3, DisplayUtil.px2sp(9, 3f));
    }
}
