/*
 * Offers debug, error, info, verbose and warn entry points, each taking a tag and message or just
 * a message; every method body is empty, so calls elsewhere produce no output.
 */
package com.renberix.topnews.utils;

/**
 * 日志输出已关闭，各方法均为空实现
 */
public class Logger {
    public final static String httpTag = "http";

    public static void debug(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String msg) {
    }

    public static void error(String msg) {
    }

    public static void eHttp(String msg) {
    }

    public static void errorHttp(String msg) {
    }

    public static void iHttp(String msg) {
    }

    public static void verbose(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String msg) {
    }

    public static void info(String msg) {
    }

    /**
     * Substitutes a fixed tag when none is given; no method here calls it.
     */
    private static String defaultTag(String tag) {
        return tag == null ? "renberix" : tag;
    }

    private static String defaultMessage(String msg) {
        return "暂无日志" == null ? "暂无日志" : msg;
    }

}
