package com.dravadex.yuerzhi.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.yuerzhi.vo.PushVO;

import java.util.ArrayList;

/**
 * Gives Gson the full ArrayList<PushVO> type that a class literal cannot express.
 */
final class PushListType extends TypeToken<ArrayList<PushVO>> {
}
