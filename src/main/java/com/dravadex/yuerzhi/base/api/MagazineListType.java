package com.dravadex.yuerzhi.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.ArrayList;

/**
 * Carries ArrayList<MagazineVO> as a reified generic type for Gson deserialization.
 */
final class MagazineListType extends TypeToken<ArrayList<MagazineVO>> {
}
