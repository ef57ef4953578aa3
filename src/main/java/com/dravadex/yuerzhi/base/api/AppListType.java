package com.dravadex.yuerzhi.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.yuerzhi.vo.AppVO;

import java.util.ArrayList;

/**
 * Holds the generic type ArrayList<AppVO> so Gson can build typed lists.
 */
final class AppListType extends TypeToken<ArrayList<AppVO>> {
}
