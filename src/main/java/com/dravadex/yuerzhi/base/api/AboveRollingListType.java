/*
 * Captures ArrayList<AboveRollingVO> as a full generic type, which erasure would lose, so Gson can
 * parse it.
 */
package com.dravadex.yuerzhi.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.yuerzhi.base.components.waterfall.AboveRollingVO;

import java.util.ArrayList;

final class AboveRollingListType extends TypeToken<ArrayList<AboveRollingVO>> {
}
