/*
 * Supplies fixed, in-memory catalogue data for the shopping screens: tab names, category name
 * lists, drawable resource ids for category icons, and paired name/ID tables. Every method builds
 * a new array or list on each call and keeps no state between calls. The list builders pair
 * entries by index across parallel arrays. getNineRightCat takes its normal and selected icons
 * from getNineCatImg and getNineCatImgS, so those two arrays must match its name array in length
 * and order.
 */
package com.jaltaren.shopping.dataload;

import com.jaltaren.shopping.R;
import com.jaltaren.shopping.vo.CatBean;
import com.jaltaren.shopping.vo.ShoppingCat1;

import java.util.ArrayList;
import java.util.List;

public class DataCenter {

    //    底部导航栏名字
    public String[] getTabName() {
        // The five labels are returned in exactly this order, in a new array each call.
        String[] tabName = new String[]{
                "nine", "discount", "shopping", "store", "me"
        };
        return tabName;
    }

    //    九块购右侧分类
    public List<CatBean> getNineRightCat() {
        List<CatBean> catBeanList = new ArrayList<CatBean>();
        // Both icon arrays are read with the same index i as catName, so each needs at least
        // catName.length (11) entries or the loop throws ArrayIndexOutOfBoundsException.
        int[] catImg = getNineCatImg();
        int[] catImgS = getNineCatImgS();
        String[] catName = new String[]{"精品推荐", "数码精选", "女装精选", "男装精选", "家居精选", "母婴精选", "鞋包精选", "配饰精选", "美妆精选", "美食精选", "百货精选"};

        for (int i = 0; i < catName.length; i++) {
            // The ID is just the position as a string, so the first entry gets "0" and the
            // eleventh "10". The normal icon comes from catImg and the selected-state icon from
            // catImgS.
            CatBean catBean = new CatBean(catName[i], String.valueOf(i), catImg[i], catImgS[i]);
            catBeanList.add(catBean);

        }
        return catBeanList;
    }

    //        折扣购
    public List<CatBean> getValueRightCat() {
        List<CatBean> catBeanList = new ArrayList<CatBean>();
        String[] catName = new String[]{"全 部", "数 码", "女 装", "男 装", "家 居", "母 婴", "鞋 包", "配 饰", "美 妆", "美 食", "其 他"};
        for (int i = 0; i < catName.length; i++) {
            // The two-argument constructor is used, so these entries carry no icons. IDs are again
            // positions, "0" through "10".
            CatBean catBean = new CatBean(catName[i], String.valueOf(i));
            catBeanList.add(catBean);

        }
        return catBeanList;
    }

    //    折扣购分类标签
    public String[] getCategory() {
        // Seven labels. getCategoryImg1 through getCategoryImg7 are also seven methods, returning
        // 16, 15, 8, 5, 3, 7 and 4 ids respectively.
        String[] category = new String[]{"女人街", "男人装", "美容院", "母婴坊", "零食店", "电器城", "居家屋"};
        return category;
    }

    /**
     * Resource ids come from the generated R class. The seven arrays differ in length, so each
     * must be iterated by its own length rather than a shared count.
     */
    public int[] getCategoryImg1() {
        int[] categoryImg = new int[]{
                R.drawable.cate_001, R.drawable.cate_002, R.drawable.cate_003,
                R.drawable.cate_004, R.drawable.cate_005, R.drawable.cate_006,
                R.drawable.cate_007, R.drawable.cate_008, R.drawable.cate_009,
                R.drawable.cate_010, R.drawable.cate_011, R.drawable.cate_012,
                R.drawable.cate_013, R.drawable.cate_014, R.drawable.cate_015,
                R.drawable.cate_016
        };
        return categoryImg;
    }

    public int[] getCategoryImg2() {
        int[] categoryImg = new int[]{
                R.drawable.cate_101, R.drawable.cate_102, R.drawable.cate_103,
                R.drawable.cate_104, R.drawable.cate_105, R.drawable.cate_106,
                R.drawable.cate_107, R.drawable.cate_108, R.drawable.cate_109,
                R.drawable.cate_110, R.drawable.cate_111, R.drawable.cate_112,
                R.drawable.cate_113, R.drawable.cate_114, R.drawable.cate_115,
        };
        return categoryImg;
    }

    public int[] getCategoryImg3() {
        int[] categoryImg = new int[]{
                R.drawable.cate_201, R.drawable.cate_202, R.drawable.cate_203,
                R.drawable.cate_204, R.drawable.cate_205, R.drawable.cate_206
                , R.drawable.cate_207, R.drawable.cate_208
        };
        return categoryImg;
    }

