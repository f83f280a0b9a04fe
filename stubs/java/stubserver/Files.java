package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend: the plain GET files it serves - one small placeholder PNG for
 * every image path, stored uploads (avatars, review photos), the update package of the version
 * check, and plain HTML pages (articles, the join-us and service pages, the box position page).
 */
final class Files {

    private static byte[] png;

    private Files() {
    }

    static String type(String path) {
        if (path.startsWith("/download/")) return "application/vnd.android.package-archive";
        if (path.startsWith("/upload/")) return "image/jpeg";
        if (path.startsWith("/img/")) return "image/png";
        return "text/html;charset=utf-8";
    }

    static byte[] get(Store st, String path) {
        if (path.startsWith("/img/")) return placeholder();
        if (path.startsWith("/upload/")) {
            byte[] b = st.uploads.get(path.substring("/upload/".length()));
            return b != null ? b : placeholder();
        }
        if (path.startsWith("/download/")) {
            return ("daolashop update package " + Calls.s(st.version, "appStatus") + "\n").getBytes(StandardCharsets.UTF_8);
        }
        if (path.startsWith("/article/")) {
            String id = path.substring("/article/".length()).replace(".html", "");
            for (JsonElement e : Calls.arr(st.seed, "articles")) {
                JsonObject a = e.getAsJsonObject();
                if (Calls.s(a, "id").equals(id)) return html(Calls.s(a, "title"), Calls.s(a, "body"));
            }
            return null;
        }
        if (path.startsWith("/goods/")) {
            JsonObject p = st.product(path.substring("/goods/".length()).replace(".html", ""));
            if (p == null) return null;
            return html(Calls.s(p, "name"), "<p>" + Calls.s(p, "spec") + "</p><p>￥" + Calls.s(p, "price") + "</p><img src=\"" + st.url(Calls.s(p, "img")) + "\">");
        }
        if (path.startsWith("/landalia_weimall/boxPage/toBoxPosition")) {
            StringBuilder sb = new StringBuilder();
            for (JsonObject s : st.stores.values()) sb.append("<p>").append(Calls.s(s, "spName")).append("：").append(Calls.s(s, "address")).append("</p>");
            return html("盒子位置", sb.toString());
        }
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        JsonObject pages = st.seed.getAsJsonObject("pages");
        if (pages.has(name)) {
            JsonObject p = pages.getAsJsonObject(name);
            return html(Calls.s(p, "title"), Calls.s(p, "body"));
        }
        return null;
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A 64x64 plain light-grey PNG, made once. */
    static synchronized byte[] placeholder() {
        if (png != null) return png;
        try {
            int w = 64, h = 64;
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0; y < h; y++) {
                int row = y * (1 + w * 3);
                raw[row] = 0;
                for (int x = 0; x < w; x++) {
                    raw[row + 1 + x * 3] = (byte) 0xDD;
                    raw[row + 2 + x * 3] = (byte) 0xDD;
                    raw[row + 3 + x * 3] = (byte) 0xDD;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) deflated.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ihdrOut = new DataOutputStream(ihdr);
            ihdrOut.writeInt(w);
            ihdrOut.writeInt(h);
            ihdrOut.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", deflated.toByteArray());
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
            return png;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
