/*
 * Holds the request addresses the app uses as public static, non-final Strings, each built once
 * when the class is initialized. Three fixed parameters (version, app id, scheme) are joined into
 * mainFix, a query string appended to many endpoints; some endpoints repeat the same three
 * parameters inline instead. Addresses ending in "?", "=" or "&app_oid=" are prefixes: callers
 * append the remaining value or query. Because the fields are not final and the joins happen at
 * class initialization, reassigning fixAppidPath or the others later leaves the already-built
 * addresses unchanged.
 */
package com.jaltaren.shopping.util;

public class HttpUrl {
	/**
	 * Sent as app_version both through mainFix and in the addresses that list the parameters
	 * inline.
	 */
	public static String fixAppversionPath = "102"; // 1.0.2
	public static String fixAppidPath = "YOUR_APP_ID";
	public static String fixSchePath = "jkjby";
	/**
	 * Static fields initialize in textual order, so this must stay below the three fields it
	 * reads, and every field using it must stay below it. It starts with "?", so it only fits an
	 * address with no query yet, e.g. jifenqiang.php + mainFix gives
	 * "jifenqiang.php?sche=jkjby&app_id=" + app id + "&app_version=102".
	 */
	public static String mainFix = "?sche=" + fixSchePath + "&app_id=" + fixAppidPath + "&app_version="+ fixAppversionPath;
	public static String jiFengQiang = "http://app.api.shopapp.example/sx/devone/jiekou/jifenqiang_switch/jifenqiang.php"+ mainFix; // 积分墙
	/**
	 * Spells out the same three parameters inline; the result equals huodong_flag.php + mainFix.
	 */
	public static String huodongFlag = "http://app.api.shopapp.example/sx/devone/h5gai/xj_html_huodong/huodong_flag.php?sche="
			+ fixSchePath + "&app_id=" + fixAppidPath + "&app_version=" + fixAppversionPath;// 活动管理
	public static String weibo_url_path = "http://app.api.shopapp.example/sx/devone/jiekou/ninebaozou/shouye_01.php?sche=" + fixSchePath + "&app_id=" + fixAppidPath + "&app_version=" + fixAppversionPath;// 微博
	public static String weibo_retao_path = "http://m.weibo.cn/u/0000000000";
	public static String chouJiangSwitch_Path = "http://app.api.shopapp.example/sx/devone/h5gai/chouJiangIndex/chouJiangSwitch.php"+ mainFix; // 抽奖开关
	/**
	 * Its query starts with from=android and carries no sche, so it differs from mainFix.
	 */
	public static String chouJiangSubmit_Path = "http://app.api.shopapp.example/sx/devone/h5gai/chouJiangIndex/chouJiangDB.php?from=android&app_id="+ fixAppidPath + "&app_version=" + fixAppversionPath; // 抽奖提交
	public static String noHuodong = "http://app.api.shopapp.example/sx/devone/h5gai/xj_html_huodong/no_huodong.php";
	/**
	 * The reffer value is a second full address placed unencoded inside this query.
	 */
	public static String login_Path = "https://m.shopmain.example/user/login/?reffer=http://app.api.shopapp.example/sx/devone/h5gai/chouJiangIndex/reTao.php";
	public static String jaltarenRecommendFlag = "http://app.api.shopapp.example/sx/devone/jiekou/jifenqiang_switch/shopRecommend.php"
			+ mainFix; // 推荐开关
	// 销售福利包地址
	public static String jaltaren_seller_app_path="http://app.api.shopmain.example/c_admin/xz.html";

	public static String zhuanti_path ="http://app.api.shopapp.example/sx/devone/jiekou/new_bannar/yunying_zhuanti_change.php";  // 专题
	/**
	 * Mixes fixed query values with app_oid from fixAppidPath, and uses sche=shopmain rather than
	 * fixSchePath.
	 */
	public static String fuwu_path = "http://ssg.shopmain.example/index/shopmain/shouhou?ttid=YOUR_TTID&app_id=10000&app_oid="+ fixAppidPath + "&app_version=" + fixAppversionPath+ "&app_channel=app_channel&sche=shopmain&target=push"; // 服务
	/**
	 * Ends with "?", so the caller supplies the whole query.
	 */
	public static String choice_path = "http://app.api.shopapp.example/sx/devone/jiekou/zuimei_jingxuan/zuimei_jingxuan_json.php?";  // 精选
	public static String miAdPath = "http://app.api.shopapp.example/sx/devone/xjbd/xj_bannar/bannar_json.php"+ mainFix; // 弹窗广告
	/**
	 * Ends with "&app_oid=", so the caller appends that value.
	 */
	public static String newAdPath = "http://cloud.dealsite.example/yunying/zhuanti.php" + mainFix + "&app_oid="; // 大广告
	public static String problem_path = "http://app.api.shopapp.example/sx/devone/h5gai/problem/problem.php?sche="+ fixSchePath + "&app_id=" + fixAppidPath + "&app_version="+ fixAppversionPath;// 问题反馈

