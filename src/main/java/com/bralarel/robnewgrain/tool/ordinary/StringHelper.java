/*
 * String helpers for server data: stripping JSON punctuation, formatting millisecond timestamps,
 * trimming image paths and turning map-style text into colon-separated text.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *网络传输与原型数据转化工具类
 */
public class StringHelper {
    /**   通讯返回   数据解析  json 转换成原型数据*/
    public static String parseString(String datas){
        // Removes every backslash, double quote and square bracket, so ["a","b"] becomes a,b.
        return  datas.replace("\\","").replace("\"","").replace("[","").replace("]","");
    }

    public static String convert(String mill) {
        Date date;
        // Stays "0" when mill cannot be parsed as a long.
        String strs = "0";
        try {
            SimpleDateFormat sdf = null;
            long l = Long.parseLong(mill);
            date = new Date(l);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strs = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strs;
    }

    /**
     * 图片url裁剪
     * @param s
     * @return
     */
    public static String getImageName(String s){
        if (s!=null){
            // Keeps the text after the last slash, so a/b/c.png gives c.png; with no slash,
            // lastIndexOf is -1 and the whole string returns.
            return s.substring(s.lastIndexOf("/") + 1,s.length());
        }
        return s;
    }

    /**
     * 图片url裁剪2
     * @param s
     * @return
     */
    public static String getImagePath(String s){  //对图片的路径整理
        // Drops one leading slash, so /img/x.png becomes img/x.png.
        if (s!=null&&s.substring(0,1).equals("/")){
            s  = s.substring(1);
        }
        return s;
    }

    public static String getGroupData(String s){ //对群资料的整理
        // Replaces = with : and keeps text from the first {, so x{a=1} gives {a:1}.
        String groupData = s.replaceAll("=",":");
        return groupData.substring(groupData.indexOf("{"),groupData.length());
    }


}
