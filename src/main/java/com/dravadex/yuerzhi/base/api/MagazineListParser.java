package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.ArrayList;

public final class MagazineListParser {

    /**
     * Null or empty input gives null, never an empty list; malformed JSON makes Gson throw.
     */
    public static ArrayList<MagazineVO> parseMagazines(String paramString) {
        if (paramString != null && !"".equals(paramString))
            return (ArrayList) new Gson().fromJson(paramString,
                    new MagazineListType().getType());

        return null;
    }

}
