/*
 * Gives the index letter for a string, such as for grouping names alphabetically. The first
 * character is looked up as a hanzi through pinyin4j when above 128, otherwise tested as an ASCII
 * letter. The result is one uppercase letter or "#".
 */
package com.dralero.common_base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * pinyin4j 获取拼音简码工具类
 */
public class PinYinUtils {
    /**
     * Only the first character matters. Null gives "#", while an empty string or a pinyin format
     * error returns the still-empty pinyin.
     */
    public static String getFirst(String text){
        if (text == null) {
            return "#";
        }
        String pinyin = "";
        char[] chars = text.toCharArray();
        //输出的拼音整体格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        //设置大写格式
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        //设置无音标
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            //首字符大于128的按汉字处理
            if ((chars.length > 0) ) {
                // Any character above 128 is looked up as a hanzi; one that pinyin4j has no
                // pinyin for gives "#".
                if (chars[0] > 128) {
                    //将文字首字符转成字母数组,因为都是单一汉字，所以取第一组即可
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[0], format);
                    if (pinyins == null || pinyins.length == 0) {
                        return "#";
                    }
                    // A character with several readings uses the first reading pinyin4j lists.
                    pinyin = pinyins[0];
                    //返回首字母
                    return String.valueOf(pinyin.charAt(0));
                } else {
                    //判断是否为英文，是的话返回英文字母，不是的话返回#号
                    String regex = "^[a-zA-Z]$";
                    // Covers code points 0 to 128 inclusive, so 128 itself lands here and gives
                    // "#"; 'b' gives "B", while '1' or a space gives "#".
                    Matcher m = Pattern.compile(regex).matcher(String.valueOf(chars[0]));
                    if(m.matches()){
                        return String.valueOf(chars[0]).toUpperCase();
                    }
                    return "#";
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return pinyin;
    }
}