	/**
	 * Uses mainFix, so any extra parameter must be added with "&".
	 */
	public static String adBPath = "http://zhekou.dealsite.example/jkjby/view/devtwo/api/show.php" + mainFix;
	// 跟测试地址购买链接
	public static String pItem = "http://cloud.dealsite.example/goto/item.php" + mainFix + "&app_channel=baidu&id="; // 专题跳转  百度判断

	// 今日 ---> 直购买
	public static String zhideimai_path  ="http://app.api.shopapp.example/sx/devone/jiekou/chaozhigou/zhidemai_show.php";

	// 今日 ---> top
	public static String top_path = "http://app.api.shopapp.example/sx/devone/xjbd/qita/sptiqu/xj_json_gai.php"; // 天猫top
	// 今日  --》 商品列表
	public static String today_path = "http://jkjby.dealsite.example/jkjby/view/list_api.php?cid="; // 全网最大

	// 今日 --》 折扣
	public static String value_path = "http://zhekou.dealsite.example/jkjby/view/tmzk19_9_api.php?cid="; // 19.9元的详情
	// 今日 ---》 推荐
	public static String tuijian_path = "http://app.api.shopapp.example/sx/devone/xjbd/showjson.php" + mainFix; // 推荐列表“品类”

	// 今日 ---》明日预告
	public static String tomorrow_path = "http://jkjby.dealsite.example/jkjby/view/tomorrow_api.php"; // 明日预告

	// 菜单 --> 特卖场
	// 导航的品牌
	public static String teamshop_path = "http://zhekou.shopmain.example/jinrituangou/view/jupinpai_list.php"; // 特卖场根目录
	/**
	 * The caller appends the code value after "code=".
	 */
	public static String teamshopProduct_path = "http://zhekou.shopmain.example/jinrituangou/view/jupinpai_data.php?code="; // 特卖场商品详情

	// 菜单 --> 店铺
	public static String store_path = "http://testapp.dealsite.example/soft/shop/api/get_shops.php?"; // 店铺根目录
	/**
	 * Ends with "?", so the caller supplies the query.
	 */
	public static String store_product_path = "http://testapp.dealsite.example/soft/shop/api/get_shop_items.php?"; // 店铺商品目录

	// 菜单 --> 分类
	public static String category_path = "http://jkjby.dealsite.example/jkjby/view/tmzk_menu_api.php"+ mainFix; // 分类目录

	/**
	 * Already carries mainFix, so further parameters are appended with "&".
	 */
	public static String category_product_path = "http://jkjby.dealsite.example/jkjby/view/tmzk_api.php"+ mainFix; // 各分类商品列表

	// 菜单 --> 淘宝商品总结分类
	public static String category_NewSummary_path = "http://app.api.shopapp.example/sx/devone/jiekou/devfourNewSummary/devfourNewSummaryJson.php"
			+ mainFix; // 淘宝分类商品推荐

	// 菜单 --> 淘宝
	public static String shopping_cat_path = "http://zhekou.dealsite.example/jkjby/view/devthree_aitaobao_menu_ipotile.php"; // 淘宝各分类首页

	/**
	 * Page size is fixed at 20 and the caller appends the page number, e.g. page 2 gives
	 * "...pagesize=20&page=2".
	 */
	public static String shopping_product_path = "http://zhekou.dealsite.example/jkjby/view/devthree_aitaobao_menu_ipo.php?pagesize=20&page="; // 各分类商品列表
																																		// 默认淘宝男装
	public static String shopping_search_path = "http://cloud.dealsite.example/searchtb/search.php?app_id=YOUR_WEB_APP_ID&sche=jkj&q=";
	/**
	 * The keyword is appended as a path segment, not a query parameter.
	 */
	public static String shopping_search_suggest_path = "http://m.shopmain.example/search/search_suggest_api/keyword/";
	public static String shopping_search_ph_path = "http://zhekou.dealsite.example/jkjby/view/devtwo/get_data/ph/ph1.php";
	/**
	 * number=2 is fixed; the caller appends the id.
	 */
	public static String shopping_search_like_path = "http://cloud.dealsite.example/items/mainkey.php?number=2&id=";
	public static String shopping_cat_left_path = "http://jkjby.dealsite.example/jkjby/view/top_taobao_menu_api.php"; // 天猫分类

