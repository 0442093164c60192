/*
 * Stores products and a short list of search keywords in the two SQLite tables that SqliteHelper
 * creates, opening a writable database on each call and closing it before returning.
 * insertGuessForTen combines selectGuessAll, deleteGuess and insertGuess to keep the keyword list
 * at ten or fewer entries, moving a repeated keyword to a fresh row. Readers map columns by
 * position, so they depend on the column order in SqliteHelper's create statements. Both list
 * readers return null rather than an empty list when the table has no rows, and selectAll packs
 * two rows into each ProductBean.
 */
package com.jaltaren.shopping.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltaren.shopping.vo.CatBean;
import com.jaltaren.shopping.vo.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {
	private SqliteHelper helper;
	private static final String TABLENAME = "shoppingtable";
	private static final String TABLENAME_GUESS = "shoppingguesstable";

	public DataHelper(Context context) {
		helper = new SqliteHelper(context);
	}

	/**
	 * 保存最多10个关键字
	 * @param guess_cat
	 */
	public void insertGuessForTen(String guess_cat){
		// A null list here means the keyword table is empty, which the final else branch handles.
		List<CatBean> catBean = selectGuessAll();
		boolean is_insert = true;
		if (catBean!=null) {
			for (int i = 0; i < catBean.size(); i++) {
				// A repeated keyword is deleted and inserted again, so it becomes a new row
				// instead of a duplicate; deleteGuess removes every row with this text.
				if (guess_cat.equals(catBean.get(i).getName())) {
					deleteGuess(guess_cat);
					insertGuess(guess_cat);
					is_insert = false;
					break;
				}
			}
			if (is_insert) {
				// With ten or more rows, one row is removed before the insert, so the count stays
				// at ten once it gets there.
				if (catBean.size()<10) {
					insertGuess(guess_cat);
				} else {
					deleteGuess(catBean.get(0).getName());//删除最先输入的
					insertGuess(guess_cat);
				}
			}
		} else {
			insertGuess(guess_cat);
		}
	}
	
	/**
	 * 保存关键字
	 */
	public void insertGuess(String guess_cat) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("guess_cat", guess_cat);
		db.insert(TABLENAME_GUESS, null, cv);
		// 释放
		db.close();
	}

	/**
	 * 保存
	 */
	public void insert(String num_iid, String title, String pic_url,
			String now_price, String origin_price, String discount) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("num_iid", num_iid);
		cv.put("title", title);
		cv.put("pic_url", pic_url);
		cv.put("now_price", now_price);
		cv.put("origin_price", origin_price);
		cv.put("discount", discount);
		db.insert(TABLENAME, null, cv);
		// 释放
		db.close();
	}
	
	/**
	 * 删除
	 */
	public void delete(String num_iid) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The id is bound as a parameter, and every row with this num_iid is removed, not just
		// one.
		String where = "num_iid=?";
		String[] whereValue = { num_iid };
		db.delete(TABLENAME, where, whereValue);
		// 释放
		db.close();
	}
	
	/**
	 * 删除关键字
	 */
	public void deleteGuess(String guesscat) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String where = "guess_cat=?";
		String[] whereValue = { guesscat };
		db.delete(TABLENAME_GUESS, where, whereValue);
		// 释放
		db.close();
	}

	/**
	 * 删除表中的所有数据
	 */
	public void deleteAllRows() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(TABLENAME, null, null);
		db.close();
	}

	/**
	 * 查询
	 * @param num_iid 
	 */
	public ProductBean select(String num_iid) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ProductBean productBean = null;
		// Columns 0 to 5 are read by position in the order of SqliteHelper's create statement:
		// num_iid, title, pic_url, now_price, origin_price, discount. The last three constructor
		// slots are left null.
		String sql = "select * from " + TABLENAME + " where num_iid=?";
		String args[] = { num_iid };
		Cursor cursor = db.rawQuery(sql, args);
		cursor.moveToFirst();
		// If several rows share the id, each pass replaces the bean, so the last row wins; with no
		// match the loop never runs and null is returned.
		while (!cursor.isAfterLast()) {
			productBean = new ProductBean(cursor.getString(0),
					cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4),
					cursor.getString(5), null, null, null);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return productBean;
	}
	
	/**
	 * 查询关键字全部数据
	 */
	public List<CatBean> selectGuessAll(){
		SQLiteDatabase db = helper.getWritableDatabase();
		List<CatBean> catBeanList = new ArrayList<CatBean>();
		CatBean catBean = null;
		String sql = "select * from " + TABLENAME_GUESS;
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			
			// The keyword table has only column 0, and every CatBean gets the fixed second value
			// "-1".
			catBean = new CatBean(cursor.getString(0), "-1");
			catBeanList.add(catBean);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		// catBean stays null only when no row was read, so an empty table yields null, which
		// insertGuessForTen relies on.
		if (catBean==null) {
			catBeanList = null;
		}
		return catBeanList;
	}

	/**
	 * 查询全部数据
	 */
	public List<ProductBean> selectAll() {
		SQLiteDatabase db = helper.getWritableDatabase();
		List<ProductBean> productBeanList = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		String sql = "select * from " + TABLENAME;
		Cursor cursor = db.rawQuery(sql, null);
		// is_first is true while a bean holds one row and waits for its second; rows are paired in
		// the order the query returns them.
		boolean is_first = false;
		// 游标初始化
		cursor.moveToFirst();
		// 遍历游标
		while (!cursor.isAfterLast()) {
			if (!is_first) {// 奇数个
				productBean = new ProductBean(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), null, null, null);
				is_first = true;
			} else {
				// The second row of a pair fills the *2 fields of the same bean, which is then
				// added with is2 set to true.
				productBean.setNum_iid2(cursor.getString(0));
				productBean.setTitle2(cursor.getString(1));
				productBean.setPic_url2(cursor.getString(2));
				productBean.setNow_price2(cursor.getString(3));
				productBean.setOrigin_price2(cursor.getString(4));
				productBean.setDiscount2(cursor.getString(5));
				productBeanList.add(productBean);
				productBean.setIs2(true);
				is_first = false;
			}
			cursor.moveToNext();
		}
		// An odd row count leaves one half-filled bean, which is added here with is2 false. For 5
		// rows, the loop adds beans for rows 1-2 and 3-4, and row 5 is added here, giving 3 beans.
		if (is_first) {
			productBeanList.add(productBean);
			productBean.setIs2(false);
		}
		cursor.close();
		db.close();
		// 如果没有添加任何数据，就返回一个空值
		if (productBean == null) {
			// productBean is null only when the cursor had no rows.
			productBeanList = null;
		}
		return productBeanList;
	}

}
