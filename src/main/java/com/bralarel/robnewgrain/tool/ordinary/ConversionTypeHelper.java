package com.bralarel.robnewgrain.tool.ordinary;

/**
 * 数据类型转化类
 */
public class ConversionTypeHelper {


}
