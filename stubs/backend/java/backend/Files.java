/* Backend stand-in (see Backend): uploaded files, and a plain picture for each seeded image name. */
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class Files {
    static final String BASE = "http://www.server.example/files/";
    private static final Map<String, byte[]> STORED = new HashMap<>();
    private static int counter;

    /** Stores an upload under a unique name and gives its URL. */
    static synchronized String put(String filename, byte[] data) {
        String name = "up" + (++counter) + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "");
        STORED.put(name, data);
        return BASE + name;
    }

    /** An upload, or a solid picture whose colour follows from the name. */
    static synchronized byte[] get(String name) throws Exception {
        byte[] data = STORED.get(name);
        if (data != null) return data;
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
