package com.bralarel.robnewgrain.tool.ordinary;

/**
 * 项目的一些全局量
 */
public class AppContent {
    /**
     * 请求地址的头
     */
    public static final String URL_HEAD  = "http://www.app-server.example/";
    /**
     * 是否是debug模式
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");





}
