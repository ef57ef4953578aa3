/*
 * Turns a JSON array string into a list of MagazineVO via Gson, returning null for a null or empty
 * string instead of parsing.
 */
package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.ArrayList;

public final class MagazineListParser {

    public static ArrayList<MagazineVO> parseMagazines(String json) {
        if (json != null && !"".equals(json))
            return new Gson().fromJson(json,
                    new MagazineListType().getType());

        return null;
    }

}
