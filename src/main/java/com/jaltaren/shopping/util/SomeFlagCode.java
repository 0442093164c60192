/*
 * Holds integer codes with no behaviour, grouped by range: 1001–1010 for HANDLE_ results,
 * 2001–2005 for WEB_, 3001–3005, 1301–1302 and 1101–1104 for search. All values differ, so any two
 * can share one switch.
 */
package com.jaltaren.shopping.util;

public class SomeFlagCode {
	public final static int HANDLE_ERROR = 1001;
	public final static int HANDLE_PRODUCT = 1002;
	public final static int HANDLE_PAGE = 1003;
	public final static int HANDLE_SLEEP = 1004;
	public final static int HANDLE_AD = 1005;
	public final static int HANDLE_SCROLLTASK = 1006;
	public final static int HANDLE_CAT_PRODUCT = 1007;
	/**
	 * 107 breaks the four-digit pattern but still differs from every other code.
	 */
	public static final int HANDLE_CAT_PRODUCT_page = 107;
	public final static int HANDLE_MI_AD = 1008;
	public final static int HANDLE_HUODONG = 1009;
	public final static int HANDLE_WEIBO_FLAG = 1010;
	public final static int WEB_PRODUCT = 2001;
	public final static int WEB_SEARCH = 2002;
	public final static int WEB_ADB = 2003;
	public final static int WEB_AD = 2004;
	public final static int WEB_TAOBAO = 2005;
	public final static int CCI_RESTART = 3001;
	public final static int CCI_CANBACK = 3002;
	/**
	 * Named HANDLE_ yet placed in the 3000 range after the CCI_ codes.
	 */
	public final static int HANDLE_PRODUCT1 = 3003;
	public final static int HANDLE_PRODUCT2 = 3004;
	public final static int HANDLE_PRODUCT3 = 3005;
	public final static int HANDLE_WEB_SLEEP = 1301;
	public final static int HANDLE_WEB_POP = 1302;
	public final static int HANDLE_SEARCH_ONLY = 1101;
	public final static int HANDLE_SEARCH_DAY = 1102;
	public final static int HANDLE_SEARCH_WEEK = 1103;
	public final static int HANDLE_SEARCH_LIKE = 1104;
}
