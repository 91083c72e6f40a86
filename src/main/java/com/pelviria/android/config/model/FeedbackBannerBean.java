package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * auth : 1
 * investFPLevel : 2,2.5,3,3.5,4,4.5,5,7,8
 * platform : 2,Android,IOS,3,PC,4,WAP,5,develop,6,ANDROID-TEST,101,IOS-PUBLISH,102,PC-PUBLISH,103,H5-PUBLISH
 * channel : 1,环信,2,内部,3,小溪
 * start : 2016-11-28 10:21:18
 * end : 2016-11-28 10:21:18
 * userGroup : 9,0,1,2,3,4,5,6
 * title : 标题
 * type : 2
 * name : 标题
 * sign : true
 * <p>
 * auth：一定要登录之后才出现，有这个字段就得登录，没有不用登录
 * channel：1环信小溪来的，2帮助中心来的
 * type：1升级到19级能出现，2一直出现
 * userGroup：小白是0，安逸息达打枪优存人是1，小溪常服是2，小溪车险是3，小溪无忧是4，小溪安康是5，小溪财服是6
 **/

public class FeedbackBannerBean extends JsonAwareObject {
    /**
     * Every field except sign is kept as raw text. Comma lists such as platform and userGroup are
     * not split here, so callers must split and convert them.
     */
    public String auth;
    public String investFPLevel;
    public String platform;
    public String channel;
    public String start;
    public String end;
    public String userGroup;
    public String title;
    public String url;
    public String type;
    public String image;
    public String name;
    public boolean sign;
}
