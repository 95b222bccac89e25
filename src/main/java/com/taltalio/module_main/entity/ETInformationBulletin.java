/*
 * Adds id, title and content to the marquee's showTitle and showContent fields, which are the ones
 * the marquee displays.
 */
package com.taltalio.module_main.entity;

import com.taltalio.module_main.cus.HomeMarqueeView;

public class ETInformationBulletin extends HomeMarqueeView.BaseMarqueeEntity {

    /**id*/
    public String id;
    /**标题*/
    public String title;
    /**内容*/
    public String content;
}