    public int[] getCategoryImg4() {
        int[] categoryImg = new int[]{
                R.drawable.cate_301, R.drawable.cate_302, R.drawable.cate_303,
                R.drawable.cate_304, R.drawable.cate_305
        };
        return categoryImg;
    }

    public int[] getCategoryImg5() {
        int[] categoryImg = new int[]{
                R.drawable.cate_401, R.drawable.cate_402, R.drawable.cate_403
        };
        return categoryImg;
    }

    public int[] getCategoryImg6() {
        int[] categoryImg = new int[]{
                R.drawable.cate_501, R.drawable.cate_502, R.drawable.cate_503,
                R.drawable.cate_504, R.drawable.cate_505, R.drawable.cate_506,
                R.drawable.cate_507
        };
        return categoryImg;
    }

    public int[] getCategoryImg7() {
        int[] categoryImg = new int[]{
                R.drawable.cate_601, R.drawable.cate_602, R.drawable.cate_603,
                R.drawable.cate_604
        };
        return categoryImg;
    }

    //    一级分类名字和ID
    public List<CatBean> getChCat() {
        // Names and IDs are parallel arrays of 15 entries each. The loop indexes c1_id with the
        // name index, so adding a name without a matching ID throws
        // ArrayIndexOutOfBoundsException.
        String[] c1_name = new String[]{
                "全部", "女装", "男装", "潮鞋", "箱包", "母婴", "家居", "美容", "数码",
                "内衣", "饰品", "户外", "美食", "车饰", "其他"
        };
        String[] c1_id = new String[]{
                "", "1401", "1403", "1404", "1405", "1406", "1407",
                "1408", "1409", "1410", "1411", "1412", "1413", "1414", "1416"
        };
        List<CatBean> catBeanList = new ArrayList<CatBean>();
        for (int i = 0; i < c1_name.length; i++) {
            CatBean catBean = new CatBean(c1_name[i], c1_id[i]);
            catBeanList.add(catBean);
        }
        return catBeanList;
    }

    //    导购分类名字和ID
    public List<ShoppingCat1> getAdCat() {
        String[] catName = new String[]{
                "全部", "数码", "女装", "男装", "家居", "母婴", "鞋包", "配饰", "美妆", "美食", "其他"
        };
        // These IDs are lowercase text keys rather than numbers. The trailing comma adds no
        // element, so both arrays hold 11 entries.
        String[] catId = new String[]{
                "quanbu", "shuma", "nvzhuang", "nanzhuang", "jiaju", "muying",
                "xiebao", "peishi", "meizhuang", "meishi", "qita",
        };
        List<ShoppingCat1> shoppingCat1List = new ArrayList<ShoppingCat1>();
        // This loop is bounded by catId rather than catName, so an ID added without a matching
        // name would throw.
        for (int i = 0; i < catId.length; i++) {
            ShoppingCat1 shoppingCat1 = new ShoppingCat1(catName[i], catId[i]);
            shoppingCat1List.add(shoppingCat1);
        }
        return shoppingCat1List;
    }

    //    获取九块购分类图片
    public int[] getNineCatImg() {
        // Eleven ids, matched by index to the eleven names in getNineRightCat.
        int[] catImg = new int[]{
                R.drawable.nine_cat_img_01, R.drawable.nine_cat_img_02, R.drawable.nine_cat_img_03,
                R.drawable.nine_cat_img_04, R.drawable.nine_cat_img_05, R.drawable.nine_cat_img_06,
                R.drawable.nine_cat_img_07, R.drawable.nine_cat_img_08, R.drawable.nine_cat_img_09,
                R.drawable.nine_cat_img_10, R.drawable.nine_cat_img_11
        };
        return catImg;
    }

    //    获取选中状态下的九块购分类图片
    public int[] getNineCatImgS() {
        // Same count and order as getNineCatImg, so entry i here is the selected-state counterpart
        // of entry i there.
        int[] catImgS = new int[]{
                R.drawable.nine_cat_img_s_01, R.drawable.nine_cat_img_s_02, R.drawable.nine_cat_img_s_03,
                R.drawable.nine_cat_img_s_04, R.drawable.nine_cat_img_s_05, R.drawable.nine_cat_img_s_06,
                R.drawable.nine_cat_img_s_07, R.drawable.nine_cat_img_s_08, R.drawable.nine_cat_img_s_09,
                R.drawable.nine_cat_img_s_10, R.drawable.nine_cat_img_s_11
        };
        return catImgS;
    }
}
