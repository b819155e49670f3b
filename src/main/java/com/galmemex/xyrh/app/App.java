/*
 * Mutable static fields that any code in the process can read or write; they start as zeros, empty
 * strings and defaults until assigned.
 */
package com.galmemex.xyrh.app;

/**
 * 系统的全局变量池
 */
public class App {

	public static int wP;// 屏幕宽度
	public static int hP;// 屏幕尺寸

	public static String user_id = "";
	public static String phone = "";

	public static int is_teacher = 0;
	public static String name = "";
	public static String avatar = "";
	
	public static String lau="ch";
	public static boolean is_zang=false;
}
