/*
 * LitePal-stored ad settings. The app reads only the first stored row, and that row's presence
 * alone enables the ad page. centreUrl and title have no setter in this class, so they are set
 * only when the row is loaded from storage.
 */
package com.ralrorix.weather.bean;

import org.litepal.crud.LitePalSupport;

/** The saved ad settings: type 1 shows the splash ad; the URLs open in the web screens. */
public class ADDataSQL extends LitePalSupport {

    private int type;
    private String clickurl;
    private String headUrl;
    private String centreUrl;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCentreUrl() {
        return centreUrl;
    }

    public String getTitle() {
        return title;
    }
}
