package cn.jzvd;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stands in for jiaozivideoplayer's cn.jzvd.JZDataSource (the served 7.7.0 lacks
 * Jzvd.OnVideoStateListener, so that library can't be had): the URLs of one video by label, and
 * which of them plays.
 */
public class JZDataSource {

    public LinkedHashMap urlsMap;
    public String title;
    public int currentUrlIndex;

    public JZDataSource(LinkedHashMap urlsMap, String title) {
        this.urlsMap = urlsMap;
        this.title = title;
    }

    public String getCurrentUrl() {
        return String.valueOf(new ArrayList<Object>(urlsMap.values()).get(currentUrlIndex));
    }
}
