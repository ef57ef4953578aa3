package com.dravadex.yuerzhi.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.yuerzhi.vo.ADSlideVO;

import java.util.ArrayList;

/**
 * Holds the generic type ArrayList<ADSlideVO> so Gson can build typed lists.
 */
final class AdSlideListType extends TypeToken<ArrayList<ADSlideVO>> {
}
