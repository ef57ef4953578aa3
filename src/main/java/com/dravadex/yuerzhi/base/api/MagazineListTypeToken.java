/*
 * Gson TypeToken subclass that keeps the generic ArrayList<MagazineVO> type for parsing JSON
 * lists.
 */
package com.dravadex.yuerzhi.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.ArrayList;

/**
 * Gson对特殊对象进行反序列化时，需要用到的
 */
final class MagazineListTypeToken extends TypeToken<ArrayList<MagazineVO>> {
	public MagazineListTypeToken() {
	}
}
