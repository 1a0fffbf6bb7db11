package com.zaltatro.fanxing.pro.imp.rank;

/** The tip over the rich rank and the page its entrance opens. */
public class RichTipsDto {
    /**
     * The text shown over the rich rank; url is the page its entrance opens.
     */
    public String tips;
    public String url;
}
