/*
 * Loads article pages for a second-level category, and the rolling images above them, with one
 * request per call and no retries. loadSecondArticles writes the raw page body and the total count
 * into the application cache directory, then builds a PageInfo whose list comes from
 * MagazineListParser. loadSecondRolling parses its body with Gson and AboveRollingListType. In
 * both, a server error reply becomes a ServerException for the caller, while other failures are
 * printed and give null.
 */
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

    public static PageInfo<MagazineVO> loadSecondArticles(String categoryId,
                                                          String pageSize, String pageNo, String screenwidth) {
        UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
                "http://as.dravadex.com/yuerzhi/article/second_article");

        HashMap params = new HashMap();
        params.put("categoryid", categoryId);
        params.put("page-size", pageSize);
        params.put("page-no", pageNo);
        params.put("screenwidth", screenwidth);
        request.setParams(params);

        NetRequest netRequest = new NetRequest(
                request);

        try {
            netRequest.execute();
            String content = netRequest.getContent();
            ParcelMap resultMap = netRequest.getResultMap();
            // A null result map throws NullPointerException on get, which lands in the generic
            // catch and makes the method return null.
            String result = (String) resultMap.get("result");
            if ("error".equals(result))
                throw new ServerException(
                        (String) resultMap.get("error-code"));

            if (content != null) {
                // The cache file name joins id and page, e.g. categoryId "12" and pageNo "3" give
                // "12_3.js".
                final String fileName = categoryId + "_" + pageNo + ".js";
                // A failed cache write is printed and ignored, so the caller still gets the page
                // even when the file is missing or partly written.
                try {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(content);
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
                PageInfo<MagazineVO> pageInfo = new PageInfo<MagazineVO>();
                // pageNo must be a decimal integer string; otherwise parseInt throws, the outer
                // catch prints it and null is returned, although the .js file has already been
                // written.
                pageInfo.setPageNo(Integer.parseInt(pageNo));
                String totalCount = (String) resultMap.get("total-count");
                // The log file holds only the latest total count per category, e.g. categoryId
                // "12" writes "12.log", and each call overwrites it. A missing total-count writes
                // the text "null", because StringBuffer.append renders a null String that way.
                final String logfileName = categoryId + ".log";
                try {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(totalCount);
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
                // A missing or non-numeric total-count is ignored here, so setTotalCount is
                // skipped and the page is still returned.
                try {
                    pageInfo.setTotalCount(Integer.parseInt(totalCount));
                } catch (Exception e) {
                }
                // The list is parsed from the same body that was cached, and an empty body gives a
                // null list.
                pageInfo
                        .setList(MagazineListParser.parseMagazines(content));
                return pageInfo;

            }
        } catch (ServerException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 二级文章滚动图片
     */
    public static ArrayList<AboveRollingVO> loadSecondRolling(
            String screenwidth) {
        // Unlike the page request, this one sends client=android and no category or paging values.
        UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
                "http://as.dravadex.com/yuerzhi/lunbosecondandroid");

        HashMap params = new HashMap();
        params.put("screenwidth", screenwidth);
        params.put("client", "android");
        request.setParams(params);

        NetRequest netRequest = new NetRequest(
                request);

        try {
            netRequest.execute();
            String content = netRequest.getContent();
            ParcelMap resultMap = netRequest.getResultMap();
            String result = (String) resultMap.get("result");
            if ("error".equals(result))
                throw new ServerException(
                        (String) resultMap.get("error-code"));
            // A null body falls through to null; an empty body returns null without calling Gson.
            if (content != null) {
                if ("".equals(content))
                    return null;
                return new Gson().fromJson(content,
                        new AboveRollingListType().getType());
            }
        } catch (ServerException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
