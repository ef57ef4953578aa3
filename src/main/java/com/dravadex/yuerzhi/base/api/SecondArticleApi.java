package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.components.waterfall.AboveRollingVO;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.vo.MagazineVO;
import com.dravadex.yuerzhi.vo.PageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class SecondArticleApi {
    /**
     * Not used: each cache write fills a buffer of its own, so calls on other threads can't swap it.
     */
    private static StringBuffer buffer;

    /**
     * pageNo must be a decimal integer; otherwise parsing fails after the cache file is written,
     * and null is returned.
     */
    public static PageInfo<MagazineVO> loadSecondArticles(String categoryId,
                                                          String pageSize, String pageNo, String screenwidth) {
        UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
                "http://as.dravadex.com/yuerzhi/article/second_article");

        HashMap localHashMap = new HashMap();
        localHashMap.put("categoryid", categoryId);
        localHashMap.put("page-size", pageSize);
        localHashMap.put("page-no", pageNo);
        localHashMap.put("screenwidth", screenwidth);
        localUnEncryptionRequestParcelable.setParams(localHashMap);

        NetRequest localNetRequest = new NetRequest(
                localUnEncryptionRequestParcelable);

        try {
            localNetRequest.execute();
            String str1 = localNetRequest.getContent();
            ParcelMap localParcelMap = localNetRequest.getResultMap();
            String str2 = (String) localParcelMap.get("result");
            if ("error".equals(str2))
                throw new ServerException(
                        (String) localParcelMap.get("error-code"));

            if (str1 != null) {
                // The cache file name joins id and page, e.g. categoryId "12" and pageNo "3" give
                // "12_3.js".
                final String fileName = categoryId + "_" + pageNo + ".js";
                try {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(str1);
                    YuerzhiApplication.getInstance();
                    String filePath = YuerzhiApplication.getCacheDirPath();
                    File file = new File(filePath, fileName);
                    FileOutputStream outStream = new FileOutputStream(file);
                    try {
                        outStream.write(buffer.toString().getBytes("utf-8"));
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PageInfo<MagazineVO> localPageInfo = new PageInfo<MagazineVO>();
                localPageInfo.setPageNo(Integer.parseInt(pageNo));
                String str3 = (String) localParcelMap.get("total-count");
                // One file per category holds the latest total-count; a missing value is written
                // as the text "null".
                final String logfileName = categoryId + ".log";
                try {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(str3);
                    YuerzhiApplication.getInstance();
                    String filePath = YuerzhiApplication.getCacheDirPath();
                    File file = new File(filePath, logfileName);
                    FileOutputStream outStream = new FileOutputStream(file);
                    try {
                        outStream.write(buffer.toString().getBytes("utf-8"));
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An unparsable total-count is ignored and no total is set, instead of raising a
                // ServerException.
                try {
                    localPageInfo.setTotalCount(Integer.parseInt(str3));
                } catch (Exception localException2) {
                }
                // An empty body gives a null list; malformed JSON throws, and the outer handler
                // returns null.
                localPageInfo
                        .setList(MagazineListParser.parseMagazines(str1));
                return localPageInfo;

            }
        } catch (ServerException localServerException) {
            throw sneakyThrow(localServerException);
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        return null;
    }

    /**
     * 二级文章滚动图片
     */
    public static ArrayList<AboveRollingVO> loadSecondRolling(
            String screenwidth) {
        UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
                "http://as.dravadex.com/yuerzhi/lunbosecondandroid");

        HashMap localHashMap = new HashMap();
        localHashMap.put("screenwidth", screenwidth);
        localHashMap.put("client", "android");
        localUnEncryptionRequestParcelable.setParams(localHashMap);

        NetRequest localNetRequest = new NetRequest(
                localUnEncryptionRequestParcelable);

        try {
            localNetRequest.execute();
            String str1 = localNetRequest.getContent();
            ParcelMap localParcelMap = localNetRequest.getResultMap();
            // If the result map is null, this throws NullPointerException, which the generic
            // handler turns into a null return.
            String str2 = (String) localParcelMap.get("result");
            if ("error".equals(str2))
                throw new ServerException(
                        (String) localParcelMap.get("error-code"));
            if (str1 != null) {
                if ("".equals(str1))
                    return null;
                return (ArrayList) new Gson().fromJson(str1,
                        new AboveRollingListType().getType());
            }
        } catch (ServerException localServerException) {
            throw sneakyThrow(localServerException);
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        return null;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
