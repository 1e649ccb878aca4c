package com.telvora.sdk.utils;

/**
 * The agreement line under the login and register forms, as HTML. Both arguments are ARGB colour
 * ints for the two agreement names; Html reads a decimal colour as it is.
 */
public class HtmlUtils {
	public static String jinshanTerm = "我已阅读并同意<font color=\"%1$d\">《用户协议》</font>和<font color=\"%2$d\">《隐私政策》</font>";
}
