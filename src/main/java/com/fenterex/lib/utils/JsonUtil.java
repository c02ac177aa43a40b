/*
 * Turns a string map into JSON text with fastjson's JSON.toJSONString.
 */
package com.fenterex.lib.utils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class JsonUtil {
    public static String toJson(HashMap<String, String> map) {
        return JSON.toJSONString(map);
    }
}
