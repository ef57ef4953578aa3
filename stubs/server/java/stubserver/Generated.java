// Generated file contents of the stand-in server (see StubServer): pictures, zips and apks.
// Everything is deterministic and cached per path, so a resumed download fits together.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Generated {
    private static final LocalDateTime ENTRY_TIME = LocalDateTime.of(2026, 12, 1, 8, 0);
    private static final int APK_PADDING = 64 * 1024;

    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    interface Maker { byte[] make() throws IOException; }

    byte[] cached(String key, Maker maker) {
        return cache.computeIfAbsent(key, k -> {
            try {
                return maker.make();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** A 320x200 picture: a colour derived from the key with a contrasting block in the middle. */
    static byte[] picture(String key, String format) throws IOException {
        int w = 320, h = 200;
        int c1 = key.hashCode() & 0xFFFFFF;
        int c2 = c1 ^ 0xFFFFFF;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean inner = x >= w / 4 && x < w * 3 / 4 && y >= h / 4 && y < h * 3 / 4;
                pixels[y * w + x] = inner ? c2 : c1;
            }
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(img, format, out)) throw new IOException("no image writer for " + format);
        return out.toByteArray();
    }

    /** A zip of the given entries (in order), all with the same fixed time. */
    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                ZipEntry entry = new ZipEntry(e.getKey());
                entry.setTimeLocal(ENTRY_TIME);
                zip.putNextEntry(entry);
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** The slide zip: cover.jpg and index.html. */
    static byte[] slideZip(String path, String title) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("cover.jpg", picture(path + "/cover.jpg", "jpg"));
        entries.put("index.html", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><img src=\"cover.jpg\"><p>" + title + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        return zip(entries);
    }

    /** A stand-in apk of about 64 KB: a zip with a text file and seeded pseudo-random padding. */
    static byte[] apk(String path) throws IOException {
        byte[] padding = new byte[APK_PADDING];
        new Random(path.hashCode()).nextBytes(padding);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("README.txt", ("Stand-in apk for " + path + ", not a real application.\n")
                .getBytes(StandardCharsets.UTF_8));
        entries.put("assets/padding.bin", padding);
        return zip(entries);
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