	/**
	 * The caller appends the search term after "q=".
	 */
	public static String shopping_cat_left_product_path = "http://testapp.dealsite.example/soft/search.php?tab=mall&q="; // 各分类商品列表

	// 推荐
	public static String discount_shangpin_tuijian = "http://app.api.shopapp.example/sx/devone/xjbd/qita/sptiqu/xj_spjson.php"; // 推荐
	/**
	 * page=1 and limit=50 are fixed, so this always asks for the same first 50 entries.
	 */
	public static String store_top50_path = "http://cloud.dealsite.example/outdata/data.php?page=1&limit=50"; // 查看店铺
	public static String store_top3_path = "http://zhekou.dealsite.example/jkjby/view/tmzk_menu_api_tuijian.php"; // 今日推荐
	/**
	 * The caller appends the c3_id value.
	 */
	public static String store_ch_product_path="http://zhekou.dealsite.example/smzdm/view/smzdm_items.php?c3_id=";	//淘宝

	// 今日 --> 推荐
	public static String store_tuijian = "http://app.api.shopapp.example/sx/devone/tttj/tuijian/tuijian_index.php?"; // 推荐
	// 今日 --> 特卖
	public static String store_tejia = "http://app.api.shopapp.example/sx/devone/tttj/tttj_moblie/tttj_index.php?"; // 特卖
	/**
	 * Unlike its neighbours it has no trailing "?", so a caller adding a query must supply the "?"
	 * itself.
	 */
	public static String store_shiyuan="http://app.api.shopapp.example/sx/devone/tttj/tttj_moblie/tttj_ten.php";	//十元包邮
	//首页 ---》 清仓
	public static String store_qingcang = "http://app.api.shopapp.example/sx/devone/tttj/chaonv/chaonv_index.php?";
	//首页 --》 充值 
	public static String store_chongzhi = "http://app.api.shopapp.example/sx/devone/tttj/chongzhi/chongzhi.php?";
	//首页 --》 彩票          
	public static String store_caipiao = "http://app.api.shopapp.example/sx/devone/tttj/caipiao/caipiao.php?";
	//首页 ---》 美妆
	public static String store_meizhuang = "http://app.api.shopapp.example/sx/devone/tttj/jumeizhuang/meizhuang_index.php?";
	//首页 ---》 母婴
	public static String store_muying = "http://app.api.shopapp.example/sx/devone/tttj/muyin/muyin_index.php?"; 
	/**
	 * These addresses carry a "#" fragment, so anything appended to them lands in the fragment,
	 * not the query.
	 */
	public static String me_tmall_login = "http://h5.m.taobao.com/my/index.htm#!myTaobao";
	public static String me_book_path = "http://h5.m.taobao.com/my/index.htm#!orderList-4/-Z1"; // 淘宝未付款订单和物流
	public static String me_logistics_path = "http://h5.m.taobao.com/my/index.htm#!orderList-5/-Z1";
	public static String me_shopping_cart_path = "http://h5.m.taobao.com/cart/index.htm#cart"; // 我的-购物车
	public static String me_history_product_path = "http://my.m.taobao.com/view_items.htm"; // 我的历史浏览商品
	/**
	 * Its version 344 and channel are fixed here and do not follow fixAppversionPath.
	 */
	public static String moreApp = "http://cloud.dealsite.example/yunying/applist.php?app_id=YOUR_WEB_APP_ID&app_version=344&app_channel=baidu"; // 更多App接口
	public static String meFree = "http://app.api.shopapp.example/sx/devone/h5gai/devthree_shiyong/shiyong_index.php";
	/**
	 * Same address as store_chongzhi, built as a separate string.
	 */
	public static String me_chongzhi = "http://app.api.shopapp.example/sx/devone/tttj/chongzhi/chongzhi.php?";
	/**
	 * Same address as store_caipiao, built as a separate string.
	 */
	public static String me_caipiao = "http://app.api.shopapp.example/sx/devone/tttj/caipiao/caipiao.php?";
	/**
	 * No trailing "?", so any query must be added with its own "?".
	 */
	public static String me_Qbi = "http://app.api.shopapp.example/sx/devone/h5gai/Game_chongzhi/game_chongzhi.php";
}
