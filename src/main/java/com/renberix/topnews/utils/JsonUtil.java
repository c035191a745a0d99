/*
 * Converts between objects and JSON strings with fastjson, plus one Gson path. The AES variants
 * pass the text through AesCrypto and swap the characters + = / for the escapes %2B %3D %2F, so
 * jsonToObject undoes objectToJson. All conversion methods except mergeJson are static
 * synchronized, so those calls run one at a time.
 */
package com.renberix.topnews.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;

public class JsonUtil {
	private static final Gson gson = new Gson();

	public static synchronized <T> T jsonToObject(String json, Class<T> t) {
		if (json == null) {
			return null;
		}
		// Escapes are turned back into + = / before decrypting, the reverse of objectToJson's
		// order of steps.
		String result = new AesCrypto().decrypt(json.replaceAll("%2B",
				"\\+").replaceAll("%3D", "=").replaceAll("%2F", "/"));
		return JSON.parseObject(result, t);
	}
	
	public static synchronized <T> T json2ObjectNoAES(String json,Class<T> t){
		T obj = null;
		if(json == null){
			return obj;
		}
		obj = JSON.parseObject(json,t);
		return obj;
	}
	
	public static synchronized <T> List<T> json2ObjectArray(String json,Class<T> t){
		List<T> lists = null;
		if(json == null){
			return lists;
		}
		lists = JSON.parseArray(json,t);
		return lists;
	}
	
	/**
	 * Parses exactly as json2ObjectNoAES does.
	 */
	public static synchronized <T> T json2ObjectNoAESNoLog(String json,Class<T> t){
		T obj = null;
		if(json == null){
			return obj;
		}
		obj = JSON.parseObject(json,t);
		return obj;
	}

	public static synchronized String objectToJson(Object obj) {
		if (obj == null) {
			return null;
		}
		String json = JSON.toJSONString(obj);
		return new AesCrypto().encrypt(json).replaceAll("\\+", "%2B")
				.replaceAll("=", "%3D").replaceAll("/", "%2F");
	}
	
	public static synchronized String objectToJsonNoAES(Object obj) {
		// An empty String input also yields null rather than its JSON text.
		if (obj == null || "".equals(obj)) {
			return null;
		}
		String json = JSON.toJSONString(obj);
		// Logger's methods have empty bodies, so this logs nothing.
		Logger.info(null, json);
		return json;
	}
	
	public static synchronized String objectToJsonArray(List obj) {
		if (obj == null) {
			return null;
		}
		String json = JSONArray.toJSONString(obj);
		Logger.info(null, json);
		return json;
	}
	
	public static synchronized String toJson(Object obj) {
		return gson.toJson(obj);
	}
	
	/**
	 * Each non-empty input is read as a flat string map and copied in order, so later keys
	 * overwrite earlier ones: merging {"a":"1"} and {"a":"2","b":"3"} gives a=2, b=3; all inputs
	 * empty gives {}.
	 */
	public static String mergeJson(String... json) {
		JSONObject jsonAllObject = new JSONObject();
		for (int i = 0; i < json.length; i++) {
			if (TextUtils.isEmpty(json[i])) {
				continue;
			}
			LinkedHashMap<String, String> jsonObject = JSON.parseObject(json[i], new TypeReference<LinkedHashMap<String, String>>() {});
			jsonAllObject.putAll(jsonObject);
		}
		return jsonAllObject.toJSONString();
	}
	
}
