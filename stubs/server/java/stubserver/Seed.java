// Seed data of the stand-in server (see StubServer): read from seed.json, the repetitive
// article fields (img, link, intro, content) are derived from the magazine, id and title.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seed {
    int latestVersionCode;
    String apk;
    List<Magazine> magazines = List.of();
    List<Slide> slides = List.of();
    List<Rolling> rolling = List.of();
    List<App> apps = List.of();
    List<Push> push = List.of();

    /** Magazine id -> its articles in id order; article id -> article. Filled by load(). */
    transient Map<Integer, List<Article>> byMagazine;
    transient Map<Integer, Article> articles;

    static final class Magazine { int id; String name; List<String> titles = List.of(); }

    static final class Slide {
        String id;
        int type;
        int categoryid;
        int articleid;
        String title;
        String link;
        int date;
        String image;
        String zip;
    }

    static final class Rolling { int id; String title; String img; String link; }

    static final class App { int id; String name; String icon; String download; }

    static final class Push { int id; int categoryid; String content; }

    /** Article list item (MagazineVO shape); content is not part of the JSON. */
    static final class Article {
        int articleId;
        int categoryId;
        String articleTitle;
        String img;
        String intro;
        String link;
        transient String content;
    }

    static Seed load(Path file) throws IOException {
        String json = Files.readString(file, StandardCharsets.UTF_8);
        Seed seed = new Gson().fromJson(json, Seed.class);
        seed.derive();
        return seed;
    }

    private void derive() {
        byMagazine = new LinkedHashMap<>();
        articles = new LinkedHashMap<>();
        for (Magazine m : magazines) {
            List<Article> list = new ArrayList<>();
            for (int i = 0; i < m.titles.size(); i++) {
                Article a = new Article();
                a.articleId = m.id * 100 + i + 1;
                a.categoryId = m.id;
                a.articleTitle = m.titles.get(i);
                a.img = "http://img.example/html/pic/" + a.articleId + ".jpg";
                a.link = "http://as.dravadex.com/share/" + a.articleId + ".html";
                a.intro = m.name + "第" + (i + 1) + "篇：" + a.articleTitle;
                a.content = "<h2>" + a.articleTitle + "</h2><p>" + a.intro + "。</p>"
                        + "<p>这是测试用的示例正文，文章编号 " + a.articleId + "。</p>";
                list.add(a);
                articles.put(a.articleId, a);
            }
            byMagazine.put(m.id, List.copyOf(list));
        }
        for (Slide s : slides) {
            if (s.image == null) s.image = "cover.jpg";
            if (s.zip == null) s.zip = "http://img.example/zip/" + s.date + ".zip";
        }
    }
}
